/*
 * Holds one audio element's settings as a mutable object: eight int coordinates in two groups of
 * four, five strings, an int order and a boolean flag, each with a getter and setter. Every field
 * starts at zero, false or null, so an element read before its setters run has empty bounds and no
 * file.
 */
package com.bridefen.android.reader.model;

/**
 * An audio element: icon bounds (left, top, right, bottom = x, y, w, h), seek bar bounds (marginX,
 * marginY, paddingX, paddingY), href "pause"/"stop", name the file, hidden = starts playing,
 * target/align the stopped/playing icons, visibility "hidden" = no seek bar.
 */
public class Layer {
	private int left;
	private int top;
	private int right;
	private int bottom;
	/**
	 * These four ints form a second box, separate from left, top, right and bottom. Each defaults
	 * to 0, so an unset seek bar has zero size at the origin.
	 */
	private int marginX;
	private int marginY;
	private int paddingX;
	private int paddingY;
	private String href;
	private String name;
	private int order;
	/**
	 * Defaults to false, so the behaviour this flag turns on needs an explicit setHidden(true).
	 */
	private boolean hidden;
	private String target;
	private String align;
	private String visibility;

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public int getMarginX() {
		return marginX;
	}

	public void setMarginX(int marginX) {
		this.marginX = marginX;
	}

	public int getMarginY() {
		return marginY;
	}

	public void setMarginY(int marginY) {
		this.marginY = marginY;
	}

	public int getPaddingX() {
		return paddingX;
	}

	public void setPaddingX(int paddingX) {
		this.paddingX = paddingX;
	}

	public int getPaddingY() {
		return paddingY;
	}

	public void setPaddingY(int paddingY) {
		this.paddingY = paddingY;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getAlign() {
		return align;
	}

	public void setAlign(String align) {
		this.align = align;
	}

	public String getVisibility() {
		return visibility;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}
}
