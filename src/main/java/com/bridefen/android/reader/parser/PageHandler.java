/*
 * Builds a PageNode from the SAX events of one page file. startElement turns each known element
 * into a model object and adds it to a list of the page. The container elements video, series,
 * interaction and slide are kept in fields, so that their child elements param, frame, slide and
 * section attach to them, and endElement clears those fields again. Sound and text elements go to
 * the current slide when one is open, and to the page otherwise. Character data gathers in chars
 * between tag boundaries and becomes the label of a button or the text of a text element.
 */
package com.bridefen.android.reader.parser;

import com.bridefen.android.reader.model.Asset;
import com.bridefen.android.reader.model.BookInfo2;
import com.bridefen.android.reader.model.Chapter;
import com.bridefen.android.reader.model.Chunk;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.model.ImageRegion;
import com.bridefen.android.reader.model.Interaction;
import com.bridefen.android.reader.model.Layer;
import com.bridefen.android.reader.model.NamedRef;
import com.bridefen.android.reader.model.Note;
import com.bridefen.android.reader.model.Page;
import com.bridefen.android.reader.model.PageNode;
import com.bridefen.android.reader.model.Region;
import com.bridefen.android.reader.model.Section;
import com.bridefen.android.reader.model.TextPair;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for a page file (vocabulary in README). Fills page, which XmlParser may preset with
 * the table-of-contents node; its title and description are kept. Missing text attributes read
 * as "", missing numbers as 0; a non-integer number aborts the parse.
 */
public class PageHandler extends DefaultHandler {
	/**
	 * Public so the caller can preset it before parsing and read the result afterwards.
	 */
	public PageNode page = new PageNode();
	private Interaction interaction;
	private Page slide;
	private Asset video;
	private Chapter series;
	private ImageRegion button;
	private ImageElement text;
	/**
	 * Text since the last start or end tag, so a label is only the text after the element's last
	 * child tag.
	 */
	private StringBuilder chars = new StringBuilder();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes a) {
		// Namespace-aware parsers fill localName, while others leave it empty and only qName
		// carries the name, so either kind of parser works.
		String name = localName == null || localName.length() == 0 ? qName : localName;
		chars.setLength(0);
		if (name.equals("page")) {
			page.setId(str(a, "id"));
			// These three use getValue directly, so an absent attribute stays null instead of
			// becoming "".
			page.setViewport(a.getValue("viewport"));
			page.setColumnName(a.getValue("column"));
			page.setDefaultTitle(a.getValue("default"));
			// The page width and height go into a BookInfo2 attached as the embedded object; an
			// absent width or height reads as 0.
			BookInfo2 size = new BookInfo2();
			size.setWidth(num(a, "width"));
			size.setHeight(num(a, "height"));
			page.setEmbeddedObject(size);
		} else if (name.equals("region")) {
			Region r = new Region();
			r.setType(str(a, "type"));
			r.setHref(str(a, "href"));
			r.setScrollX(num(a, "x"));
			r.setScrollY(num(a, "y"));
			// The w and h attributes are stored in the layer and zoom fields.
			r.setLayer(num(a, "w"));
			r.setZoom(num(a, "h"));
			r.setName(str(a, "name"));
			// Music stays null when absent, unlike the str fields.
			r.setBackgroundMusic(a.getValue("music"));
			// Null unless the element has a track attribute.
			r.setRef(ref(a));
			page.getItems().add(r);
		} else if (name.equals("button")) {
			// Kept in a field so that endElement can give it the text inside the element as its
			// label.
			button = new ImageRegion();
			button.setType(num(a, "action"));
			button.setX(num(a, "x"));
			button.setY(num(a, "y"));
			button.setWidth(num(a, "w"));
			button.setHeight(num(a, "h"));
			button.setUrl(str(a, "src"));
			page.getButtons().add(button);
		} else if (name.equals("audio")) {
			Layer l = new Layer();
			l.setLeft(num(a, "x"));
			l.setTop(num(a, "y"));
			l.setRight(num(a, "w"));
			l.setBottom(num(a, "h"));
			l.setMarginX(num(a, "barx"));
			l.setMarginY(num(a, "bary"));
			l.setPaddingX(num(a, "barw"));
			l.setPaddingY(num(a, "barh"));
			// Layer fields hold audio attributes under other names: src in name, mode in href,
			// loop count in order, the autoplay flag in hidden, and icon, playicon and bar in
			// target, align and visibility.
			l.setName(str(a, "src"));
			l.setHref(str(a, "mode"));
			l.setOrder(num(a, "loop"));
			// Only the exact string "true" sets the flag; an absent attribute compares as not
			// equal and gives false.
			l.setHidden("true".equals(a.getValue("autoplay")));
			l.setTarget(str(a, "icon"));
			l.setAlign(str(a, "playicon"));
			l.setVisibility(str(a, "bar"));
			page.getLayers().add(l);
		} else if (name.equals("video")) {
			// Stays current until the closing video tag, so the param elements inside add to it.
			video = new Asset();
			video.setX(num(a, "x"));
			video.setY(num(a, "y"));
			video.setWidth(num(a, "w"));
			video.setHeight(num(a, "h"));
			video.setIdentifier(str(a, "mode"));
			video.setSource(str(a, "end"));
			video.setMimeType(str(a, "poster"));
			video.setRef(ref(a));
			page.getAssets().add(video);
		} else if (name.equals("param") && video != null) {
			// A param outside a video is dropped by the video != null test above.
			video.getAttributes().add(new TextPair(str(a, "name"), str(a, "value")));
		} else if (name.equals("series")) {
			// Stays current until the closing series tag, so the frame elements inside add to its
			// chunks.
			series = new Chapter();
			series.setX(num(a, "x"));
			series.setY(num(a, "y"));
			series.setWidth(num(a, "w"));
			series.setHeight(num(a, "h"));
			series.setSummary(str(a, "axis"));
			series.setTimestamp(num(a, "delay"));
			series.setLocked("true".equals(a.getValue("autoplay")));
			series.setExpanded("true".equals(a.getValue("touch")));
			series.setVisible("true".equals(a.getValue("reverse")));
			// loop="true" is stored as depth -1, any other value or none as 0.
			series.setDepth("true".equals(a.getValue("loop")) ? -1 : 0);
			page.getChapters().add(series);
		} else if (name.equals("frame") && series != null) {
			Chunk c = new Chunk();
			c.setName(str(a, "src"));
			c.setSize(num(a, "time"));
			series.getChunks().add(c);
		} else if (name.equals("sound")) {
			// A sound inside an open slide goes to that slide's sounds, and anywhere else to the
			// page's notes.
			Note n = new Note();
			n.setId(str(a, "id"));
			n.setText(str(a, "src"));
			// The int delay is widened to the Long the Note takes.
			n.setOffset(Long.valueOf(num(a, "delay")));
			n.setCount(num(a, "count"));
			n.setLevel(num(a, "loop"));
			(slide != null ? slide.getSounds() : page.getNotes()).add(n);
		} else if (name.equals("interaction")) {
			// Stays current until the closing interaction tag, so the slides nest in it.
			interaction = new Interaction();
			interaction.setType(str(a, "type"));
			interaction.setMode(str(a, "mode"));
			interaction.setTarget(str(a, "axis"));
			interaction.setStartX(num(a, "x"));
			interaction.setStartY(num(a, "y"));
			interaction.setEndX(num(a, "w"));
			interaction.setEndY(num(a, "h"));
			interaction.setDuration(num(a, "duration"));
			interaction.setInterval(num(a, "interval"));
			interaction.setEnabled("true".equals(a.getValue("autoplay")));
			page.getAnnotations().add(interaction);
		} else if (name.equals("slide") && interaction != null) {
			// Only made inside an open interaction; a slide elsewhere is ignored.
			slide = new Page();
			// The index is the number of slides already added, so the first slide gets 0 and the
			// third gets 2. A slide without a key also takes that index as its rotation, so a
			// keyless third slide gets rotation 2.
			int index = interaction.getPages().size();
			slide.setIndex(index);
			slide.setRotation(a.getValue("key") == null ? index : num(a, "key"));
			slide.setLabel(str(a, "label"));
			slide.setBackgroundColor(str(a, "background"));
			slide.setOffsetX(num(a, "offsetx"));
			slide.setOffsetY(num(a, "offsety"));
			interaction.addPage(slide);
		} else if (name.equals("section") && slide != null) {
			// Only made inside an open slide; a section elsewhere is dropped.
			Section s = new Section();
			s.setX(num(a, "x"));
			s.setY(num(a, "y"));
			s.setWidth(num(a, "w"));
			s.setHeight(num(a, "h"));
			s.setTitle(str(a, "src"));
			slide.getSections().add(s);
		} else if (name.equals("text")) {
			// Kept for endElement, which sets its text. Inside a slide it goes to the slide's
			// images, otherwise to the page's image elements.
			text = new ImageElement();
			text.setMarginLeft(num(a, "x"));
			text.setMarginTop(num(a, "y"));
			text.setWidth(num(a, "w"));
			text.setHeight(num(a, "h"));
			text.setFontSize(num(a, "size"));
			text.setColor(str(a, "background"));
			text.setBackgroundColor(str(a, "color"));
			text.setAlt(str(a, "alt"));
			(slide != null ? slide.getImages() : page.getImageElements()).add(text);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may deliver one run of text in several calls, so the pieces are appended.
		chars.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String name = localName == null || localName.length() == 0 ? qName : localName;
		if (name.equals("button")) {
			// The trimmed text after the button's last inner tag becomes its label.
			button.setLabel(chars.toString().trim());
		} else if (name.equals("text")) {
			text.setText(chars.toString().trim());
		} else if (name.equals("slide")) {
			// Clearing the slide sends later sounds and texts to the page again.
			slide = null;
		} else if (name.equals("interaction")) {
			interaction = null;
		} else if (name.equals("video")) {
			// After this, a param outside any video is ignored.
			video = null;
		} else if (name.equals("series")) {
			series = null;
		}
		// Reset after every end tag, so the text between sibling elements never reaches a parent's
		// label.
		chars.setLength(0);
	}

	/**
	 * A missing text attribute reads as "".
	 */
	private static String str(Attributes a, String name) {
		String v = a.getValue(name);
		return v == null ? "" : v;
	}

	/**
	 * A missing number reads as 0. Surrounding blanks are trimmed, so " 40 " gives 40, but "12.5"
	 * or "" throws NumberFormatException and ends the parse.
	 */
	private static int num(Attributes a, String name) {
		String v = a.getValue(name);
		return v == null ? 0 : Integer.parseInt(v.trim());
	}

	// A track attribute gives the element a tracking ref (path = track, name = trackname).
	private static NamedRef ref(Attributes a) {
		// Only elements with a track attribute get a tracking ref.
		if (a.getValue("track") == null)
			return null;
		NamedRef r = new NamedRef();
		r.setPath(a.getValue("track"));
		r.setName(str(a, "trackname"));
		return r;
	}
}
