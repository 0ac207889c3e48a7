/*
 * Holds one block of pages with its string settings, an enabled flag, four int coordinates, two
 * timings and an ordered page list. isMultiple reads the same enabled field as isEnabled, so the
 * two getters can never disagree. Pages are added one at a time with addPage.
 */
package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of pages (type swipe, group or list): bounds (startX, startY, endX, endY = x, y, w, h),
 * mode ("multiple"), fling axis (target), autoplay (enabled, also multiple), duration and interval
 * in ms.
 */
public class Interaction {
	private String type;
	private String mode;
	private String target;
	private String scene;
	private String direction;
	private boolean enabled;
	private int startX;
	private int startY;
	private int endX;
	private int endY;
	private int duration;
	private int interval;
	/**
	 * Created empty and never replaced. addPage appends to it and getPages returns the same live
	 * list, so pages keep their insertion order and duplicates are kept.
	 */
	private List<Page> pages = new ArrayList<Page>();

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getScene() {
		return scene;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getStartX() {
		return startX;
	}

	public void setStartX(int startX) {
		this.startX = startX;
	}

	public int getStartY() {
		return startY;
	}

	public void setStartY(int startY) {
		this.startY = startY;
	}

	public int getEndX() {
		return endX;
	}

	public void setEndX(int endX) {
		this.endX = endX;
	}

	public int getEndY() {
		return endY;
	}

	public void setEndY(int endY) {
		this.endY = endY;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public List<Page> getPages() {
		return pages;
	}

	/**
	 * Returns enabled, not mode. An Interaction whose mode is "multiple" but whose enabled flag is
	 * false still answers false here.
	 */
	public boolean isMultiple() {
		return enabled;
	}

	public void addPage(Page page) {
		pages.add(page);
	}
}
