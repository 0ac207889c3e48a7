/*
 * Holds a table-of-contents entry and, once filled, that page's parsed content: strings, flags, a
 * nested layout object and nine content lists. Some accessors at the end are aliases that read or
 * write the same fields as the plain getters and setters, so both names always agree. The lists
 * start empty, have no setters and are returned live, so contents are added through the returned
 * lists.
 */
package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter or page: before parsing a table-of-contents node (title = manifest id, also path;
 * description = XML href, also name; author = display title; mimeType, also set as language and
 * read as type), after parsing also the page content.
 */
public class PageNode {
	private String title;
	private String description;
	private String author;
	private String mimeType;
	private String id;
	private String url;
	/**
	 * Defaults to false. The class never sets it on its own, so the flag reports only what
	 * setLoaded last stored.
	 */
	private boolean loaded;
	private int level;
	/**
	 * Starts at 0. It is a plain stored int and is not checked against the size of subPages.
	 */
	private int childPageIndex;
	private String viewport;
	private String columnName;
	private String defaultTitle;
	/**
	 * Starts null, unlike the lists, so getEmbeddedObject returns null for a node whose layout was
	 * never set.
	 */
	private BookInfo2 embeddedObject;
	/**
	 * Holds child nodes of the same type, so entries can nest to any depth. The list itself is
	 * never null.
	 */
	private List<PageNode> subPages = new ArrayList<PageNode>();
	private List<Region> items = new ArrayList<Region>();
	private List<ImageRegion> buttons = new ArrayList<ImageRegion>();
	private List<Layer> layers = new ArrayList<Layer>();
	private List<Asset> assets = new ArrayList<Asset>();
	private List<Interaction> annotations = new ArrayList<Interaction>();
	private List<Chapter> chapters = new ArrayList<Chapter>();
	private List<Note> notes = new ArrayList<Note>();
	private List<ImageElement> imageElements = new ArrayList<ImageElement>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getChildPageIndex() {
		return childPageIndex;
	}

	public void setChildPageIndex(int childPageIndex) {
		this.childPageIndex = childPageIndex;
	}

	public String getViewport() {
		return viewport;
	}

	public void setViewport(String viewport) {
		this.viewport = viewport;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getDefaultTitle() {
		return defaultTitle;
	}

	public void setDefaultTitle(String defaultTitle) {
		this.defaultTitle = defaultTitle;
	}

	public BookInfo2 getEmbeddedObject() {
		return embeddedObject;
	}

	public void setEmbeddedObject(BookInfo2 embeddedObject) {
		this.embeddedObject = embeddedObject;
	}

	public List<PageNode> getSubPages() {
		return subPages;
	}

	public List<Region> getItems() {
		return items;
	}

	public List<ImageRegion> getButtons() {
		return buttons;
	}

	public List<Layer> getLayers() {
		return layers;
	}

	public List<Asset> getAssets() {
		return assets;
	}

	public List<Interaction> getAnnotations() {
		return annotations;
	}

	public List<Chapter> getChapters() {
		return chapters;
	}

	public List<Note> getNotes() {
		return notes;
	}

	public List<ImageElement> getImageElements() {
		return imageElements;
	}

	public String getPath() {
		return title;
	}

	public String getName() {
		return description;
	}

	public String getType() {
		return mimeType;
	}

	/**
	 * Returns id, the same value getId returns.
	 */
	public String getFileId() {
		return id;
	}

	/**
	 * Stores into mimeType, so calling setLanguage after setMimeType overwrites that value.
	 * Afterwards both getType and getMimeType return the language value.
	 */
	public void setLanguage(String mimeType) {
		this.mimeType = mimeType;
	}
}
