/*
 * Holds the state of an open book for page layout and the reader: the chapter tree, current item,
 * paths, display and view modes, typography, indexes, bookmarks, notes, channel data and history.
 * Most members are plain accessors. loadChapter finds a chapter by title and parses its pages from
 * a download, a file or a stream, depending on the two modes. findChapter finds a node by its
 * description without loading it, and getChannelItem and findChannel look up channels by code in
 * channelData.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;

import com.bridefen.android.download.Downloader;
import com.bridefen.android.models.ArticleContent;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.ChannelList;
import com.bridefen.android.reader.model.Book;
import com.bridefen.android.reader.model.Document;
import com.bridefen.android.reader.model.PageNode;
import com.bridefen.android.reader.model.StringCollection;
import com.bridefen.android.reader.parser.XmlParser;
import com.bridefen.android.reader.util.StreamOpener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* 基本只是页面的数据对象。
*/
public class LayoutData {

	private Book settings;
	/**
	 * Raw list whose entries are cast to PageNode; each top-level node may carry subPages, the
	 * single extra level searched by both lookups.
	 */
	private List chapters; //目录

	/**
	 * Its first item string is used as a chapter title by the chapter button.
	 */
	private StringCollection currentItem; //当前项目

	private int marginTop = 0; //上边距
	private int chapterIndex = 0; //章节索引

	private String coverPath;
	private String subtitle;

	/**
	 * Prefix joined to node descriptions and share image titles by plain concatenation, so any
	 * separator between them must come from one of the two parts.
	 */
	private String basePath;

	/**
	 * In loadChapter, 1 reads pages from a File when viewMode is not 1; other values open them
	 * with StreamOpener.
	 */
	private int displayMode; //页面模式
	private int orientation; //方向
	private String bookId; //书籍 id

	private List bookmarks; //书签
	private ArrayList notes; //笔记

	/**
	 * In loadChapter, 1 fetches page data through Downloader whatever the displayMode; in share
	 * bundles, 1 selects the prepared shots.jpg image.
	 */
	private int viewMode; //浏览模式
	private int pageCount; //总页面数
	private int lineHeight; //行高
	private float lineSpacing; //行距离

	private float brightness; //亮度
	private float scale; //比例
	private int theme = 0; //主题
	private int columnCount; //列数
	private int rowCount; //行数
	private int startIndex; //开始索引
	private int endIndex; //结束索引

	private Document layoutStyle;
	private String imagePath; //图片地址

	/**
	 * Searched by findChannel and getChannelItem only when its total is above zero.
	 */
	private ChannelList channelData; //频道数据
	private List pageList;

	private List history; //浏览历史

	/**
	 * Returns the first node whose title equals href, checking each top-level node and then its
	 * subPages before moving to the next. Returns null for a null or empty href, an empty chapter
	 * list or no match. Only nodes with level 0 are parsed; a level 0 node whose source cannot be
	 * read is returned unparsed rather than null.
	 */
	public PageNode loadChapter(Context context, String href) {
	    if (href == null || "".equals(href)) {
            return null;
        }
	    if (chapters == null || chapters.size() < 1) {
            return null;
        }
        for (Iterator iter = chapters.iterator(); iter.hasNext();) {
            PageNode node = (PageNode) iter.next();
            if (node.getTitle().equals(href)) {
                if (node.getLevel() == 0) {
                    XmlParser parser = new XmlParser();
                    // Both branches download when viewMode is 1, so the display mode only picks
                    // the local source: a File for displayMode 1, StreamOpener otherwise.
                    if (displayMode == 1) {
                        if (viewMode == 1) {
                            String data = Downloader.download(context, displayMode, bookId, basePath + node.getDescription());
                            if (data != null) {
                                node = parser.parsePages(data , node);
                            }
                            return node;
                        }
                        // A missing file is not treated as an error; the node goes back without
                        // pages.
                        File snap = new File(basePath + node.getDescription());
                        if (snap.exists()) {
                            node = parser.parsePages(snap, node);
                        }
                        return node;
                    } else {
                        if (viewMode == 1) {
                            String data = Downloader.download(context, displayMode, bookId, basePath + node.getDescription());
                            if (data != null) {
                                node = parser.parsePages(data , node);
                            }
                            return node;
                        }
                        InputStream input = new StreamOpener().open(basePath + node.getDescription(), context);
                        if (input != null) {
                            node = parser.parsePages(input , node);
                            // Closing errors are printed and ignored, since parsing has already
                            // finished.
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return node;
                    }
                }
                return node;
            }
            // Sub-page search is one level deep; subPages of a sub-page are never visited.
            if (node.getSubPages() != null) {
                for (int i = 0; i < node.getSubPages().size(); i++) {
                    PageNode pageNode = node.getSubPages().get(i);
                    if (pageNode.getTitle().equals(href)) {
                        if (pageNode.getLevel() == 0) {
                            XmlParser parser = new XmlParser();
                            // Here viewMode is checked before displayMode; the choice of source is
                            // the same as for top-level nodes.
                            if (viewMode == 1) {
                                String data = Downloader.download(context, displayMode, bookId, basePath + pageNode.getDescription());
                                if (data != null) {
                                    pageNode = parser.parsePages(data, pageNode);
                                } else {
                                    // Failed reads return early, before the child index is set.
                                    return pageNode;
                                }
                            } else {
                                if (displayMode == 1) {
                                    File snap = new File(basePath + pageNode.getDescription());
                                    if (snap.exists()) {
                                        pageNode = parser.parsePages(snap, pageNode);
                                    } else {
                                        return pageNode;
                                    }
                                } else {
                                    InputStream input = new StreamOpener().open(basePath + pageNode.getDescription(), context);
                                    if (input != null) {
                                        pageNode = parser.parsePages(input, pageNode);
                                    } else {
                                        return pageNode;
                                    }
                                }
                            }
                        }
                        // One-based position in the parent's subPages, e.g. the second sub-page (i
                        // = 1) gets 2; it is set for parsed nodes and for nodes above level 0.
                        pageNode.setChildPageIndex(i + 1);
                        return pageNode;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches in the same order as loadChapter but compares href with each node's description
     * instead of its title, and never parses. Returns null for empty input, an empty list or no
     * match.
     */
    public PageNode findChapter(Context context, String href) {
        if (href == null || "".equals(href)) {
            return null;
        }
        if (chapters == null || chapters.size() < 1) {
            return null;
        }
        for (Iterator iter = chapters.iterator(); iter.hasNext();) {
            PageNode node = (PageNode) iter.next();
            if (node.getDescription().equals(href)) {
                return node;
            }
            if (node.getSubPages() != null) {
                for (int i = 0; i < node.getSubPages().size(); i++) {
                    PageNode pageNode = node.getSubPages().get(i);
                    if (pageNode.getDescription().equals(href)) {
                        return pageNode;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Always the literal key "title".
     */
    public String getTitleKey() {
        return "title";
    }

	/**
	 * Finds the first channel whose code matches channelId ignoring case and returns its SKU item
	 * at index. The first match settles the result, so a matching channel without that item gives
	 * null even if a later channel has it. Also returns null for a negative index, empty channel
	 * data or no match. Example: with 3 items, index 2 returns the last item and index 3 returns
	 * null.
	 */
	public com.bridefen.android.models.ArticleContent getChannelItem(int index, String channelId) {
		if (channelData != null && channelData.getTotal() > 0) {
			Iterator iterator = channelData.getChannels().iterator();
			while (iterator.hasNext()) {
				Channel model = (Channel) iterator.next();
				if (model.getCode().equalsIgnoreCase(channelId)) {
					if (index < 0) {
						return null;
					}
					// The item list must be non-null and longer than index, and the SKU's own
					// count must also be positive.
					if (model.getSku() != null && model.getSku().getItems() != null && model.getSku().getCount() > 0 &&
							model.getSku().getItems().size() > 0 && model.getSku().getItems().size() > index) {
						return model.getSku().getItems().get(index);
					}
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first channel whose code equals channelId ignoring case, or null when none
	 * matches or the total is zero.
	 */
	public Channel findChannel(String channelId) {
	    if (channelData != null && channelData.getTotal() > 0) {
	        Iterator iterator = channelData.getChannels().iterator();
	        while (iterator.hasNext()) {
	            Channel model = (Channel) iterator.next();
	            if (model.getCode().equalsIgnoreCase(channelId)) {
	                return model;
	            }
	        }
	    }
	    return null;
	}

	/**
	 * The accessors below store and hand back the given references without copying, so callers
	 * share the lists with this object.
	 */
	public List getChapters() {
		return chapters;
	}

	public void setChapters(List chapters) {
		this.chapters = chapters;
	}

	public StringCollection getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(StringCollection currentItem) {
		this.currentItem = currentItem;
	}

	public Book getSettings() {
		return settings;
	}

	public void setSettings(Book settings) {
		this.settings = settings;
	}

	public int getMarginTop() {
		return marginTop;
	}

	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
	}

	public int getChapterIndex() {
		return chapterIndex;
	}

	public void setChapterIndex(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public Document getLayoutStyle() {
		return layoutStyle;
	}

	public void setLayoutStyle(Document layoutStyle) {
		this.layoutStyle = layoutStyle;
	}

	public String getBasePath() {
		return basePath;
	}

	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}

	public int getDisplayMode() {
		return displayMode;
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public int getViewMode() {
		return viewMode;
	}

	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getLineHeight() {
		return lineHeight;
	}

	public void setLineHeight(int lineHeight) {
		this.lineHeight = lineHeight;
	}

	public float getLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(float lineSpacing) {
		this.lineSpacing = lineSpacing;
	}

	public float getBrightness() {
		return brightness;
	}

	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public int getTheme() {
		return theme;
	}

	public void setTheme(int theme) {
		this.theme = theme;
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getEndIndex() {
	    return endIndex;
	}

	public void setEndIndex(int endIndex) {
	    this.endIndex = endIndex;
	}

	public List getBookmarks() {
		return bookmarks;
	}

	public void setBookmarks(List bookmarks) {
		this.bookmarks = bookmarks;
	}

	public ArrayList getNotes() {
		return notes;
	}

	public void setNotes(ArrayList notes) {
		this.notes = notes;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public ChannelList getChannelData() {
		return channelData;
	}

	public void setChannelData(ChannelList channelData) {
		this.channelData = channelData;
	}

	public void setPageList(List pageList) {
		this.pageList = pageList;
	}

	public List getPageList() {
		return pageList;
	}

	public List getHistory() {
		return history;
	}

	public void setHistory(List history) {
		this.history = history;
	}
}
