/*
 * Holds a parsed channel tree. The string constructor runs ChannelListHandler over the XML, which
 * fills channels and sets total, while depth tells the handler how many element levels to skip
 * before channel elements count.
 */
package com.bridefen.android.models;


import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import com.bridefen.android.exception.ModelException;

public class ChannelList implements Serializable {

	private static final long serialVersionUID = -8485330263749071272L;

	List<Channel> channels;

	int total;

	/**
	 * Read by ChannelListHandler; a larger value requires channel elements to be nested deeper
	 * before they are kept.
	 */
	int depth;

	public int getTotal() {
		return total;
	}

	@Override
	public String toString() {
		// Yields an empty string when channels is null, otherwise each channel followed by a
		// semicolon, e.g. two channels give "[a;b;]".
		StringBuilder buf = new StringBuilder();

		if (channels != null) {
			buf.append("[");
			for (Channel channel : (Iterable<Channel>) channels) {
				buf.append(channel.toString()).append(";");
			}
			buf.append("]");
		}
		return buf.toString();
	}

	public List<Channel> getChannels() {
		return channels;
	}

	public void setChannels(List channels) {
		this.channels = channels;
	}

	public ChannelList() {
		super();
		this.channels = null;
		this.total = 0;
	}

	public ChannelList(String chl, int depth) throws ModelException {
		super();

		this.depth = depth;

		// String.getBytes uses the platform default charset, so the parser sees the XML in that
		// encoding.
		ByteArrayInputStream financeInputStream = new ByteArrayInputStream(
				chl.getBytes());

		try {
			// Get A SAX Parser Factory
			SAXParserFactory spf = SAXParserFactory.newInstance();
			OrderList.disableExternalEntities(spf);
			// Get A New SAX Parser
			SAXParser sp = spf.newSAXParser();

			ChannelListHandler handler = new ChannelListHandler(this);

			// Parse The Inputstream
			sp.parse(financeInputStream, handler);

		} catch (Exception e) {
			// Any parse or number error surfaces as a ModelException, and the stream is closed
			// either way in finally.
			throw new ModelException(e);
		} finally {

			if (financeInputStream != null) {
				try {
					financeInputStream.close();
				} catch (Throwable e) {
				}
			}
		}
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public ChannelList copy() {
		ChannelList result = new ChannelList();
		// Only the list is new: the copy holds the same Channel objects, so a change to a channel
		// through one list is seen through the other.
		List list = new ArrayList();
		list.addAll(this.getChannels());
		result.setChannels(list);
		result.setTotal(this.getTotal());
		result.depth = this.depth;
		return result;
	}

}
