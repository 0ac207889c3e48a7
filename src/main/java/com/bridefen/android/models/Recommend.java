/*
 * One recommended entry, with a numeric id and string name, label, icon, cover and url, filled
 * from the attributes of a recommend element by RecommendHandler.
 */
package com.bridefen.android.models;

import org.xml.sax.Attributes;

public class Recommend extends ModelBase {
	private long id;
	private String name;
	private String label;
	private String icon;
	private String cover;
	private String url;

	/**
	 * Local names match exactly and case-sensitively. The id must parse as a long, so a
	 * non-numeric id throws NumberFormatException, which the parse in RecommendList turns into
	 * ModelException. Without an id attribute the id stays 0.
	 */
	public void readAttributes(Attributes attrs) {
		if (attrs != null) {
			for (int i = 0; i < attrs.getLength(); i++) {
				if (attrs.getLocalName(i).equals("id")) {
					this.setId(Long.parseLong(attrs.getValue(i)));
				} else if(attrs.getLocalName(i).equals("name")){
					this.setName(attrs.getValue(i));
				}else if(attrs.getLocalName(i).equals("label")){
					this.setLabel(attrs.getValue(i));
				}else if(attrs.getLocalName(i).equals("icon")){
					this.setIcon(attrs.getValue(i));
				}else if(attrs.getLocalName(i).equals("cover")){
					this.setCover(attrs.getValue(i));
				}else if(attrs.getLocalName(i).equals("url")){
					this.setUrl(attrs.getValue(i));
				}
			}
		}
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
