/*
 * Parses book files with XmlParser. The shipped singlebook and singlenews samples are opened from
 * the app's assets through Robolectric. Inline strings cover a malformed size, a title broken by
 * an entity and a line-break span. A page file that does not exist is also read. content.opf goes
 * through parseBook to a Document, and each page file goes through parsePages, which fills and
 * returns a PageNode whose title and description the helper page() sets first. The assertions pin
 * down concrete parsed values such as sizes, offsets, counts and texts.
 */
package com.bridefen.android.reader.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridefen.android.reader.model.Document;
import com.bridefen.android.reader.model.ImageRegion;
import com.bridefen.android.reader.model.Interaction;
import com.bridefen.android.reader.model.Node;
import com.bridefen.android.reader.model.PageNode;
import com.bridefen.android.reader.view.textview.TextContent;
import com.bridefen.android.reader.view.textview.TextSegment;
import com.bridefen.android.reader.view.textview.TextStyle;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reads the shipped books from the app's assets, as the reader does in display mode 0. */
@RunWith(RobolectricTestRunner.class)
public class BookParsingTest {

	private static InputStream asset(String path) throws IOException {
		return RuntimeEnvironment.getApplication().getAssets().open(path);
	}

	/**
	 * The title takes the page id and the description takes its href. The href is resolved inside
	 * the book's asset folder.
	 */
	private static PageNode page(String book, String id, String href) throws IOException {
		PageNode node = new PageNode();
		node.setTitle(id);
		node.setDescription(href);
		return new XmlParser().parsePages(asset(book + "/" + href), node);
	}

	@Test
	public void singlebook() throws IOException {
		Document doc = new XmlParser().parseBook(asset("singlebook/content.opf"));
		assertEquals("Sample Book", doc.getBook().getTitle());
		assertEquals(768, doc.getInfo().getHeight());
		// The theme keeps the spine order, with the hidden page h1 between p1 and p2.
		assertEquals(Arrays.asList("p1", "h1", "p2"), doc.getTheme().getPages());
		// The archive's third node is the hidden page, which is recognised by its encoding.
		Node hidden = doc.getArchive().getNodes().get(2);
		assertEquals("Application/x-BrideFen-Hidden", hidden.getEncoding());
		// p2a.xml is the first child of the second archive node, nested under that chapter rather
		// than listed in the spine.
		assertEquals("p2a.xml", doc.getArchive().getNodes().get(1).getChildren().get(0).getHref());

		PageNode p1 = page("singlebook", "p1", "p1.xml");
		assertEquals("p1", p1.getTitle());
		assertEquals(1, p1.getLevel());
		// The tenth item, at index 9, is the hidden-page link.
		assertEquals("hiddenPage", p1.getItems().get(9).getType());
		ImageRegion share = p1.getButtons().get(0);
		assertEquals(1, share.getType());
		assertEquals(200, share.getY());
		// The first button's share info parses to a start offset of TARGET_ALL.
		assertEquals(ShareInfoParser.TARGET_ALL, new ShareInfoParser(share).parse().getStartOffset());

		PageNode p2 = page("singlebook", "p2", "p2.xml");
		Interaction swipe = p2.getAnnotations().get(0);
		assertEquals("img/blue.png", swipe.getPages().get(1).getSections().get(0).getTitle());
		assertEquals(1, p2.getAnnotations().get(1).getPages().get(1).getRotation());
		assertEquals(-1, p2.getChapters().get(0).getDepth());
		// Chunk sizes and note offsets come back as longs: 500 for the second chunk and 1000 for
		// the first note.
		assertEquals(500L, p2.getChapters().get(0).getChunks().get(1).getSize());
		assertEquals(1000L, p2.getNotes().get(0).getOffset().longValue());

		PageNode p2a = page("singlebook", "p2a", "p2a.xml");
		assertEquals("beep.wav", p2a.getLayers().get(0).getName());
		assertEquals("clip.mp4", p2a.getAssets().get(0).getAttributes().get(0).getValue());
	}

	@Test
	public void singlenews() throws IOException {
		assertEquals("Sample News", new XmlParser().parseBook(asset("singlenews/content.opf")).getBook().getTitle());
		PageNode n1 = page("singlenews", "n1", "n1.xml");
		// The bracketed tags in news text are kept as written inside the element text.
		assertEquals("<栏目#101>Headlines", n1.getImageElements().get(0).getText());
		Interaction paper = n1.getAnnotations().get(0);
		assertEquals("<图片#101>#1", paper.getPages().get(0).getImages().get(0).getText());
		assertTrue(paper.getPages().get(2).getImages().get(0).getText().contains("<列表#标题#[1,3]>"));
		PageNode menu = page("singlenews", "menu", "bridefen_vcpaper_menu.xml");
		assertEquals(60, menu.getEmbeddedObject().getHeight());
		assertEquals("<页面标题>", menu.getImageElements().get(0).getText());
	}

	@Test
	public void malformedOpfStopsAtTheBadSize() {
		// "wide" is not a number, so parsing stops at the layout. Neither the info nor the
		// following spine is set, and the Document is still returned rather than an exception
		// thrown.
		String opf = "<package><dmm><layout width=\"wide\" height=\"768\"/></dmm>"
				+ "<spine><itemref idref=\"p1\"/></spine></package>";
		Document doc = new XmlParser().parseBook(new ByteArrayInputStream(opf.getBytes()));
		assertNull(doc.getInfo());
		assertNull(doc.getTheme());
	}

	@Test
	public void opfTitleSplitByAnEntityIsKeptWhole() {
		// The parser gets the title text in pieces around &amp;, and joins them into one title.
		String opf = "<opf:package><metadata><dc:title>Tom &amp; Jerry</dc:title></metadata></opf:package>";
		assertEquals("Tom & Jerry", new XmlParser().parseBook(new ByteArrayInputStream(opf.getBytes())).getBook().getTitle());
	}

	@Test
	public void lineBreakSpanStartsANewSegment() {
		// parseList takes the XML as a string. The span marked LineBreak starts a second segment,
		// and that segment's style run restarts at offset 0.
		List paragraphs = new XmlParser().parseList("<Text><Paragraph><Span>ab</Span><Span LineBreak=\"True\">cd</Span></Paragraph></Text>");
		TextSegment second = (TextSegment) ((TextContent) paragraphs.get(0)).items.get(1);
		assertEquals("cd", second.text);
		assertEquals(0, ((TextStyle) second.runs.get(0)).startOffset);
	}

	@Test
	public void missingPageFileLeavesTheNodeUnparsed() {
		PageNode node = new PageNode();
		node.setTitle("p9");
		// With the File overload and no such file, the given node comes back as it was: its title
		// is kept, its level stays 0 and it has no items.
		PageNode result = new XmlParser().parsePages(new File("no/such/p9.xml"), node);
		assertEquals("p9", result.getTitle());
		assertEquals(0, result.getLevel());
		assertTrue(result.getItems().isEmpty());
	}
}
