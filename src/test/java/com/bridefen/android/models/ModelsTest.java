/*
 * Parses XML replies straight into models, without a server. The news test expects items only for
 * news elements inside list, each taking the url of its first picture, or null when it has none.
 * The comment test expects the total attribute and each comment's author and text, and a reply
 * with a non-numeric total and an unclosed element must raise ModelException.
 */
package com.bridefen.android.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bridefen.android.exception.ModelException;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

	@Test
	public void newsListReadsItemsAndFirstPicture() throws Exception {
		NewsList list = new NewsList("<r><list>"
				+ "<news id=\"7\" name=\"Title\" time=\"2026-01-02 03:04:05\" url=\"http://h/a\">"
				+ "<picture url=\"p1.png\"/><picture url=\"p2.png\"/></news>"
				+ "<news id=\"8\" name=\"Other\"/></list>"
				+ "<news id=\"9\" name=\"too shallow\"/></r>");
		// The third news element sits directly under the root rather than inside list, so it is
		// not counted.
		assertEquals(2, list.getItems().size());
		assertEquals(7, list.getItems().get(0).getId());
		// p2.png is ignored because only the first picture's url is kept.
		assertEquals("p1.png", list.getItems().get(0).getPictureUrl());
		assertNull(list.getItems().get(1).getPictureUrl());
	}

	@Test
	public void commentListKeepsTotalAndText() throws Exception {
		CommentList list = new CommentList("<r><comments total=\"12\">"
				+ "<comment id=\"1\" author=\"ann\" score=\"4\">nice</comment></comments></r>");
		assertEquals(12, list.getTotal());
		Comment comment = (Comment) list.getComments().get(0);
		assertEquals("ann", comment.getAuthor());
		assertEquals("nice", comment.getContent());
	}

	@Test(expected = ModelException.class)
	public void malformedReplyIsModelException() throws Exception {
		new CommentList("<r><comments total=\"x\"></r>");
	}
}
