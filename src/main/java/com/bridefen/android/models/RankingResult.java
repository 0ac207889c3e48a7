/*
 * One entry of a ranking, filled from XML attributes: id, name, value and url.
 */
package com.bridefen.android.models;

import org.xml.sax.Attributes;

public class RankingResult extends ModelBase {
    private int id;
    private String name;
    private String url;
    private int value;

    /**
     * A null attribute set is ignored. Attribute names not listed are skipped, and missing
     * attributes keep the current field values.
     */
    public void parseAttributes(Attributes attributes) {
        if (attributes != null) {
            for (int i = 0; i < attributes.getLength(); i++) {
                if (attributes.getLocalName(i).equals("id")) {
                    // id and value go through Integer.parseInt, so a string such as "1.5" throws
                    // NumberFormatException and stops the loop.
                    setId(Integer.parseInt(attributes.getValue(i)));
                } else if (attributes.getLocalName(i).equals("name")) {
                    setName(attributes.getValue(i));
                } else if (attributes.getLocalName(i).equals("value")) {
                    setValue(Integer.parseInt(attributes.getValue(i)));
                } else if (attributes.getLocalName(i).equals("url")) {
                    // url is stored as given; unlike in Channel, it is not URL-decoded.
                    setUrl(attributes.getValue(i));
                }
            }
        }
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
