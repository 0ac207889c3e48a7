/*
 * Checks the shelf's two jobs on a book whose download is under way: a tap on the cover sends a
 * pause request to the online service, and in edit mode the badge plus the dialog's confirm sends
 * a delete that also removes the book's record and its shelf entry. The test gives the application
 * a binder from the real service, registers a download request for package 201, seeds the book
 * list and the record, then hosts ShelfFragment in a plain FragmentActivity. The order matters:
 * the grid is only read after the main looper has run the fragment transaction.
 */
package com.bridefen.android.pad.down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;

import com.bridefen.android.db.BookRecordDao;
import com.bridefen.android.models.Book;
import com.bridefen.android.online.service.OnlineService;
import com.bridefen.android.online.service.OnlineServiceStub;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.pad.screen.home.ShelfFragment;
import com.bridefen.android.pad.screen.home.ShelfItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shelf's jobs on a downloading book: pause from its state button, delete from its badge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ShelfTest {

	@Test
	public void pauseAndDeleteFromTheShelf() throws Exception {
		MyApplication app = MyApplication.instance;
		// The application reaches the service through this field, so it is set before the shelf is
		// built.
		app.onlineService = OnlineServiceStub.asInterface(Robolectric.setupService(OnlineService.class).onBind(new Intent()));
		Book book = new Book("<r><content id=\"101\" name=\"Single Book\" date=\"2014-05-01\"><package id=\"201\" fee=\"0\" url=\"x\"/></content></r>");
		DownloadRequest request = new DownloadRequest();
		request.setId(201);
		request.setContent(book);
		// The request starts at status 1 and is switched to 3 on this same object just before the
		// cover tap.
		request.setStatus(1);
		DownloadHelper.getInstance(app).add(request);
		MyApplication.books.clear();
		MyApplication.books.add(book);
		// Record status 0 for package 201; after the delete, getBookStatus for it answers -1.
		new BookRecordDao(app).saveRecord(201, 0, null);
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		ShelfFragment shelf = new ShelfFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shelf, "shelf").commit();
		// The fragment transaction only runs when the main looper is idled, so before this the
		// grid has no children.
		shadowOf(Looper.getMainLooper()).idle();
		ShelfItem item = (ShelfItem) ((GridView) activity.findViewById(R.id.shelf_grid)).getChildAt(0);

		// The item is redrawn as DownloadState.down for package 201, so the cover tap that follows
		// reads a book being downloaded.
		request.setStatus(3);
		shelf.updateItemState(com.bridefen.android.pad.screen.home.DownloadState.down, 201);
		item.coverImage.performClick();
		// The pause request goes out as a started service intent, and its "action" extra is read
		// back here.
		assertEquals("pause", shadowOf(app).getNextStartedService().getStringExtra("action"));

		shelf.toggleEditMode();
		shadowOf(Looper.getMainLooper()).idle();
		// The item is looked up again after toggling edit mode and idling, so the badge is checked
		// on the grid's current child.
		item = (ShelfItem) ((GridView) activity.findViewById(R.id.shelf_grid)).getChildAt(0);
		assertEquals(View.VISIBLE, item.badge.getVisibility());
		item.badge.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// performClick returns true only when a click listener ran, so this also proves the
		// confirm button is wired.
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick());
		assertEquals("delete", shadowOf(app).getNextStartedService().getStringExtra("action"));
		assertEquals(-1, new BookRecordDao(app).getBookStatus(201));
		assertEquals(0, MyApplication.books.size());
	}
}
