/*
 * SAX handler that builds a list of TextContent paragraphs from XML made of Paragraph and Span
 * elements. A Paragraph start creates a TextContent whose style comes from the element's
 * attributes. A Span start makes a style that inherits from that one, applies its own attributes
 * and records where it begins in the current TextSegment. Text inside a Span is appended to that
 * segment, and a Span end closes the style's range and adds it as a run. A Paragraph end flushes
 * the open segment into the paragraph and appends the paragraph to paragraphs.
 */
package com.bridefen.android.reader.parser;

import com.bridefen.android.reader.util.ColorParser;
import com.bridefen.android.reader.view.textview.TextContent;
import com.bridefen.android.reader.view.textview.TextSegment;
import com.bridefen.android.reader.view.textview.TextStyle;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class TextXmlHandler extends DefaultHandler {
	/**
	 * Completed paragraphs in the order their end tags appear.
	 */
	public List paragraphs = new ArrayList();

	public TextStyle style;
	/**
	 * Name of the last started element. endElement resets it to "", so any text that follows an
	 * end tag is dropped until the next start tag.
	 */
	public String Tag;
	public TextContent paragraph;
	public TextSegment segment;

	// 开始处理整个XML文档元素
	@Override
	public void startDocument() {

	}

	// 开始处理文档定义的一个命名空间
	@Override
	public void startPrefixMapping(String prefix, String uri) {
	}

	// 开始处理一个XML元素
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) {
		// Gives a Span outside any Paragraph a TextContent to attach to.
		if (paragraph == null) {
			paragraph = new TextContent();
		}
		// 获取元素标签,如果没有命名空间则使用qName
		if (localName != null && localName.length() > 0) {
			Tag = localName;
		} else {
			Tag = qName;
		}
		if (Tag.equals("Paragraph")) {
			paragraph = new TextContent();
			TextStyle st = new TextStyle();
			// 迭代处理元素的各个属性
			for (int i = 0; i < atts.getLength(); i++) {
				if (atts.getLocalName(i).equals("Foreground")) {
					st.foreground = ColorParser.parseColor(atts.getValue(i), null);
				} else if (atts.getLocalName(i).equals("Background")) {
					// A Background value starting with "#00" is skipped and leaves background
					// unset.
					if (!atts.getValue(i).startsWith("#00")) {
						st.background = ColorParser.parseColor(atts.getValue(i), null);
					}
				} else if (atts.getLocalName(i).equals("FontFamily")) {
					st.fontFamily = atts.getValue(i);
				} else if (atts.getLocalName(i).equals("FontSize")) {
					// Float.parseFloat throws NumberFormatException on a malformed number; nothing
					// here catches it, so it ends the parse.
					st.fontSize = Float.parseFloat(atts.getValue(i));
				} else if (atts.getLocalName(i).equals("FontStyle")) {
					if (atts.getValue(i).equalsIgnoreCase("Italic")) {
						st.italic = true;
					}
				} else if (atts.getLocalName(i).equals("FontWeight")) {
					if (atts.getValue(i).equalsIgnoreCase("Bold")) {
						st.bold = true;
					}
				} else if (atts.getLocalName(i).equals("TextDecoration")) {
					// Uses contains, so a value naming several decorations, such as "Underline
					// Strikethrough", sets each of them.
					if (atts.getValue(i).contains("Strikethrough")) {
						st.strikethrough = true;
					}
					if (atts.getValue(i).contains("Underline")) {
						st.underline = true;
					}
					if (atts.getValue(i).contains("Overline")) {
						st.overline = true;
					}
				}
			}
			paragraph.content = st;
		} else if (Tag.equals("Span")) {
			style = new TextStyle();
			style.inheritFrom(paragraph.content);
			if (segment == null) {
				segment = new TextSegment();
			}
			// Offsets are relative to the segment, not the paragraph. After "Hello " (6 chars), a
			// Span with "world" gets startOffset 6 and, at its end, endOffset 11.
			style.startOffset = segment.text.length();
			// 迭代处理元素的各个属性
			for (int i = 0; i < atts.getLength(); i++) {
				if (atts.getLocalName(i).equals("x")) {
					style.x = Float.parseFloat(atts.getValue(i));
				} else if (atts.getLocalName(i).equals("y")) {
					style.y = Float.parseFloat(atts.getValue(i));
				} else if (atts.getLocalName(i).equals("width")) {
					style.width = Float.parseFloat(atts.getValue(i));
				} else if (atts.getLocalName(i).equals("height")) {
					style.height = Float.parseFloat(atts.getValue(i));
				} else if (atts.getLocalName(i).equals("Foreground")) {
					style.foreground = ColorParser.parseColor(atts.getValue(i), null);
				} else if (atts.getLocalName(i).equals("Background")) {
					if (!atts.getValue(i).startsWith("#00")) {
						style.background = ColorParser.parseColor(atts.getValue(i), null);
					}
				} else if (atts.getLocalName(i).equals("FontFamily")) {
					style.fontFamily = atts.getValue(i);
				} else if (atts.getLocalName(i).equals("FontSize")) {
					style.fontSize = Float.parseFloat(atts.getValue(i));
				} else if (atts.getLocalName(i).equals("FontStyle")) {
					if (atts.getValue(i).equalsIgnoreCase("Italic")) {
						style.italic = true;
					}
				} else if (atts.getLocalName(i).equals("FontWeight")) {
					if (atts.getValue(i).equalsIgnoreCase("Bold")) {
						style.bold = true;
					}
				} else if (atts.getLocalName(i).equals("TextDecoration")) {
					if (atts.getValue(i).contains("Strikethrough")) {
						style.strikethrough = true;
					}
					if (atts.getValue(i).contains("Underline")) {
						style.underline = true;
					}
					if (atts.getValue(i).contains("Overline")) {
						style.overline = true;
					}
				} else if (atts.getLocalName(i).equals("LineBreak")) {
					// LineBreak="True" moves the segment built so far into the paragraph and
					// resets the offset to 0. This span's run then begins the new segment that is
					// created when its text arrives.
					if (atts.getValue(i).equalsIgnoreCase("True")) {
						paragraph.items.add(segment);
						segment = null;
						style.startOffset = 0;
					}
				}
			}
		}
	}

	// 处理在XML 文件中读到的字符
	@Override
	public void characters(char[] ch, int start, int length) {
		if (Tag.equals("Span")) {
			String str = new String(ch, start, length);
			if (segment == null) {
				segment = new TextSegment();
			}
			// SAX may deliver one text node in several chunks; each chunk is appended.
			segment.text += str;
		}
	}

	// 处理一个XML 元素结束
	@Override
	public void endElement(String namespaceURI, String localName, String qName) {
		Tag = "";
		// 获取元素标签,如果没有命名空间则使用qName
		String name;
		if (localName != null && localName.length() > 0) {
			name = localName;
		} else {
			name = qName;
		}
		// The paragraph field is not reset here; the next Paragraph start replaces it.
		if (name.equals("Paragraph")) {
			if (segment != null) {
				paragraph.items.add(segment);
				segment = null;
			}
			paragraphs.add(paragraph);
		} else if (name.equals("Span") && segment != null) {
			// A span whose LineBreak cleared the segment and that had no text finds segment null
			// and adds no run.
			style.endOffset = segment.text.length();
			segment.runs.add(style);
		}
	}

	// 结束文档的处理
	@Override
	public void endDocument() {
	}
}
