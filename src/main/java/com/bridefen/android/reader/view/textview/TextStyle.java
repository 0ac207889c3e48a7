package com.bridefen.android.reader.view.textview;

/**
 * The style of a paragraph or of a run of text in it: TextXmlHandler fills it from the rich-text
 * XML, MyTextView draws with it and keeps the run's measured baseline and spacing in it.
 */
public class TextStyle {
	public int foreground;
	public int background;
	public String fontFamily;
	public float fontSize;
	public boolean italic;
	public boolean bold;
	public boolean strikethrough;
	public boolean underline;
	public boolean overline;
	public float x;
	public float y;
	public float width;
	public float height;
	public int startOffset;
	public int endOffset;
	public boolean measured;
	public float baseline;
	public float spacing;

	/** Starts a run from its paragraph's style. */
	public void inheritFrom(TextStyle paragraph) {
		// Copies only colours, font and decorations; position, size, offsets and the measured
		// fields keep their current values.
		foreground = paragraph.foreground;
		background = paragraph.background;
		fontFamily = paragraph.fontFamily;
		fontSize = paragraph.fontSize;
		italic = paragraph.italic;
		bold = paragraph.bold;
		strikethrough = paragraph.strikethrough;
		underline = paragraph.underline;
		overline = paragraph.overline;
	}
}
