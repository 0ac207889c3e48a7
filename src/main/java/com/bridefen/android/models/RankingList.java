/*
 * A page of Ranking objects built from an XML string. The String constructor parses with a SAX
 * parser whose external entities are turned off and passes itself to a RankingHandler. Any
 * exception during setup or parsing comes back as ModelException. parseAttributes reads the
 * channel name and the total, result and start counters, and toString joins the text of each
 * ranking.
 */
package com.bridefen.android.models;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;

import com.bridefen.android.exception.ModelException;

public class RankingList extends ModelBase {
    private String channel;
    /**
     * Package-private rather than private, so code in this package can reach it directly as well
     * as through getResults; it is null until set.
     */
    List results;
    private int result;
    private int start;
    private int total;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With no results the string is empty. Otherwise each ranking's text is followed by a
        // semicolon, so two rankings a and b give "[a;b;]".
        if (this.results != null) {
            sb.append("[");
            for (Ranking r : (List<Ranking>) this.results) {
                sb.append(r.toString()).append(";");
            }
            sb.append("]");
        }
        return sb.toString();
    }

    public RankingList() {
        this.results = null;
    }

    public void parseAttributes(Attributes attributes) {
        if (attributes != null) {
            for (int i = 0; i < attributes.getLength(); i++) {
                if (attributes.getLocalName(i).equals("channel")) {
                    setChannel(attributes.getValue(i));
                } else if (attributes.getLocalName(i).equals("total")) {
                    // total, result and start go through Integer.parseInt, so a non-numeric value
                    // throws NumberFormatException.
                    setTotal(Integer.parseInt(attributes.getValue(i)));
                } else if (attributes.getLocalName(i).equals("result")) {
                    setResult(Integer.parseInt(attributes.getValue(i)));
                } else if (attributes.getLocalName(i).equals("start")) {
                    setStart(Integer.parseInt(attributes.getValue(i)));
                }
            }
        }
    }

    public RankingList(String xml) throws ModelException {
        ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes());
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // Must run on the factory before newSAXParser, so the created parser carries the
            // setting.
            OrderList.disableExternalEntities(spf);
            spf.newSAXParser().parse(is, new RankingHandler(this));
        } catch (Exception e) {
            throw new ModelException(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable th) {
                }
            }
        }
    }

    public List getResults() {
        return this.results;
    }

    public void setResults(List results) {
        this.results = results;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getResult() {
        return this.result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
