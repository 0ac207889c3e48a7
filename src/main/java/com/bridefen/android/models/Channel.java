/*
 * A node in a channel tree that can be compared structurally and filled from XML attributes.
 * isSameAs compares code, name, type, key, cover, url and parent, then compares the child lists
 * pairwise in order by recursive calls; callback and sku play no part. Because the class is
 * Serializable, a non-null callback or sku must also be Serializable, or writing the channel
 * fails.
 */
package com.bridefen.android.models;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class Channel extends ModelBase implements Serializable {
    private static final long serialVersionUID = 8664397128081954920L;
    private ContentList callback;
    private List children;
    private String code;
    private String cover;
    private String name;
    private String parent;
    private int key;
    private NewsList sku;
    private String type;
    private String url;

    public boolean isSameAs(Channel channel) {
        boolean isSame = false;
        // Each string pair counts as equal when both are null or equals holds, and a null argument
        // yields false. For example, codes null and "a" differ, while null and null match.
        if (!(channel == null || ((this.code == null && channel.getCode() != null) || (this.code != null && !this.code.equals(channel.getCode()))))) {
            if (!((this.name == null && channel.getName() != null) || (this.name != null && !this.name.equals(channel.getName())))) {
                // key is compared numerically in the same test as type.
                if (!((this.type == null && channel.getType() != null) || (this.type != null && !this.type.equals(channel.getType())) || this.key != channel.key)) {
                    if (!((this.cover == null && channel.getCover() != null) || (this.cover != null && !this.cover.equals(channel.getCover())))) {
                        if (!((this.url == null && channel.getUrl() != null) || (this.url != null && !this.url.equals(channel.getUrl())))) {
                            if (!((this.parent == null && channel.getParent() != null) || (this.parent != null && !this.parent.equals(channel.getParent())))) {
                                int i;
                                // getChildren creates an empty list when none is set, so this call
                                // gives both channels a list. A channel with no children therefore
                                // matches one with an explicit empty list.
                                if (getChildren() != null && channel.getChildren() != null) {
                                    // Children must have the same count and match position by
                                    // position, so the same children in a different order count as
                                    // different.
                                    if (getChildren().size() != channel.getChildren().size()) {
                                        return isSame;
                                    }
                                    for (i = 0; i < getChildren().size(); i++) {
                                        // The recursion compares the full subtrees and returns
                                        // false at the first mismatch.
                                        if (!((Channel) getChildren().get(i)).isSameAs((Channel) channel.getChildren().get(i))) {
                                            return isSame;
                                        }
                                    }
                                } else if (getChildren() != null || channel.getChildren() != null) {
                                    return isSame;
                                }
                                isSame = true;
                            }
                        }
                    }
                }
            }
        }
        return isSame;
    }

    public ContentList getCallback() {
        return this.callback;
    }

    public void setCallback(ContentList callback) {
        this.callback = callback;
    }

    public NewsList getSku() {
        return this.sku;
    }

    public void setSku(NewsList sku) {
        this.sku = sku;
    }

    public String getParent() {
        return this.parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    /**
     * Unknown attribute names are ignored and absent ones leave fields unchanged. key goes through
     * Integer.parseInt, so a non-numeric key throws NumberFormatException.
     */
    public void parseAttributes(Attributes attributes) {
        for (int i = 0; i < attributes.getLength(); i++) {
            if (attributes.getLocalName(i).equals("code")) {
                setCode(attributes.getValue(i));
            } else if (attributes.getLocalName(i).equals("name")) {
                setName(attributes.getValue(i));
            } else if (attributes.getLocalName(i).equals("type")) {
                setType(attributes.getValue(i));
            } else if (attributes.getLocalName(i).equals("parent")) {
                setParent(attributes.getValue(i));
            } else if (attributes.getLocalName(i).equals("key")) {
                setKey(Integer.parseInt(attributes.getValue(i)));
            } else if (attributes.getLocalName(i).equals("cover")) {
                setCover(attributes.getValue(i));
            } else if (attributes.getLocalName(i).equals("url") && attributes.getValue(i) != null) {
                // url is the only value decoded. URLDecoder.decode turns %2F into / and + into a
                // space, so "a%2Fb+c" becomes "a/b c"; the null check keeps decode from receiving
                // null.
                setUrl(URLDecoder.decode(attributes.getValue(i)));
            }
        }
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getKey() {
        return this.key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "code=" + this.code + "; name=" + this.name + "; type=" + this.type + "; key=" + this.key + "; cover=" + this.cover + "; parent=" + this.parent + "; url=" + this.url;
    }

    /**
     * Lazily creates and stores an empty list, so the result is never null and callers may add to
     * it directly.
     */
    public List getChildren() {
        if (this.children == null) {
            this.children = new ArrayList();
        }
        return this.children;
    }

    /**
     * A null set here is replaced by a new empty list on the next getChildren call.
     */
    public void setChildren(List children) {
        this.children = children;
    }
}
