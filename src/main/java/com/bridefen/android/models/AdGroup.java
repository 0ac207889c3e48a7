package com.bridefen.android.models;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import com.bridefen.android.exception.ModelException;

/**
 * Ad configuration parsed by AdScreenHandler: play settings from config and one AdItem per ad
 * element in list.
 */
public class AdGroup implements Serializable {

	private static final long serialVersionUID = -2294151714064679659L;

	public AdGroup(){}
	
	/**
	 * Takes ownership of input: it is closed when parsing ends, whether or not it succeeded. Any
	 * failure is rethrown as ModelException.
	 */
	public AdGroup(InputStream input) throws ModelException {
		try {
			// Get A SAX Parser Factory
			SAXParserFactory spf = SAXParserFactory.newInstance();
			OrderList.disableExternalEntities(spf);
			// Get A New SAX Parser
			SAXParser sp = spf.newSAXParser();

			AdScreenHandler handler = new AdScreenHandler(this);

			// Parse The Inputstream
			sp.parse(input, handler);
		} catch (Exception e) {
			throw new ModelException(e);
		} finally {

			if (input != null) {
				try {
					input.close();
				} catch (Throwable e) {
				}
			}
		}
	}

	/**
	 * Same as the stream constructor, over the bytes of chl in the platform default charset.
	 */
	public AdGroup(String chl) throws ModelException {
		ByteArrayInputStream financeInputStream = new ByteArrayInputStream(
				chl.getBytes());
		try {
			// Get A SAX Parser Factory
			SAXParserFactory spf = SAXParserFactory.newInstance();
			OrderList.disableExternalEntities(spf);
			// Get A New SAX Parser
			SAXParser sp = spf.newSAXParser();

			AdScreenHandler handler = new AdScreenHandler(this);

			// Parse The Inputstream
			sp.parse(financeInputStream, handler);
		} catch (Exception e) {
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

	private int adId;

	/**
	 * @return the adId
	 */
	public int getAdId() {
		return adId;
	}

	/**
	 * @param adId
	 *            the adId to set
	 */
	public void setAdId(int adId) {
		this.adId = adId;
	}

	int play;

	/**
	 * @return the play
	 */
	public int getPlay() {
		return play;
	}

	/**
	 * @param play
	 *            the play to set
	 */
	public void setPlay(int play) {
		this.play = play;
	}

	int interval;

	/**
	 * @return the interval
	 */
	public int getInterval() {
		return interval;
	}

	/**
	 * @param interval
	 *            the interval to set
	 */
	public void setInterval(int interval) {
		this.interval = interval;
	}

	int cycle;

	public int getCycle() {
		return cycle;
	}

	public void setCycle(int cycle) {
		this.cycle = cycle;
	}
	
	/**
	 * createTime and expireTime are never set by parsing; callers set them.
	 */
	private long createTime;

	private long expireTime;

	/**
	 * Null until an ads element starts; each ads element replaces it with an empty list.
	 */
	List list;

	/**
	 * @return the list
	 */
	public List getList() {
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List list) {
		this.list = list;
	}

	/**
	 * Set from list.size() when ads closes, so it stays 0 without an ads element and does not
	 * follow later list changes.
	 */
	int size;

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize(int size) {
		this.size = size;
	}

	public int getSize() {
		return this.size;
	}

	
	/**
	 * @return the expireTime
	 */
	public long getExpireTime() {
		return expireTime;
	}

	/**
	 * @param expireTime the expireTime to set
	 */
	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	/**
	 * @return the createTime
	 */
	public long getCreateTime() {
		return createTime;
	}

	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	@Override
	public String toString() {
		return "AdScreen [adId=" + adId + ", play=" + play + ", interval="
				+ interval + ", cycle=" + cycle + ", list=" + list + ", size="
				+ size + ", createTime=" + createTime + ", expireTime="
				+ expireTime + "]";
	}

	
}
