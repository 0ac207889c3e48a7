/*
 * Builds an app description from an XML string. The constructor runs a SAX parser with external
 * entities turned off through OrderList.disableExternalEntities and passes this object to a new
 * AppHandler for the parse. Any exception during setup or parsing surfaces as a ModelException
 * that wraps the cause. parseAttributes copies recognised attributes into fields by local name.
 */
package com.bridefen.android.models;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;

import com.bridefen.android.exception.ModelException;

public class App extends ModelBase {
    /**
     * String constants for status values; parseAttributes stores the raw status attribute without
     * comparing it to them.
     */
    public static final String STATUS_NEW = "NEW";
    public static final String STATUS_NORMAL = "NORMAL";
    public static final String STATUS_OFF = "OFF";
    public static final String STATUS_RESTRICTED = "RESTRICTED";
    public static final String STATUS_TESTING = "TESTING";
    public static final String STATUS_UPDATE = "UPDATE";
    private String code;
    private String description;
    private String icon;
    private String link;
    private String name;
    private String platform;
    private String status;
    /**
     * terminal is the only numeric field, and it stays 0 when the attribute is missing.
     */
    private int terminal;
    private String type;
    private String version;

    public App(String xml) throws ModelException {
        // getBytes encodes the text with the platform default charset before the parser reads it.
        ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes());
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // Must run on the factory before newSAXParser, because the factory's settings only
            // reach parsers created afterwards.
            OrderList.disableExternalEntities(spf);
            spf.newSAXParser().parse(is, new AppHandler(this));
        } catch (Exception e) {
            // Any Exception thrown while creating the factory or parser, or while parsing, is
            // rethrown as ModelException, so callers handle a single checked type.
            throw new ModelException(e);
        } finally {
            // Closing in finally runs whether parsing succeeded or threw; any error from close is
            // swallowed so it cannot replace the ModelException.
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable th) {
                }
            }
        }
    }

    /**
     * Attributes are matched on their local name. Names not listed are ignored, and fields whose
     * attribute is absent keep their previous value.
     */
    public void parseAttributes(Attributes attributes) {
        for (int i = 0; i < attributes.getLength(); i++) {
            if (attributes.getLocalName(i).equals("type")) {
                setType(attributes.getValue(i));
            } else if (attributes.getLocalName(i).equals("code")) {
                setCode(attributes.getValue(i));
            } else if (attributes.getLocalName(i).equals("name")) {
                setName(attributes.getValue(i));
            } else if (attributes.getLocalName(i).equals("version")) {
                setVersion(attributes.getValue(i));
            } else if (attributes.getLocalName(i).equals("description")) {
                setDescription(attributes.getValue(i));
            } else if (attributes.getLocalName(i).equals("link")) {
                setLink(attributes.getValue(i));
            } else if (attributes.getLocalName(i).equals("icon")) {
                setIcon(attributes.getValue(i));
            } else if (attributes.getLocalName(i).equals("platform")) {
                setPlatform(attributes.getValue(i));
            } else if (attributes.getLocalName(i).equals("terminal")) {
                // terminal goes through Integer.parseInt: terminal="2" sets 2, while an empty,
                // non-numeric or out-of-range value throws NumberFormatException.
                setTerminal(Integer.parseInt(attributes.getValue(i)));
            } else if (attributes.getLocalName(i).equals("status")) {
                setStatus(attributes.getValue(i));
            }
        }
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPlatform() {
        return this.platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getTerminal() {
        return this.terminal;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
