/*
 * Builds the channel tree of a ChannelList from SAX events. A channel element is kept when it sits
 * at or below level depth + AppPaths.channelBaseLevel and the second entry on the stack is also
 * channel. It is then nested by how far it sits below that level. At document end, total is the
 * size of the top-level list.
 */
package com.bridefen.android.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import com.bridefen.android.AppPaths;

class ChannelListHandler  extends DefaultHandler {
	final ChannelList list;
	private Stack tagStack = new Stack();

	ChannelListHandler(ChannelList list) {
		this.list = list;
	}

	@Override
	   public void startDocument() {
	      list.channels = new ArrayList();
	   }
	   
	@Override
	   public void startElement(String uri, String localName, String qName, Attributes attributes) {
		
		if (localName == null || localName.length() <= 0) {
	         localName = qName;
		}

	      if (localName != null && localName.length() > 0) {
	         tagStack.push(localName);
	      }
	      
			// For example, if depth + channelBaseLevel is 3, a channel at stack size 3 goes in the
			// top list, and one at size 4 becomes a child of the last top-level channel.
			if ("channel".equalsIgnoreCase(localName)
					&& tagStack.size() >= list.depth + AppPaths.channelBaseLevel
					&& "channel".equalsIgnoreCase((String) tagStack.get(1))) {
				Channel channel = new Channel();
				channel.parseAttributes(attributes);
				this.addChannel(list.channels, channel, tagStack.size()
						- (list.depth + AppPaths.channelBaseLevel));
			}

	   }
	   
	// Descends through the last channel's children depth levels before adding
	private void addChannel(List channels, Channel channel, int depth) {
		// If a level has no channel yet to descend into, the new channel is not added anywhere.
		if (depth < 1) {
			channels.add(channel);
		} else if (channels != null && channels.size() > 0) {
			this.addChannel(((Channel) channels.get(channels.size() - 1))
					.getChildren(), channel, depth - 1);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName == null || localName.length() <= 0) {
			localName = qName;
		}
		if (localName != null && localName.length() > 0) {
			tagStack.pop();
		}
	}

	@Override
	public void endDocument() {
		// Counts only the top-level list, not nested children.
		list.setTotal(list.channels.size());
	}
}
