/*
 * Builds and caches, per page title, the list of column names found in the text of a page's image
 * elements and of the images on its annotation sub-pages. The title-to-list map is static, so
 * every instance shares it until clearCaches empties it. getColumns resets the instance field
 * columnNames, then collectColumnNames and addColumnName fill it. The helpers therefore only make
 * sense inside a getColumns call. A second static map holds boolean flags per key, and findChannel
 * looks up a channel by name.
 */
package com.bridefen.android.vcpaper;

import com.bridefen.android.models.Channel;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.model.Interaction;
import com.bridefen.android.reader.model.Page;
import com.bridefen.android.reader.model.PageNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ColumnCache {
    //Cache
    public static HashMap  columnsByKey = new HashMap();

    private ArrayList<String> columnNames = new ArrayList<String>();

    /**
     * Map from key to Boolean. setFlagged is the only writer shown, and it always stores true.
     */
    public static HashMap flagsByKey = new HashMap();

    /**
     * Returns null for a null page and the cached list when the title is already a key. Otherwise
     * it scans the page and caches the result. The list handed back is the same object kept in the
     * map, so a caller that edits it changes the cache. A null title still works, because HashMap
     * accepts a null key.
     */
    public ArrayList<String> getColumns(PageNode page) {

        ArrayList<String> columns = null;
        if (page == null) {
            return columns;
        } else {
            String cacheKey = page.getTitle();
            if (columnsByKey.containsKey(cacheKey)) {
                columns = (ArrayList<String>) columnsByKey.get(cacheKey);
                return columns;
            } else {

                // Starts an empty list so names gathered for an earlier page are not carried into
                // this one.
                columnNames = new ArrayList<String>();
                List<ImageElement> imgs = page.getImageElements();
                if (imgs != null && imgs.size() > 0) {
                    // Image elements are scanned before annotation sub-pages, so the list keeps
                    // first-seen order across both sources.
                    collectColumnNames(cacheKey, imgs);
                }

                List<Interaction> annotations = page.getAnnotations();
                if (annotations != null && annotations.size() > 0) {
                    int annotationCount = annotations.size();
                    for (int i = 0; i < annotationCount; i++) {
                        Interaction ia = annotations.get(i);
                        if (ia != null && ia.getPages() != null) {
                            List<Page> pages = ia.getPages();
                            int pageCount = pages.size();
                            for (int j = 0; j < pageCount; j++) {
                                Page subPage = pages.get(j);
                                if (subPage != null && subPage.getImages() != null) {
                                    collectColumnNames(cacheKey, subPage.getImages());
                                }
                            }
                        }
                    }
                }
                // The cached list is a fresh list holding only this page's column names.
                columnsByKey.put(cacheKey, columnNames);
                columns = columnNames;
                return columns;
            }
        }
    }

    /**
     * Reads each element's trimmed text, and only text starting with "<栏目" is considered. The name
     * is the part of the first ">"-separated segment after its first "#". For "  <栏目#Sports>more",
     * the first segment is "<栏目#Sports" and the name is "Sports". A first segment without "#" adds
     * nothing. Each element's text must be non-null, since trim is called on it.
     */
    private void collectColumnNames(String cacheKey, List<ImageElement> listImages) {
        int i = 0;
        int count = listImages.size();
        while (i < count) {
            String s = listImages.get(i).getText();
            s = s.trim();
            if (s.startsWith("<栏目")) {
                String info = s;
                String[] splits = info.split(">");
                int pos_ = splits[0].indexOf("#");
                if (pos_ != -1) {
                    String columns = splits[0];
                    columns = columns.substring(pos_ + 1, splits[0].length());
                    addColumnName(cacheKey, columns);
                }
            }
            i++;
        }
    }

    /**
     * Skips names already in the list, using a linear contains check, so each name appears once in
     * insertion order.
     */
    private void addColumnName(String cacheKey, String colName) {
        if (!columnNames.contains(colName)) {
            columnNames.add(colName);
        }
    }
    /**
     * Returns false for any key never passed to setFlagged.
     */
    public static boolean isFlagged(String cacheKey) {
        if (flagsByKey.containsKey(cacheKey)) {
            return (Boolean)flagsByKey.get(cacheKey);
        } else {
            return false;
        }
    }

    public static void setFlagged(String cacheKey) {
        flagsByKey.put(cacheKey, true);
    }
    /**
     * Returns the first channel whose name is non-null and equals title. Null entries are skipped.
     * The result is null for a null or empty list, or when nothing matches.
     */
    public static Channel findChannel(List<Channel> channels,String title) {
        if (channels == null || channels.size() == 0) {
            return null;
        } else {
            int count = channels.size();
            for (int i = 0; i < count; i++) {
                Channel channel = channels.get(i);
                if (channel != null && channel.getName()!= null && channel.getName().equals(title)) {
                    return channels.get(i);
                }
            }
        }
        return null;
    }
    /**
     * After this, the next getColumns for any page rescans it, and isFlagged returns false for
     * every key.
     */
    public static void clearCaches()   {
        columnsByKey.clear();
        flagsByKey.clear();
    }

}
