package com.bridefen.android.reader.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The OPF manifest: its items as Nodes, every href in files, and the last media-type seen.
 */
public class Archive implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<String> files = new ArrayList<String>();
	/**
	 * Each call replaces the previous value, so only the last media-type seen survives.
	 */
	private String contentType;
	private List<Node> nodes = new ArrayList<Node>();

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public List<Node> getNodes() {
		return nodes;
	}

	/**
	 * Hrefs are kept in the order added, and duplicates are not dropped.
	 */
	public void addFile(String href) {
		files.add(href);
	}

	public void addNode(Node node) {
		nodes.add(node);
	}
}
