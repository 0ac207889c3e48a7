/*
 * Robolectric tests that drive the store launcher, home screen, store grid, detail dialog,
 * download service, reader, share and ad flows against a local StubServer serving stubs/data and
 * the app's assets. setUp points AppPaths.httpPrefix at that server, binds OnlineService to a real
 * instance and resets MyApplication.user, channelCache and books; it does not reset downloadDir,
 * updateInfo or product. waitFor awaits background work by polling a condition while advancing the
 * main looper. openHome passes the licence check and waits for the first page of ten tiles, and
 * openDetail and openDownloadList both start from it.
 */
package com.bridefen.android.screen.pad.slshjqk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bridefen.android.AppPaths;
import com.bridefen.android.TestClock;
import com.ad.banner.BannerView;
import com.bridefen.android.ad.AdEngineService;
import com.bridefen.android.ad.third.ThirdAdConfig;
import com.bridefen.android.advertise.wigdet.AdLayout;
import com.bridefen.android.models.OrderList;
import com.bridefen.android.models.Product;
import com.bridefen.android.online.service.OnlineService;
import com.bridefen.android.pad.api.LicenseResult;
import com.bridefen.android.pad.down.DownloadService;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.pad.screen.home.BookItem;
import com.bridefen.android.pad.screen.home.DownloadState;
import com.bridefen.android.pad.screen.home.HomeActivity;
import com.bridefen.android.pad.screen.home.LayoutMetrics;
import com.bridefen.android.pad.screen.home.MainTabFragment;
import com.bridefen.android.pad.screen.home.OrderActivity;
import com.bridefen.android.pad.screen.home.ShelfItem;
import com.bridefen.android.pad.screen.share.ShareControlActivity;
import com.bridefen.android.pad.test.StartActivity;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.stubs.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The store app's launcher and the store behind the licence check. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	/**
	 * Started fresh in each setUp and stopped in tearDown; the free-book test also takes its
	 * monitor while it inspects the shelf.
	 */
	private StubServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		// native graphics looks up its JDK classes on first use; from an app's background thread that aborts the JVM
		Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(16));
		// Both roots are relative paths, so the tests must run from the module directory for the
		// stub to find its data.
		server = new StubServer(new File("stubs/data"), new File("src/main/assets"));
		AppPaths.httpPrefix = server.getBaseUrl();
		app = RuntimeEnvironment.getApplication();
		// Marks external storage as mounted so code that checks the storage state goes ahead
		// instead of giving up.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Robolectric does not run bindService on its own; this maps the OnlineService intent to a
		// binder from a real, set-up service instance.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, OnlineService.class),
				new ComponentName(app, OnlineService.class),
				Robolectric.setupService(OnlineService.class).onBind(new Intent()));
		// Robolectric can reuse a sandbox across tests, so these statics may still hold a previous
		// test's user, channels or shelf.
		MyApplication.user = null;
		MyApplication.channelCache.clear();
		MyApplication.books.clear();
	}

	@After
	public void tearDown() {
		// Stops the stub so the next setUp can start its own.
		server.stop();
	}

	/**
	 * Calls done until it returns true. Before each retry it asserts fewer than 100 tries, sleeps
	 * 100 ms so background threads progress, then advances the main looper two seconds so posted
	 * and delayed tasks run. A condition true at once costs nothing. One that never holds fails
	 * when i reaches 100, after about 10 s of real time and 200 s of looper time. Conditions may
	 * click; they are re-run each round.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; !done.call(); i++) {
			assertTrue(i < 100);
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		}
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void refusedLicenceShowsTheErrorAndOpensHome() throws Exception {
		IndependentPadActivity activity = Robolectric.buildActivity(IndependentPadActivity.class).setup().get();
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes what it returns, so the captured intent is stored for the
		// asserts below.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(activity.getString(R.string.net_info_no_userID_403), ShadowToast.getTextOfLatestToast());
		assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
		// Home is opened with fragment 1 here; a passed check or an ad leads to fragment 2.
		assertEquals(1, next[0].getIntExtra("fragment", 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void launcherSizesTheShelfUnderACommaDecimalLocale() {
		// Locale.GERMANY writes decimals with a comma. The finally restores the previous default
		// so later tests in this JVM are unaffected.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			Robolectric.buildActivity(IndependentPadActivity.class).setup();
			// The launcher computes the shelf's cover width as it sets up; it must stay positive
			// under the comma locale.
			assertTrue(LayoutMetrics.getCoverWidth() > 0);
		} finally {
			Locale.setDefault(locale);
		}
	}

	/** Behind the check: the channels loaded, home started, the first channel's first page shown. */
	private HomeActivity openHome() throws Exception {
		// The stub's licence answer must be 200; every test that opens home relies on this.
		assertEquals(200, LicenseResult.getInstance().check(app));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Ten tiles make up the store's first page; the adapter fills only after the channel
		// request returns.
		waitFor(() -> grid(home).getAdapter().getCount() == 10);
		return home;
	}

	/**
	 * Looked up again on each call instead of cached, so conditions passed to waitFor always read
	 * the current grid.
	 */
	private static GridView grid(HomeActivity home) {
		return ((PullToRefreshGridView) home.findViewById(R.id.pull_refresh_grid)).f();
	}

	@Test
	public void pullUpLoadsTheNextPage() throws Exception {
		HomeActivity home = openHome();
		PullToRefreshGridView pull = (PullToRefreshGridView) home.findViewById(R.id.pull_refresh_grid);
		// Selecting position 9, the last of ten tiles, puts the grid at its end, where an upward
		// drag can pull for more.
		pull.f().setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		// Down at y=500, then a move to y=100, is a 400-pixel upward drag on the pull view.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 100, 0));
		// The next page holds one more book, so the count goes from 10 to 11.
		waitFor(() -> pull.f().getAdapter().getCount() == 11);
	}

	@Test
	public void channelMenuOpensTheEmptyChannelAndBack() throws Exception {
		HomeActivity home = openHome();
		ListView menu = (ListView) home.findViewById(R.id.channel_listview);
		// performItemClick needs a row view; getView with a null convertView builds a fresh one
		// for position 1, the Culture channel.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 0);
		// Culture has no books, so the grid's empty text shows instead of tiles.
		waitFor(() -> home.getString(R.string.empty_content).equals(
				((TextView) home.findViewById(R.id.empty_text)).getText().toString()));
		assertEquals("Culture", ((TextView) home.findViewById(R.id.title_text)).getText().toString());
		// Position 0 returns to the first channel, whose ten books load again.
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		waitFor(() -> grid(home).getAdapter().getCount() == 10);
	}

	@Test
	public void newerServerVersionIsOffered() throws Exception {
		assertEquals(200, LicenseResult.getInstance().check(app));
		// Holds user 1 and a client lastversion of 2.0 for home to compare with the installed
		// version as it starts.
		MyApplication.updateInfo = new Product("<r><user id=\"1\"/><client lastversion=\"2.0\"/></r>");
		Robolectric.buildActivity(HomeActivity.class).setup();
		// The update prompt is a dialog that home shows during setup, read here by its title view.
		TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text);
		assertEquals(app.getString(R.string.update_title), title.getText().toString());
		// "you have" is the installed version
		String installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
		// The message is formatted with the installed version first and the server's 2.0 second.
		assertEquals(app.getString(R.string.update_message, installed, "2.0"), message.getText().toString());
	}

	/**
	 * A free book of the store (Book 3: the download tests leave 201 queued) downloads, shows on
	 * the shelf at its start (the held server answers nothing), completes and opens in the reader,
	 * and after a restart still opens from the shelf.
	 */
	@Test
	@Config(shadows = TestClock.class)
	public void freeBookDownloadsToTheShelfAndOpensInTheReader() throws Exception {
		// Downloads go under this test's cache directory, so the book directory used below is
		// downloadDir plus the book ID.
		AppPaths.downloadDir = app.getCacheDir() + "/books/";
		// Robolectric's media player needs media info for each data source; this gives every
		// source 60 000 ms of duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		HomeActivity home = openHome();
		// Tile index 2 is Book 3; its Download button asks for the download.
		grid(home).getAdapter().getView(2, null, grid(home)).findViewById(R.id.download).performClick();
		Intent[] next = new Intent[1];
		// Started services are removed as they are read, so the loop skips any that are not
		// DownloadService until that one arrives.
		waitFor(() -> (next[0] = shadowOf(app).getNextStartedService()) != null
				&& next[0].getComponent().getClassName().equals(DownloadService.class.getName()));
		ShelfItem item;
		synchronized (server) {
			// Robolectric does not run started services, so the test starts DownloadService itself
			// with the captured intent and start ID 1.
			Robolectric.setupService(DownloadService.class).onStartCommand(next[0], 0, 1);
			// The store icon switches to the shelf, where the new book is the first child.
			home.findViewById(R.id.store_icon).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			item = (ShelfItem) ((GridView) home.findViewById(R.id.shelf_grid)).getChildAt(0);
			// With the lock held the book must still be at its start: tagged down, with its
			// progress bar showing.
			assertEquals(DownloadState.down, item.coverImage.getTag());
			assertEquals(View.VISIBLE, item.progressBar.getVisibility());
		}
		// Once the lock is released the download can finish, and the cover's tag turns to read.
		waitFor(() -> item.coverImage.getTag() == DownloadState.read);
		assertEquals("Book 3 is on the shelf", ShadowToast.getTextOfLatestToast());
		// The click is retried until it is handled and the reader's intent appears.
		waitFor(() -> item.findViewById(R.id.item_cover).performClick()
				&& (next[0] = shadowOf(home).getNextStartedActivity()) != null);
		// The reader is pointed at the book's directory, named after book ID 203.
		assertEquals(AppPaths.downloadDir + "203", next[0].getStringExtra("rootPath"));
		ActivityController<Reader> reader = Robolectric.buildActivity(Reader.class, next[0]).setup();
		// The reader builds from that directory; two page views in its container show that it
		// loaded.
		assertEquals(2, reader.get().pageContainer.getChildCount());
		// Driving the reader through pause, stop and destroy ends its lifecycle before home is
		// rebuilt.
		reader.pause().stop().destroy();
		// the app starts again: the shelf held in memory is gone, the stored book is on it again
		MyApplication.books.clear();
		// A second home stands for a fresh start; its shelf can only come from what the download
		// stored.
		HomeActivity again = openHome();
		again.findViewById(R.id.store_icon).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShelfItem stored = (ShelfItem) ((GridView) again.findViewById(R.id.shelf_grid)).getChildAt(0);
		waitFor(() -> stored.findViewById(R.id.item_cover).performClick()
				&& (next[0] = shadowOf(again).getNextStartedActivity()) != null);
		// The stored book opens from the same directory as before the restart.
		assertEquals(AppPaths.downloadDir + "203", next[0].getStringExtra("rootPath"));
	}

	/** Signed in, the account screen's download list of the store's 10 books. */
	private static ListView openDownloadList(HomeActivity home) throws Exception {
		// A user with ID 1 is enough for the account screen to treat the app as signed in.
		MyApplication.user = new Product();
		MyApplication.user.setId("1");
		home.findViewById(R.id.account_icon).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The tabs live in the child fragment manager of the settings fragment, found by its tag.
		FragmentManager tabs = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.SETTING_TAG)
				.getChildFragmentManager();
		tabs.findFragmentByTag(MainTabFragment.TAG_MANAGER).getView().findViewById(R.id.downloads_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) home.findViewById(R.id.download_list);
		// The list's adapter is set only after the request returns, so it is checked for null
		// before its count.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		return list;
	}

	@Test
	public void signedInAccountOpensTheDownloadListAndBackClosesIt() throws Exception {
		HomeActivity home = openHome();
		ListView list = openDownloadList(home);
		// Looked up again here so the asserts after Back can read the tabs from the same manager.
		FragmentManager tabs = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.SETTING_TAG)
				.getChildFragmentManager();
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.download_title);
		// Row 0 is the store's first book, the same one as tile 0.
		assertEquals("Single Book", title.getText().toString());
		// Back is sent straight to onKeyUp, the handler the home screen uses to close the list.
		home.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		// After Back the download list's fragment is gone and the manager tab shows again.
		assertNull(tabs.findFragmentByTag(MainTabFragment.TAG_MCP));
		assertTrue(tabs.findFragmentByTag(MainTabFragment.TAG_MANAGER).isVisible());
		// The side menu's test and debug entries are still present, so Back closed only the list.
		assertNotNull(home.findViewById(R.id.main_slide_test));
		assertNotNull(home.findViewById(R.id.main_slide_debug));
	}

	/** With the download list open, Book 4 got from its row shows Read there once complete, and opens. */
	@Test
	public void downloadListRowReadsWhenTheBookCompletes() throws Exception {
		AppPaths.downloadDir = app.getCacheDir() + "/books/";
		HomeActivity home = openHome();
		ListView list = openDownloadList(home);
		// Rows exist as child views only after layout, so this waits until index 3 exists.
		waitFor(() -> list.getChildCount() > 3);
		// Child 3 is Book 4, with ID 204.
		TextView action = (TextView) list.getChildAt(3).findViewById(R.id.download_action);
		action.performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(app).getNextStartedService()) != null
				&& next[0].getComponent().getClassName().equals(DownloadService.class.getName()));
		// Robolectric does not run started services, so the test runs the download itself.
		Robolectric.setupService(DownloadService.class).onStartCommand(next[0], 0, 1);
		// The row's label becomes the ready text once the download completes.
		waitFor(() -> app.getString(R.string.action_ready).equals(action.getText().toString()));
		action.performClick();
		// Clicking the ready label opens the reader at the directory for book 204.
		assertEquals(AppPaths.downloadDir + "204", shadowOf(home).getNextStartedActivity().getStringExtra("rootPath"));
	}

	/** A row's Free starts the download and turns to Cancel, which drops it; the row is Free again. */
	@Test
	public void downloadListRowCancelsItsDownload() throws Exception {
		HomeActivity home = openHome();
		ListView list = openDownloadList(home);
		waitFor(() -> list.getChildCount() > 3);
		TextView action = (TextView) list.getChildAt(3).findViewById(R.id.download_action);
		action.performClick();
		// The label turns to Cancel as soon as it is clicked, before any service has run.
		assertEquals(app.getString(R.string.action_cancel), action.getText().toString());
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(app).getNextStartedService()) != null
				&& next[0].getComponent().getClassName().equals(DownloadService.class.getName()));
		// The first intent asks DownloadService to start the download.
		assertEquals("start", next[0].getStringExtra("action"));
		action.performClick();
		// Cancelling sends its intent at once, so it is read without waiting.
		Intent cancel = shadowOf(app).getNextStartedService();
		assertEquals("delete", cancel.getStringExtra("action"));
		assertEquals(204, cancel.getIntExtra("id", 0));
		// DownloadService was never run here, so the test sends the finish broadcast it would
		// send, carrying the cancelled ID.
		home.sendBroadcast(new Intent("down_finish").putExtra("cancel_id", 204));
		// On that broadcast the row falls back to the Free label.
		waitFor(() -> app.getString(R.string.action_free).equals(action.getText().toString()));
	}

	/**
	 * The detail's Download on a priced book (its price apart from Buy): the server refuses the
	 * unbought package, and after a restart the book is not on the shelf.
	 */
	@Test
	public void pricedBookDownloadFailsWithTheDownloadError() throws Exception {
		AppPaths.downloadDir = app.getCacheDir() + "/books/";
		// Store index 1 is the priced book.
		Fragment dialog = openDetail(1, "Priced Book");
		// The read button shows Buy with the price, while the separate Download button below is
		// pressed anyway.
		assertEquals("Buy 2.0", ((TextView) dialog.getView().findViewById(R.id.button_read)).getText().toString());
		dialog.getView().findViewById(R.id.button_download).performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(app).getNextStartedService()) != null
				&& next[0].getComponent().getClassName().equals(DownloadService.class.getName()));
		Robolectric.setupService(DownloadService.class).onStartCommand(next[0], 0, 1);
		// The stub refuses the unbought package, and the service reports it with the
		// download-failed toast.
		waitFor(() -> app.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
		MyApplication.books.clear();
		HomeActivity again = openHome();
		again.findViewById(R.id.store_icon).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the restart the shelf adapter has no items, so the failed download was not kept.
		assertEquals(0, ((GridView) again.findViewById(R.id.shelf_grid)).getAdapter().getCount());
	}

	/** Behind the check: the channels loaded, home started, the store's book at index opened. */
	private Fragment openDetail(int index, String title) throws Exception {
		HomeActivity home = openHome();
		GridView grid = grid(home);
		// getView with a null convertView builds a fresh tile, checked by its title before it is
		// clicked.
		BookItem tile = (BookItem) grid.getAdapter().getView(index, null, grid);
		assertEquals(title, ((TextView) tile.findViewById(R.id.title)).getText().toString());
		// clicks are blocked a while after the last one (its time is kept across tests)
		waitFor(() -> tile.findViewById(R.id.cover).performClick()
				&& home.getSupportFragmentManager().executePendingTransactions()
				&& home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
		return home.getSupportFragmentManager().findFragmentByTag("dialog");
	}

	@Test
	public void storeBehindTheCheckShowsBooksDetailAndReviews() throws Exception {
		Fragment dialog = openDetail(0, "Single Book");
		// The comment tab adds the review form as a child fragment tagged review.
		dialog.getView().findViewById(R.id.tab_comment).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.view.View form = dialog.getChildFragmentManager().findFragmentByTag("review").getView();
		// With no user the submit is turned away with the log-in prompt.
		form.findViewById(R.id.btn_submit).performClick();
		assertEquals(app.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
		MyApplication.user = new Product();
		MyApplication.user.setId("1");
		// Signed in, an empty form is turned away with the rate-and-write prompt; the click is
		// retried past the block on repeated clicks.
		waitFor(() -> form.findViewById(R.id.btn_submit).performClick()
				&& app.getString(R.string.rate_and_write_prompt).equals(ShadowToast.getTextOfLatestToast()));
		((RatingBar) form.findViewById(R.id.ratingbar)).setRating(1);
		((EditText) form.findViewById(R.id.edit_content)).setText("Fine book");
		// Moves the main looper two seconds on before the next submit, the same step waitFor takes
		// between tries.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		form.findViewById(R.id.btn_submit).performClick();
		// Once the comment is sent, the detail's rating is recomputed: (4 + 4 + 1) / 3 = 3.
		waitFor(() -> app.getString(R.string.comment_sent).equals(ShadowToast.getTextOfLatestToast()));
		// the data's two ratings of 4 and this 1
		assertEquals(3f, ((RatingBar) dialog.getView().findViewById(R.id.rating_bar_detail)).getRating(), 0f);
		dialog.getView().findViewById(R.id.tab_comments).performClick();
		ListView reviews = (ListView) dialog.getChildFragmentManager().findFragmentByTag("comments").getView()
				.findViewById(R.id.content_list);
		// The comments list fills only after its request returns.
		waitFor(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() > 0);
		TextView text = (TextView) reviews.getAdapter().getView(0, null, reviews).findViewById(R.id.content_text);
		// The new review is first in the list.
		assertEquals("Fine book", text.getText().toString());
	}

	/** A cover shows once it is no longer the loading placeholder (which also stands for a failed load). */
	private static boolean showsCover(ImageView cover) {
		// Gives true for a TransitionDrawable, or a BitmapDrawable whose bitmap is not the shared
		// placeholder MyApplication.imageCache. A null drawable, or the placeholder bitmap, gives
		// false.
		Drawable drawable = cover.getDrawable();
		return drawable instanceof TransitionDrawable || drawable instanceof BitmapDrawable
				&& ((BitmapDrawable) drawable).getBitmap() != MyApplication.imageCache;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void storeTilesAndTheDetailShowTheirCovers() throws Exception {
		HomeActivity home = openHome();
		// Tile 3's cover loads on its own thread; waitFor polls until it is replaced.
		ImageView tile = (ImageView) grid(home).getAdapter().getView(3, null, grid(home)).findViewById(R.id.cover);
		waitFor(() -> showsCover(tile));
		Fragment dialog = openDetail(4, "Book 5");
		waitFor(() -> showsCover((ImageView) dialog.getView().findViewById(R.id.book_cover)));
	}

	/** On the landscape tablet the launcher measures, the tiles' Free and Buy 2.0 show whole in their buttons. */
	@Test
	@Config(qualifiers = "xlarge-land")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void storeTileButtonsShowTheirWholeLabel() throws Exception {
		// The launcher runs first so its layout measurements exist before home lays out its tiles.
		Robolectric.buildActivity(IndependentPadActivity.class).setup();
		HomeActivity home = openHome();
		// Tile 0 is free and tile 1 is priced, so both button labels are checked.
		for (int i = 0; i < 2; i++) {
			TextView button = (TextView) grid(home).getChildAt(i).findViewById(R.id.download);
			// One line and a text layout no taller than the button's inner height mean the label
			// is not wrapped or clipped.
			assertEquals(1, button.getLineCount());
			assertTrue(button.getLayout().getHeight() <= button.getHeight() - button.getCompoundPaddingTop()
					- button.getCompoundPaddingBottom());
		}
	}

	/** The toolbar's Menu, News, Shelf, Settings and Store and the detail's Share each show their own placeholder. */
	@Test
	public void toolbarAndShareIconsDiffer() throws Exception {
		Fragment dialog = openDetail(0, "Single Book");
		// A set of source resource IDs; six entries means no two of the icons share a drawable.
		Set<Integer> icons = new HashSet<Integer>();
		for (int id : new int[] { R.id.menu_icon, R.id.search_icon, R.id.store_icon, R.id.account_icon,
				R.id.settings_icon }) {
			// getCreatedFromResId is the resource ID each drawable was loaded from.
			icons.add(shadowOf(((ImageView) dialog.getActivity().findViewById(id)).getDrawable()).getCreatedFromResId());
		}
		// The write_review_button is the detail's share icon.
		icons.add(shadowOf(((ImageView) dialog.getView().findViewById(R.id.write_review_button)).getDrawable())
				.getCreatedFromResId());
		assertEquals(6, icons.size());
	}

	/** The share panel opened from a book's detail shows that book's cover. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void sharePanelShowsTheBooksCover() throws Exception {
		Fragment dialog = openDetail(4, "Book 5");
		// Waits for the cover first so the share panel has an image to pass on.
		waitFor(() -> showsCover((ImageView) dialog.getView().findViewById(R.id.book_cover)));
		dialog.getView().findViewById(R.id.write_review_button).performClick();
		GridView shares = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid);
		// The first share target starts ShareControlActivity, built below from the intent it sent.
		shares.performItemClick(shares.getAdapter().getView(0, null, shares), 0, 0);
		Intent next = shadowOf(app).getNextStartedActivity();
		ImageView preview = (ImageView) Robolectric.buildActivity(ShareControlActivity.class, next).setup().get()
				.findViewById(R.id.share_preview);
		assertNotNull(preview.getDrawable());
	}

	@Test
	public void buyAsksToLogInThenOpensTheOrderScreenAndWriteTheShareDialog() throws Exception {
		Fragment dialog = openDetail(1, "Priced Book");
		dialog.getView().findViewById(R.id.button_buy).performClick();
		// The first Buy, with no user, gives only the log-in toast.
		assertEquals(app.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
		MyApplication.user = new Product();
		MyApplication.user.setId("1");
		dialog.getView().findViewById(R.id.button_buy).performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(OrderActivity.class.getName(), next[0].getComponent().getClassName());
		// The order screen receives two purchases in its serialized OrderList.
		assertEquals(2, ((OrderList) next[0].getSerializableExtra("order_list")).getPurchases().size());
		ListView orders = (ListView) Robolectric.buildActivity(OrderActivity.class, next[0]).setup().get()
				.findViewById(R.id.order_list);
		TextView order = (TextView) orders.getAdapter().getView(0, null, orders).findViewById(R.id.order_text);
		// The row text uses a full-width colon, as written.
		assertEquals("Purchase one copy\uff1a $2.0  Vc Coin", order.getText().toString());
		dialog.getView().findViewById(R.id.write_review_button).performClick();
		GridView shares = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid);
		TextView label = (TextView) shares.getAdapter().getView(0, null, shares).findViewById(R.id.share_title);
		// text unlike its background: the white detail, the dark share dialog
		assertEquals(Color.BLACK, ((TextView) dialog.getView().findViewById(R.id.tab_info)).getCurrentTextColor());
		assertEquals(Color.BLACK, ((TextView) dialog.getView().findViewById(R.id.date_text)).getCurrentTextColor());
		assertEquals(Color.WHITE, label.getCurrentTextColor());
	}

	/** Past a passed check (not reachable with the refusing stand-in): the ad shows, then home. */
	@Test
	public void openAdShowsThePlaceholderThenHome() throws Exception {
		// Binds AdEngineService to a real instance, as setUp does for OnlineService.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, AdEngineService.class),
				new ComponentName(app, AdEngineService.class),
				Robolectric.setupService(AdEngineService.class).onBind(new Intent()));
		// A product with user 1 and Welcome as its information content, for the ad to show.
		MyApplication.product = new Product("<r><user id=\"1\"/><information content=\"Welcome\"/></r>");
		IndependentPadActivity activity = Robolectric.buildActivity(IndependentPadActivity.class).setup().get();
		// Drops the activity started during setup so the next one read comes from the ad.
		shadowOf(activity).getNextStartedActivity();
		activity.showAd();
		AdLayout ad = (AdLayout) activity.findViewById(R.id.ad_layout);
		// The ad layout fills on its own thread, and the dialog comes after it.
		waitFor(() -> ad.getChildCount() > 0);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// performClick returns true only if the positive button has a click listener.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		// Having passed the ad, home opens with fragment 2.
		assertEquals(2, next.getIntExtra("fragment", 0));
	}

	// the ad engine the store launcher binds hears a book's tracked web region and popup, each once closed
	@Test
	public void trackedRegionsOfABookReportToTheAdEngine() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, AdEngineService.class),
				new ComponentName(app, AdEngineService.class),
				Robolectric.setupService(AdEngineService.class).onBind(new Intent()));
		// Built so the launcher binds the ad engine before the book opens.
		Robolectric.buildActivity(IndependentPadActivity.class).setup();
		// StartActivity's next started activity is the intent for the book the reader opens.
		Intent book = shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get()).getNextStartedActivity();
		ActivityController<Reader> reader = Robolectric.buildActivity(Reader.class, book).setup();
		// p1 is the first child of the first page, read as a ViewGroup of regions.
		ViewGroup p1 = (ViewGroup) ((ViewGroup) reader.get().pageContainer.getChildAt(0)).getChildAt(0);
		// The child count before any tap; whatever a region opens is added at index count.
		int count = p1.getChildCount();
		// the web region, then the popup; a tap on what opened closes it
		for (int region = 8; region <= 10; region += 2) {
			p1.getChildAt(region).performClick();
			// Tapping what the region opened closes it.
			p1.getChildAt(count).performClick();
		}
		// Two records, web first and popup second, under the AdEngineService tag.
		List<ShadowLog.LogItem> records = ShadowLog.getLogsForTag("AdEngineService");
		assertEquals(2, records.size());
		assertTrue(records.get(0).msg.startsWith("show p1/web "));
		assertTrue(records.get(1).msg.startsWith("show p1/popup "));
		// Ends the reader's lifecycle before the test finishes.
		reader.pause().stop().destroy();
	}

	@Test
	public void adThatFailsToLoadStillLeadsHome() throws Exception {
		// An empty information content means there is no ad to load.
		MyApplication.product = new Product("<r><user id=\"1\"/><information content=\"\"/></r>");
		IndependentPadActivity activity = Robolectric.buildActivity(IndependentPadActivity.class).setup().get();
		shadowOf(activity).getNextStartedActivity();
		activity.showAd();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		// Even without an ad, home opens with fragment 2.
		assertEquals(2, next[0].getIntExtra("fragment", 0));
	}

	/** The banner switch is a string resource; this turns it on for one test. */
	@Implements(ThirdAdConfig.class)
	public static class BannerOn {
		@Implementation
		protected static boolean isTiancaiEnabled(Context context) {
			return true;
		}
	}

	@Test
	@Config(instrumentedPackages = "com.bridefen.android.ad.third", shadows = BannerOn.class)
	public void storeShowsTheBannerPlaceholderWhenSwitchedOn() throws Exception {
		ViewGroup ads = (ViewGroup) openHome().findViewById(R.id.ad_container);
		// The ad container becomes visible only once the banner is added.
		waitFor(() -> ads.getVisibility() == View.VISIBLE);
		BannerView banner = (BannerView) ads.getChildAt(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The banner's first child has a background, the placeholder the test expects.
		assertNotNull(banner.getChildAt(0).getBackground());
	}

	/** With stats on (the flags init sets from is_open_third_stats), home's calls reach the Baidu tracker. */
	@Test
	public void statsOnSendsTheScreensCallsToTheTracker() throws Exception {
		// System.out is swapped for a buffer so the tracker's printed calls can be read.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		// The static switch checked when the screens report. It is cleared and System.out is
		// restored in the finally block, even if setup throws.
		ThirdAdConfig.baiduEnabled = true;
		try {
			assertEquals(200, LicenseResult.getInstance().check(app));
			// Setup followed by pause drives onResume and then onPause, which bracket the page
			// start and end calls.
			Robolectric.buildActivity(HomeActivity.class).setup().pause();
		} finally {
			ThirdAdConfig.baiduEnabled = false;
			System.setOut(out);
		}
		// Decoded with UTF-8, the charset the PrintStream wrote, so the non-ASCII prefix matches.
		String lines = printed.toString("UTF-8");
		assertTrue(lines.contains("百度: onResume"));
		assertTrue(lines.contains("百度: onPageStart"));
		assertTrue(lines.contains("百度: onPause"));
		assertTrue(lines.contains("百度: onPageEnd"));
	}
}
