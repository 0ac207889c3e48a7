package com.bridefen.android.models;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import com.bridefen.android.exception.ModelException;

/**
 * Comment page parsed by CommentListHandler; total is read from the XML, count is the number of
 * comments parsed.
 */
public class CommentList  {
	public CommentList(){
		this.comments=null;
		this.setCount(0);
	}
	
	/**
	 * Parses ds in the platform default charset; any failure becomes ModelException.
	 */
	public CommentList(String ds) throws ModelException {

		ByteArrayInputStream theInputStream = new ByteArrayInputStream(
				ds.getBytes());
		try {
			// Get A SAX Parser Factory
			SAXParserFactory spf = SAXParserFactory.newInstance();
			OrderList.disableExternalEntities(spf);
			// Get A New SAX Parser
			SAXParser sp = spf.newSAXParser();

			CommentListHandler handler = new CommentListHandler(this);

			// Parse The Inputstream
			sp.parse(theInputStream, handler);
		} catch (Exception e) {
			throw new ModelException(e);
		} finally {

			if (theInputStream != null) {
				try {
					theInputStream.close();
				} catch (Throwable e) {
				}
			}
		}
	}

	
	/**
	 * From the total attribute of comments; 0 if absent, and may differ from count.
	 */
	int total;
	List comments;
	/**
	 * @return the comments
	 */
	public List getComments() {
		return comments;
	}
	/**
	 * @param array the comments to set
	 */
	public void setComments(List array) {
		this.comments = array;
	}
	
	public int getCount() {
		return count;
	}
	public int getTotal() {
		return total;
	}
	
	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}
	private int count;


}
