package com.bridefen.android.reader.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A manifest item: id (also name), href as path (also href), media-type as encoding, title
 * attribute as mediaType, firstpage as hidden, thumbnail as tag, type as comment, and its nested
 * items.
 */
public class Node implements Serializable {
	/**
	 * Kept fixed so serialized manifests stay readable after fields are added.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String path;
	private String encoding;
	private String mediaType;
	/**
	 * Holds firstpage and is set-only here.
	 */
	private boolean hidden;
	private String tag;
	private String comment;
	/**
	 * Nested items. The list is made here with no setter, so it is never null.
	 */
	private List<Node> children = new ArrayList<Node>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public List<Node> getChildren() {
		return children;
	}

	/**
	 * Returns id, the same value as getId.
	 */
	public String getName() {
		return id;
	}

	/**
	 * Returns path, the same value as getPath.
	 */
	public String getHref() {
		return path;
	}

	public void addChild(Node node) {
		children.add(node);
	}
}
