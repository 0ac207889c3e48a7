/*
 * Holds one page of a block: a key, an index, a label, colours, zoom text, two offsets and four
 * content lists. Of these lists, images, sections and sounds start empty and captions starts null.
 */
package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of an Interaction: its key (rotation), index (also pageIndex), label, background colour,
 * images, sections, captions, sounds, zoom and offsets.
 */
public class Page {
	private int rotation;
	private int index;
	private String label;
	private String backgroundColor;
	private List<ImageElement> images = new ArrayList<ImageElement>();
	private List<Section> sections = new ArrayList<Section>();
	/**
	 * A raw List with no initial value, unlike the three typed lists. getCaptions returns null
	 * until setCaptions runs, and its items are unchecked Objects.
	 */
	private List captions;
	private List<Note> sounds = new ArrayList<Note>();
	private String zoom;
	private int offsetX;
	private int offsetY;

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public List<ImageElement> getImages() {
		return images;
	}

	/**
	 * Stores the given list itself, so later changes by the caller show through getImages. A null
	 * argument makes getImages return null.
	 */
	public void setImages(List<ImageElement> images) {
		this.images = images;
	}

	public List<Section> getSections() {
		return sections;
	}

	public void setSections(List<Section> sections) {
		this.sections = sections;
	}

	public List getCaptions() {
		return captions;
	}

	public void setCaptions(List captions) {
		this.captions = captions;
	}

	public List<Note> getSounds() {
		return sounds;
	}

	public void setSounds(List<Note> sounds) {
		this.sounds = sounds;
	}

	public String getZoom() {
		return zoom;
	}

	public void setZoom(String zoom) {
		this.zoom = zoom;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	/**
	 * Returns the same index field as getIndex, so setIndex changes both results.
	 */
	public int getPageIndex() {
		return index;
	}
}
