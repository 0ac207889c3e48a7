package com.bridefen.android.reader.model;

/**
 * A page item (image, gif, web page, link, popup, hidden page ...): href, bounds (scrollX, scrollY,
 * layer, zoom = x, y, w, h), animation name, type, tracking ref and background music.
 */
public class Region {
	private String href;
	/**
	 * The int fields default to 0 when an attribute is absent, because PageHandler reads missing
	 * numbers as 0.
	 */
	private int scrollX;
	private int scrollY;
	private int layer;
	private int zoom;
	private String name;
	private String type;
	/**
	 * The ref is null when the element has no track attribute.
	 */
	private NamedRef ref;
	/**
	 * This stays null when no music attribute is given, while the other strings here become "".
	 */
	private String backgroundMusic;

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public int getScrollX() {
		return scrollX;
	}

	public void setScrollX(int scrollX) {
		this.scrollX = scrollX;
	}

	public int getScrollY() {
		return scrollY;
	}

	public void setScrollY(int scrollY) {
		this.scrollY = scrollY;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public int getZoom() {
		return zoom;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public NamedRef getRef() {
		return ref;
	}

	public void setRef(NamedRef ref) {
		this.ref = ref;
	}

	public String getBackgroundMusic() {
		return backgroundMusic;
	}

	public void setBackgroundMusic(String backgroundMusic) {
		this.backgroundMusic = backgroundMusic;
	}
}
