package com.bridefen.android.reader.model;

import com.bridefen.android.vcpaper.content.ArticleInfo;

/**
 * An image area of a Page or a paper slot: bounds, image path or URL (title, also imageUrl),
 * subtitle and the paper article (scene, also book).
 */
public class Section {
	/**
	 * The bounds come from a section element's x, y, w and h, each 0 when absent.
	 */
	private int x;
	private int y;
	private int width;
	private int height;
	private String title;
	private String subtitle;
	private ArticleInfo scene;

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * subtitle has a setter only and cannot be read back through this class.
	 */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setScene(ArticleInfo scene) {
		this.scene = scene;
	}

	/**
	 * This returns the same field as getTitle, so setTitle changes the image URL too.
	 */
	public String getImageUrl() {
		return title;
	}

	public ArticleInfo getBook() {
		return scene;
	}
}
