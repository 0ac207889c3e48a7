/*
 * One ranking with its metadata and an ordered list of RankingResult entries. parseAttributes
 * fills id, name, size, ds, dscode and field from XML attributes, and addResult appends entries
 * one at a time.
 */
package com.bridefen.android.models;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class Ranking extends ModelBase {
    public static final String TYPE_BESTSELLER = "BESTSELLER";
    public static final String TYPE_CHANNEL = "CHANNEL";
    public static final String TYPE_COLUMN = "COLUMN";
    public static final String TYPE_COMMENT = "COMMENT";
    public static final String TYPE_CUSTOM = "CUSTOM";
    public static final String TYPE_DOWN = "DOWN";
    public static final String TYPE_HIT = "HIT";
    public static final String TYPE_JOURNAL = "JOURNAL";
    private String ds;
    private String dscode;
    private String field;
    private long id;
    private String name;
    /**
     * Null until addResult or setResults supplies a list. setResults replaces the list entirely,
     * and later addResult calls append to whatever list was passed in.
     */
    private List results;
    /**
     * size comes from the attribute and is not tied to the number of results held.
     */
    private int size;

    public void parseAttributes(Attributes attributes) {
        if (attributes != null) {
            for (int i = 0; i < attributes.getLength(); i++) {
                if (attributes.getLocalName(i).equals("id")) {
                    // id is parsed as a long and size as an int. A non-numeric value for either
                    // throws NumberFormatException, and fields set from earlier attributes stay in
                    // place.
                    setId(Long.parseLong(attributes.getValue(i)));
                } else if (attributes.getLocalName(i).equals("name")) {
                    setName(attributes.getValue(i));
                } else if (attributes.getLocalName(i).equals("size")) {
                    setSize(Integer.parseInt(attributes.getValue(i)));
                } else if (attributes.getLocalName(i).equals("ds")) {
                    setDs(attributes.getValue(i));
                } else if (attributes.getLocalName(i).equals("dscode")) {
                    setDscode(attributes.getValue(i));
                } else if (attributes.getLocalName(i).equals("field")) {
                    setField(attributes.getValue(i));
                }
            }
        }
    }

    /**
     * Null items are skipped, and the list is created only when the first real item arrives, so
     * getResults returns null until something has been added.
     */
    public void addResult(RankingResult item) {
        if (item != null) {
            if (this.results == null) {
                this.results = new ArrayList();
            }
            this.results.add(item);
        }
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getDs() {
        return this.ds;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    public String getDscode() {
        return this.dscode;
    }

    public void setDscode(String dscode) {
        this.dscode = dscode;
    }

    public String getField() {
        return this.field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public List getResults() {
        return this.results;
    }

    public void setResults(List results) {
        this.results = results;
    }
}
