/*
 * Describes one content item together with its chapter packages. A Book is built either blank,
 * with every string field empty, or by parsing an XML string with ContentInfoHandler. That handler
 * passes the content element's attributes to readAttributes and each nested package element to
 * addPackage. ContentListHandler uses the no-argument constructor and readAttributes to build many
 * Books from a list response. readAttributes turns raw attribute strings into typed fields, and
 * sameAs compares two Books field by field.
 */
package com.bridefen.android.models;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import com.bridefen.android.exception.ModelException;

import org.xml.sax.Attributes;

public class Book implements Serializable {

	private static final long serialVersionUID = 3749287057075026417L;

	/**
	 * Replaces the package list as a whole. The list stays null until either this setter or
	 * addPackage runs.
	 */
	public void setPackages(List packages) {
		this.packages = packages;
	}

	/**
	 * The string fields start as empty strings rather than null, so sameAs can call equals on
	 * them. score and scoreCount start at 0, while date and packages stay null.
	 */
	public Book() {
		name = "";
		author = "";
		description = "";
		icon = "";
		cover = "";
		type = "";
		this.channels = "";
		this.hit = "";
		comment = "";
		remark = "";
		mcpMain = "";
		mcpExtra = "";
		
	}
	
	/**
	 * Returns false for a null argument. Otherwise it ANDs together checks on id, name, icon,
	 * cover, type, both mcp parts, channels, score, score count, hit, comment, date and remark.
	 * author, description and packages are not compared. Because && short-circuits, the chain
	 * stops evaluating at the first mismatch. Each string pair first rejects the case where this
	 * side is null and the other is not, then calls equals on this side's value.
	 */
	public boolean sameAs(Book book) {
		boolean result = true;
		if (book == null) return false;
		
		result = result && getId() == book.getId();
		result = result && !(getName() == null && book.getName() != null);
		result = result && getName().equals(book.getName());
		result = result && !(getIcon() == null && book.getIcon() != null);
		result = result && getIcon().equals(book.getIcon());
		result = result && !(getCover() == null && book.getCover() != null);
		result = result && getCover().equals(book.getCover());
		result = result && !(getType() == null && book.getType() != null);
		result = result && getType().equals(book.getType());
		result = result && !(getMcpMain() == null && book.getMcpMain() != null);
		result = result && getMcpMain().equals(book.getMcpMain());
		result = result && !(getMcpExtra() == null && book.getMcpExtra() != null);
		result = result && getMcpExtra().equals(book.getMcpExtra());
		result = result && !(getChannels() == null && book.getChannels() != null);
		result = result && getChannels().equals(book.getChannels());
		// Scores count as equal when they differ by at most 0.0001. For example, 4.5 and 4.50005
		// match, but 4.5 and 4.5002 do not.
		result = result && !(Math.abs(getScore().floatValue() - book.getScore().floatValue()) > 0.0001f);
		result = result && getScoreCount() == book.getScoreCount();
		result = result && !(getHit() == null && book.getHit() != null);
		result = result && getHit().equals(book.getHit());
		result = result && !(getComment() == null && book.getComment() != null);
		result = result && getComment().equals(book.getComment());
		// Date is the only field where two nulls count as a match.
		result = result && (getDate() == null ? book.getDate() == null : getDate().equals(book.getDate()));
		result = result && !(getRemark() == null && book.getRemark() != null);
		result = result && getRemark().equals(book.getRemark());
				
		
		return result;
	}
	
	/**
	 * Parses the whole XML string into this Book. Any failure, whether in parser setup, the parse
	 * itself, or a number-format error thrown from readAttributes, is rethrown wrapped in
	 * ModelException. This constructor does not run the no-argument one, so string fields the XML
	 * does not supply stay null.
	 */
	public Book(String strXml)
			throws ModelException {

		// getBytes encodes with the platform default charset.
		ByteArrayInputStream isXml = new ByteArrayInputStream(strXml.getBytes());
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// The factory goes through OrderList.disableExternalEntities before the parser is
			// created, so whatever it configures applies to the parser built on the next line.
			OrderList.disableExternalEntities(spf);
			SAXParser sp = spf.newSAXParser();
			ContentInfoHandler ch = new ContentInfoHandler(this);
			sp.parse(isXml, ch);
		} catch (Exception ex) {
			throw new ModelException(ex);
		} finally {
			// Errors from closing the in-memory stream are ignored.
			if (isXml != null)
				try {
					isXml.close();
				} catch (Throwable e) {
				}
		}
	}

	/**
	 * Dispatches on each attribute's local name; names not listed are ignored, and a repeated name
	 * keeps its last value. id and scoreCount go through Integer.parseInt and score through
	 * Float.valueOf, so a non-numeric value throws NumberFormatException out of this call.
	 */
	public void readAttributes(Attributes attributes) {
		if (attributes != null) {
			for (int i = 0; i < attributes.getLength(); i++) {
				if (attributes.getLocalName(i).equals("id")) {
					this.setId(Integer.parseInt(attributes.getValue(i)));
				} else if (attributes.getLocalName(i).equals("name")) {
					this.setName(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("author")) {
					this.setAuthor(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("desc")) {
					this.setDescription(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("icon")) {
					// icon and cover are URL-decoded with the one-argument URLDecoder.decode,
					// which uses the platform default encoding. For example, "a%2Fb.png" becomes
					// "a/b.png".
					if (attributes.getValue(i) != null) {
						this.setIcon(URLDecoder.decode(attributes.getValue(i)));
					}
				} else if (attributes.getLocalName(i).equals("cover")) {
					if (attributes.getValue(i) != null) {
						this.setCover(URLDecoder
								.decode(attributes.getValue(i)));
					}
				} else if (attributes.getLocalName(i).equals("type")) {
					this.setType(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("mcp")) {
					if (attributes.getValue(i) != null) {
						// The split happens at the first comma only when that comma is after
						// position 0. "12,34" gives main "12" and extra "34". "1,2,3" gives main
						// "1" and extra "2,3". "12" sets main only and leaves extra unchanged.
						// ",34" has its comma at index 0, so the whole ",34" becomes main.
						if ( attributes.getValue(i).indexOf(",") > 0) {
							this.setMcpMain(attributes.getValue(i).substring(0, attributes.getValue(i).indexOf(",")));
							this.setMcpExtra(attributes.getValue(i).substring(attributes.getValue(i).indexOf(",") +1));
						} else {
							this.setMcpMain(attributes.getValue(i));
							
						}
					}
				}  else if (attributes.getLocalName(i).equals("channels")) {
					this.setChannels(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("score")) {
					this.setScore(Float.valueOf(attributes.getValue(i)));
				} else if (attributes.getLocalName(i).equals("scoreCount")) {
					this.setScoreCount(Integer.parseInt(attributes.getValue(i)));
				} else if (attributes.getLocalName(i).equals("hit")) {
					this.setHit(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("comment")) {
					this.setComment(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("date")) {
					// The date is parsed with the pattern yyyy-MM-dd, and a value that cannot be
					// parsed is replaced by the current time. Text after a matching prefix is
					// ignored by parse.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					try {
						Date time = sdf.parse(attributes.getValue(i));
						this.setDate(time);
					} catch (ParseException e) {
						this.setDate(new Date());
					}
				} else if (attributes.getLocalName(i).equals("remark")) {
					this.setRemark(attributes.getValue(i));
				} else { // ignore other fields
				}
			}
		}
	}

	/**
	 * Creates the list lazily on the first add and keeps packages in the order they were added.
	 */
	public void addPackage(BookChapter bookPackage) {
		if (packages == null) {
			packages = new ArrayList();
		}
		packages.add(bookPackage);
	}

	public List getPackages() {
		return packages;
	}

	private List packages;

	private int id;
	private String name;
	private String author;
	private String description;
	private String icon;
	private String cover;
	private String type;
	private float score;
	private int scoreCount;
	private String hit;
	private String mcpMain;
	private String mcpExtra;
	private String channels;
	private String comment;
	private Date date;
	private String remark;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getChannels() {
		return channels;
	}

	public void setChannels(String channels) {
		this.channels = channels;
	}


	public Float getScore() {
		return score;
	}

	/**
	 * The Float is unboxed into the primitive field, so passing null throws NullPointerException.
	 * getScore boxes the value again.
	 */
	public void setScore(Float score) {
		this.score = score;
	}

	public int getScoreCount() {
		return scoreCount;
	}

	public void setScoreCount(int scoreCount) {
		this.scoreCount = scoreCount;
	}

	public String getHit() {
		return hit;
	}

	public void setHit(String hit) {
		this.hit = hit;
	}

	public String getMcpMain() {
		return mcpMain;
	}

	public void setMcpMain(String mcp) {
		this.mcpMain = mcp;
	}

	public String getMcpExtra() {
		return mcpExtra;
	}

	public void setMcpExtra(String mcpExtra) {
		this.mcpExtra = mcpExtra;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
