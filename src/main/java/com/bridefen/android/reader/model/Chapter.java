/*
 * Holds one image series as a mutable object: a frame list plus flags, a delay, a depth and
 * bounds. Each of these is zero, false or null until set.
 */
package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An image series: frames (chunks), drag axis (summary), autoplay (locked), touch while playing
 * (expanded), reverse order (visible), start delay ms (timestamp), depth -1 = loop, and its bounds.
 */
public class Chapter {
	/**
	 * Created empty and never replaced, since there is no setter. Frames are appended to the list
	 * getChunks returns, and every caller shares that same live list.
	 */
	private List<Chunk> chunks = new ArrayList<Chunk>();
	private String summary;
	private boolean locked;
	private boolean expanded;
	private boolean visible;
	/**
	 * Stored as a long, unlike the int bounds. It stays 0 until setTimestamp runs.
	 */
	private long timestamp;
	/**
	 * Defaults to 0, so the -1 value must be set explicitly through setDepth.
	 */
	private int depth;
	private int x;
	private int y;
	private int width;
	private int height;

	public List<Chunk> getChunks() {
		return chunks;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
