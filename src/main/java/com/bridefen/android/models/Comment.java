/*
 * A single comment read from XML attributes: id, time, score, author and content. parseAttributes
 * does nothing for a null attribute set, and fields whose attribute is missing keep their previous
 * values.
 */
package com.bridefen.android.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xml.sax.Attributes;

public class Comment extends ModelBase {
    private String author;
    private String content;
    private int id;
    /**
     * score is an Integer, so it stays null until a score attribute arrives, unlike id, which
     * defaults to 0.
     */
    private Integer score;
    private Date time;

    public void parseAttributes(Attributes attributes) {
        if (attributes != null) {
            for (int i = 0; i < attributes.getLength(); i++) {
                if (attributes.getLocalName(i).equals("id")) {
                    // id and score go through Integer.parseInt, so a non-numeric value throws
                    // NumberFormatException and stops the loop.
                    setId(Integer.parseInt(attributes.getValue(i)));
                } else if (attributes.getLocalName(i).equals("time")) {
                    try {
                        // time is read with the yyyy-MM-dd HH:mm:ss pattern in the default time
                        // zone. Text that cannot be parsed is replaced by the current time instead
                        // of failing.
                        setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(attributes.getValue(i)));
                    } catch (ParseException e) {
                        setTime(new Date());
                    }
                } else if (attributes.getLocalName(i).equals("score")) {
                    setScore(Integer.valueOf(Integer.parseInt(attributes.getValue(i))));
                } else if (attributes.getLocalName(i).equals("author")) {
                    setAuthor(attributes.getValue(i));
                } else if (attributes.getLocalName(i).equals("content")) {
                    setContent(attributes.getValue(i));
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

    public Date getTime() {
        return this.time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Integer getScore() {
        return this.score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
