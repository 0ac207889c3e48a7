/*
 * Robolectric checks of PaperReader over a per-test copy of the bundled "singlenews" book, with a
 * StubServer answering the reader's HTTP requests. Each check opens the reader through open(),
 * then polls with waitFor until the background loading has posted its results to the main looper,
 * and only then inspects the column list, article popup, picture pager, menu and title bar. The
 * reader keeps static state (AppPaths, PaperReader.channelCode, ColumnCache, PopupBase.popup,
 * FavoriteStore), so setUp resets the parts it can before every check. The texts, tagTexts and
 * find helpers walk a view tree depth-first and read what it shows.
 */
package com.bridefen.android.vcpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridefen.android.AppPaths;
import com.bridefen.android.models.ArticleContent;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.pad.test.StartPaperActivity;
import com.bridefen.android.reader.layout.PopupBase;
import com.bridefen.android.reader.share.ShareActivity;
import com.bridefen.android.vcpaper.layout.MenuManager;
import com.bridefen.stubs.StubServer;
import com.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The newspaper on the shipped paper book (plus an article page) and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PaperReaderTest {
	/**
	 * One server for the whole class, started before the first check and stopped after the last.
	 */
	private static StubServer server;
	/**
	 * JUnit creates a fresh directory for each check and deletes it afterwards, so a book copy
	 * never outlives its check.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * The copied book directory that open() passes to PaperReader as "rootPath".
	 */
	private File book;

	@BeforeClass
	public static void startServer() throws Exception {
		// Serves two roots: this class's response data under src/test/resources/paper and the
		// app's own assets.
		server = new StubServer(new File("src/test/resources/paper"), new File("src/main/assets"));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** A copy of the paper book. */
	@Before
	public void setUp() throws Exception {
		// Sends every request the app builds from AppPaths.httpPrefix to this class's server.
		AppPaths.httpPrefix = server.getBaseUrl();
		// Cleared so a settings object loaded during an earlier check is not reused.
		AppPaths.settings = null;
		// These statics survive from one check to the next, so they are reset before each check,
		// just as the settings are.
		PaperReader.channelCode = null;
		ColumnCache.clearCaches();
		PopupBase.popup = null;
		// A new directory per check, so the copy loop below never meets a file that already
		// exists.
		book = folder.newFolder("singlenews");
		File assets = new File("src/main/assets/singlenews");
		// Only plain files are copied; any subdirectory of the assets book is left out, so the
		// copy is flat.
		for (File file : assets.listFiles()) {
			if (file.isFile()) {
				Files.copy(file.toPath(), new File(book, file.getName()).toPath());
			}
		}
	}

	/**
	 * Polls up to 500 times: it checks the condition, runs everything due on the paused main
	 * looper, then sleeps 10 ms so server and background threads can move on (about 5 s at most).
	 * It never fails by itself; if the condition never holds, the assertions that follow report
	 * it.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		// The condition is checked before each round, so when it already holds no round runs, yet
		// the final idle below still runs once.
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Runs the tasks that were posted together with the result that made the condition true,
		// such as dismissing the progress dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * setup() takes the activity through create, start and resume, but its loading goes on in the
	 * background, so callers must waitFor what they need.
	 */
	private PaperReader open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperReader.class)
				.putExtra("rootPath", book.getPath()).putExtra("key", "k");
		// The key extra is a fixed "k"; only rootPath points at the copied book.
		return Robolectric.buildActivity(PaperReader.class, intent).setup().get();
	}

	@Test
	public void startOpensThePaperBook() throws Exception {
		// Builds the launcher activity on its own; it should finish itself and hand over to
		// PaperReader.
		final StartPaperActivity start = Robolectric.buildActivity(StartPaperActivity.class).setup().get();
		waitFor(() -> start.isFinishing());
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(PaperReader.class.getName(), next.getComponent().getClassName());
		// The launcher passes the bare book name, not the temporary copy used by the other checks.
		assertEquals("singlenews", next.getStringExtra("rootPath"));
	}

	@Test
	public void listsColumnNewsAndOpensAnArticleToFavour() throws Exception {
		final PaperReader reader = open();
		// Waits for both conditions: item 0 of column "101" exists and the loading dialog has
		// closed.
		waitFor(() -> reader.layoutData.getChannelItem(0, "101") != null && !reader.progressDialog.isShowing());
		assertEquals("Rain expected in the city", reader.layoutData.getChannelItem(0, "101").getName());
		// The list views are looked up by column id, here the front page's "101".
		ListView list = FavoriteStore.getListViews().get("101");
		// Position 1 of the wrapped rows shows channel item 0, and in the next check position 2
		// shows item 1, so the rows sit one position after their items.
		ViewGroup row = (ViewGroup) rows(list).getView(1, null, list);
		// The row has two text views: the article name and its date.
		assertEquals("Rain expected in the city|2014-05-02|", texts(row));
		row.getChildAt(0).performClick();
		assertTrue(PopupBase.popup.isShowing());
		ViewGroup page = (ViewGroup) ((ViewGroup) PopupBase.popup.getContentView()).getChildAt(0);
		// Only children whose class is exactly View are clicked; TextViews, ImageViews and other
		// subclasses are skipped. Clicking them should leave article 1001 as the first favourite.
		for (int i = 0; i < page.getChildCount(); i++) {
			if (page.getChildAt(i).getClass() == View.class) {
				page.getChildAt(i).performClick();
			}
		}
		assertEquals(1001, ((ArticleContent) FavoriteStore.getFavorites().get(0)).getId());
		// Besides storing the favourite, the click must show the "have favourite" toast.
		assertEquals(reader.getString(R.string.vc_reader_have_faviate), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rowOpensItsArticlePageWhosePictureShares() throws Exception {
		final PaperReader reader = open();
		// Waits for item 1, because this check opens the second article row.
		waitFor(() -> reader.layoutData.getChannelItem(1, "101") != null && !reader.progressDialog.isShowing());
		ListView list = FavoriteStore.getListViews().get("101");
		((ViewGroup) rows(list).getView(2, null, list)).getChildAt(0).performClick();
		ViewGroup page = (ViewGroup) ((ViewGroup) PopupBase.popup.getContentView()).getChildAt(0);
		// The page's texts in depth-first order: title, body, then the four action labels.
		assertEquals("New library opens|The city library opened its new hall.|Like|Comments|Write|Share|", texts(page));
		for (int i = 0; i < page.getChildCount(); i++) {
			// Only pictures that have a click listener are clicked; the one that shares starts
			// ShareActivity.
			if (page.getChildAt(i) instanceof ImageView && page.getChildAt(i).hasOnClickListeners()) {
				page.getChildAt(i).performClick();
			}
		}
		// Reads the next intent the reader queued with startActivity, not the next activity
		// created.
		Intent share = shadowOf(reader).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// The share intent carries the article body as "CONTENT".
		assertEquals("The city library opened its new hall.", share.getStringExtra("CONTENT"));
	}

	/** The list's own rows, without the list view's refresh header and load-more footer. */
	private static Adapter rows(ListView list) {
		// The list has a refresh header and a load-more footer, so getAdapter() returns a
		// HeaderViewListAdapter and the cast holds.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void pullRefreshesAndFooterLoadsMore() throws Exception {
		final PaperReader reader = open();
		waitFor(() -> reader.layoutData.getChannelItem(1, "101") != null && !reader.progressDialog.isShowing());
		// Drops item 0 locally, so only a refresh from the server can bring article 1001 back to
		// position 0.
		reader.layoutData.findChannel("101").getSku().items.remove(0);
		ListView list = FavoriteStore.getListViews().get("101");
		// A press at y 0 and a release at y 500 make a 500 px pull down the list, which starts a
		// refresh.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 500, 0));
		// The check that follows repeats the wait condition, so a timeout in waitFor still fails
		// here.
		waitFor(() -> reader.layoutData.getChannelItem(0, "101").getId() == 1001);
		assertEquals(1001, reader.layoutData.getChannelItem(0, "101").getId());
		// The footer is the last position of the outer adapter, which counts header and footer
		// along with the rows.
		final View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick();
		// After the load-more click, the footer is expected to end up hidden (GONE).
		waitFor(() -> footer.getVisibility() == View.GONE);
		assertEquals(View.GONE, footer.getVisibility());
	}

	@Test
	public void picturePagesOpenTheirArticle() throws Exception {
		final PaperReader reader = open();
		waitFor(() -> reader.layoutData.getChannelItem(1, "101") != null && !reader.progressDialog.isShowing());
		// Searches the whole window, because the pager does not have an id here.
		ViewPager pager = find(reader.getWindow().getDecorView(), ViewPager.class);
		// The start page's picture pager holds two pages for this data.
		assertEquals(2, pager.getAdapter().getCount());
		((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
		assertTrue(PopupBase.popup.isShowing());
	}

	/**
	 * Depth-first, pre-order search: the view itself if it has the type, otherwise the first match
	 * among its children in order, otherwise null.
	 */
	private static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		// The instanceof check in the loop condition ends the loop at once for a view that is not
		// a ViewGroup.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void menuAndTitleBar() throws Exception {
		final PaperReader reader = open();
		// This waits on the load task instead of a column item; a task that has not yet started
		// (PENDING) also counts as not running.
		waitFor(() -> !reader.loadTask.getStatus().equals(AsyncTask.Status.RUNNING) && !reader.progressDialog.isShowing());
		assertEquals("Front page", MenuManager.getTitleView().getText().toString());
		String tabs = "";
		// Joins the tab labels with "|": three tabs give "Front page|Headlines|Culture|".
		for (int i = 0; i < reader.channelBar.getChildCount(); i++) {
			tabs += ((TextView) reader.channelBar.getChildAt(i)).getText() + "|";
		}
		assertEquals("Front page|Headlines|Culture|", tabs);
		// The favourites button in the menu must start the favourites list screen.
		reader.findViewById(R.id.favourite).performClick();
		assertEquals(FaviateListActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noTagIsDrawnAndTheTitleStandsAboveItsBar() throws Exception {
		final PaperReader reader = open();
		waitFor(() -> reader.layoutData.getChannelItem(1, "101") != null && !reader.progressDialog.isShowing());
		// tagTexts counts text views whose text contains "<"; zero means no markup reached the
		// screen as text.
		assertEquals(0, tagTexts(reader.getWindow().getDecorView()));
		ViewGroup bar = (ViewGroup) reader.findViewById(R.id.title_layout);
		// Views compare by identity, so the title view itself must be the bar's last child.
		assertEquals(MenuManager.getTitleView(), bar.getChildAt(bar.getChildCount() - 1));
	}

	/** The texts of the text views under view, each followed by "|". */
	private static String texts(View view) {
		// Pre-order: a TextView "A" holding a child TextView "B" gives "A|B|". Buttons and other
		// TextView subclasses are counted as well.
		String texts = view instanceof TextView ? ((TextView) view).getText() + "|" : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}

	/** How many text views under view show a "<…>" tag. */
	private static int tagTexts(View view) {
		// Any "<" counts, so plain text such as "a < b" would also add 1.
		int count = view instanceof TextView && ((TextView) view).getText().toString().contains("<") ? 1 : 0;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			count += tagTexts(((ViewGroup) view).getChildAt(i));
		}
		return count;
	}

	/** The second page is the Culture column, which has no news in this server's data. */
	@Test
	public void turnedPageShowsTheCultureColumnEmpty() throws Exception {
		final PaperReader reader = open();
		waitFor(() -> reader.layoutData.getChannelItem(0, "101") != null && !reader.progressDialog.isShowing());
		// Turns to the second page, whose title should change to "Arts page" at once.
		reader.gotoPage(1);
		assertEquals("Arts page", MenuManager.getTitleView().getText().toString());
		// Keeps the list that is showing now, so the wait can tell when the fetched data has
		// replaced it with a new list view.
		final ListView shown = FavoriteStore.getListViews().get("102");
		waitFor(() -> reader.layoutData.findChannel("102").getSku() != null
				&& FavoriteStore.getListViews().get("102") != shown && !reader.progressDialog.isShowing());
		// The Culture column comes back with zero items.
		assertEquals(0, reader.layoutData.findChannel("102").getSku().getCount());
		// Even with no items, the wrapped adapter still holds one row.
		assertEquals(1, rows(FavoriteStore.getListViews().get("102")).getCount());
	}

	@Test
	public void articleScreenShowsTheArticleAndCloses() {
		// The article is built by hand, so no server data or waiting is needed.
		ArticleContent article = new ArticleContent();
		article.setName("Rain expected in the city");
		article.setUrl("news/1001.html");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsContentActivity.class)
				.putExtra("titleName", "Favourites").putExtra("newsContent", article);
		NewsContentActivity screen = Robolectric.buildActivity(NewsContentActivity.class, intent).setup().get();
		assertEquals("Rain expected in the city", ((TextView) screen.findViewById(R.id.news_content_title)).getText().toString());
		// The page's relative url is loaded after the server's base URL, through
		// AppPaths.httpPrefix.
		assertEquals(server.getBaseUrl() + "news/1001.html",
				shadowOf((WebView) screen.findViewById(R.id.news_content_web)).getLastLoadedUrl());
		// The back button in the title bar finishes the screen.
		screen.findViewById(R.id.newsfavilatelisttitle_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void noNetworkAtStartSaysSoUnderThePageTitle() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, getActiveNetworkInfo returns null, as it does on a device that
		// is offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		final PaperReader reader = open();
		// The page title is set during setup, before any network work.
		assertEquals("Front page", MenuManager.getTitleView().getText().toString());
		// The "network not available" toast is posted later, so the check waits for it.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(reader.getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast());
		// Turning the page still works offline and updates the title.
		reader.gotoPage(1);
		assertEquals("Arts page", MenuManager.getTitleView().getText().toString());
	}

	/** A swipe right in mid-page turns back; one from the left edge opens the sliding menu. */
	@Test
	public void midPageSwipeTurnsBackAndEdgeSwipeOpensTheMenu() throws Exception {
		final PaperReader reader = open();
		waitFor(() -> reader.layoutData.getChannelItem(0, "101") != null && !reader.progressDialog.isShowing());
		reader.gotoPage(1);
		// the Arts page's fetch ends here, not in a later test (it would flag Culture as fetched there)
		waitFor(() -> reader.layoutData.findChannel("102").getSku() != null && !reader.progressDialog.isShowing());
		// Touches go to the window's root view, as real touches do, so every layer in between
		// (sliding menu, pager) can claim them.
		View screen = reader.getWindow().getDecorView();
		SlidingMenu menu = find(screen, SlidingMenu.class);
		// Starts in the middle of the screen width, away from the left edge, so the gesture turns
		// the page back to 0 instead of opening the menu.
		swipeRight(screen, screen.getWidth() / 2);
		assertEquals(0, reader.getCurrentPage());
		assertFalse(menu.j());
		// At x 5 the gesture starts in the left edge area, so the sliding menu takes it.
		swipeRight(screen, 5);
		assertTrue(menu.j());
	}

	/** A quick swipe right from x at the height of the list, above the picture pager. */
	private static void swipeRight(View view, float x) {
		// Down at x, four moves of 30 px each 10 ms apart, and the up at x + 150 at 50 ms; from x
		// 5 that gives 35, 65, 95, 125, then 155.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 200, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x + i * 30, 200, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x + 150, 200, 0));
	}

	/** The start page's picture pager turns every interval by itself until it is touched. */
	@Test
	public void picturePagerAutoplaysUntilTouched() throws Exception {
		final PaperReader reader = open();
		waitFor(() -> reader.layoutData.getChannelItem(1, "101") != null && !reader.progressDialog.isShowing());
		ViewPager pager = find(reader.getWindow().getDecorView(), ViewPager.class);
		// Time on the main looper stands still until the check moves it, so the pager starts on
		// page 0.
		assertEquals(0, pager.getCurrentItem());
		// Moving the looper clock 5000 ms forward turns exactly one page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(1, pager.getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		// With two pages, the second turn wraps back to page 0.
		assertEquals(0, pager.getCurrentItem());
		((ViewGroup) pager.getChildAt(0)).getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// After a press on the picture (with no release), 10000 ms pass without a turn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
		assertEquals(0, pager.getCurrentItem());
	}
}
