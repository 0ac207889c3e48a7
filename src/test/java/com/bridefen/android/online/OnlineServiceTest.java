package com.bridefen.android.online;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridefen.android.AppPaths;
import com.bridefen.android.db.BookRecordDao;
import com.bridefen.android.models.Book;
import com.bridefen.android.online.models.Turn;
import com.bridefen.android.online.service.OnlineCallBackStub;
import com.bridefen.android.online.service.OnlineService;
import com.bridefen.android.online.service.OnlineServiceApi;
import com.bridefen.android.online.service.OnlineServiceStub;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.pad.screen.home.DownloadState;
import com.bridefen.android.pad.screen.home.ShelfFragment;
import com.bridefen.android.pad.screen.home.ShelfItem;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.paths.StoragePaths;
import com.bridefen.android.reader.util.ViewUtils;
import com.bridefen.stubs.OnlineContentHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The online service through its own binder, as the reader's ViewUtils uses it, against the
 * stand-in's online route; each file request waits at a gate until the test lets it through.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineServiceTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Starts with no permits, so every request blocks in the handler until serve() or a release
	 * lets it through.
	 */
	private final Semaphore gate = new Semaphore(0);
	private final BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
	/**
	 * The callbacks that Recorder receives, in the order the service sends them.
	 */
	private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
	private HttpServer server;
	private IBinder binder;
	private OnlineServiceApi api;

	@Before
	public void setUp() throws Exception {
		final OnlineContentHandler content = new OnlineContentHandler(new File("stubs/data"),
				new File("src/main/assets"));
		// package 301: a book of four plain pages
		final OnlineContentHandler fourPages = new OnlineContentHandler(new File("src/test/resources/online"),
				new File("src/test/resources/online"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/online/", exchange -> {
			// Cuts off the first 12 characters, "/online/201/". Paths for 999, 210, 211 and 301
			// have the same length, so each entry is just the file name.
			requests.add(exchange.getRequestURI().getPath().substring("/online/201/".length()));
			// Recorded before blocking, so a request still waiting at the gate can already be
			// polled.
			gate.acquireUninterruptibly();
			(exchange.getRequestURI().getPath().startsWith("/online/301/") ? fourPages : content).handle(exchange);
		});
		server.start();
		AppPaths.httpPrefix = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// Shelf and package files go under the temporary folder, which JUnit removes after each
		// test.
		StoragePaths.setTestDir(tmp.getRoot() + "/");
		binder = Robolectric.setupService(OnlineService.class).onBind(new Intent());
		api = OnlineServiceStub.asInterface(binder);
	}

	@After
	public void tearDown() {
		// Releases enough permits that no handler thread stays blocked once the server stops.
		gate.release(100);
		server.stop(0);
		AppPaths.httpPrefix = null;
	}

	@Test
	public void readsABookOnlineTurnByTurn() throws Exception {
		api.start(new Recorder(events), StoragePaths.shelfDir, 201, 101);
		// content.opf, then the drawer's thumbnails
		assertEquals("[content.opf, img/grey.png, img/blue.png]", serve(3).toString());
		// p1.xml is asked for but held at the gate until the release below.
		assertEquals("p1.xml", requests.poll(5, SECONDS));
		assertEquals("start", next());
		assertEquals("resume", next());
		assertTrue(new File(StoragePaths.shelfDir + "201/content.opf").isFile());
		// The second value reads 0 before p1.xml is in, 25 after it and its pictures, and 100 at
		// the end.
		assertEquals("p1.xml;0", api.queryInfo(201, "p1.xml"));
		Turn turn = new Turn();
		turn.setPkgId(201);
		turn.setPageId(1);
		turn.setSubPageId(1);
		turn.setXmlName("p2a.xml");
		// Added while p1.xml is still at the gate, so it reorders the pages fetched after p1.
		api.addTurn(turn);
		assertEquals("resume", next());
		// Lets p1.xml through; its six pictures follow.
		gate.release();
		// a page is ready once the files it names are in, each fetched once
		assertEquals("[img/red.png, img/green.png, img/orange.png, img/teal.png, img/purple.png, img/brown.png]",
				serve(6).toString());
		assertEquals("turn p1.xml", next());
		assertEquals("p1.xml;25", api.queryInfo(201, "p1.xml"));
		// the added turn's page comes before the rest of its chapter, the hidden page last
		assertEquals("[p2a.xml, img/navy.png, clip.mp4, beep.wav]", serve(4).toString());
		assertEquals("turn p2a.xml", next());
		assertEquals("[p2.xml, img/light.png, img/pink.png]", serve(3).toString());
		assertEquals("turn p2.xml", next());
		assertEquals("[h1.xml, img/yellow.png]", serve(2).toString());
		assertEquals("finish", next());
		assertTrue(new File(StoragePaths.shelfDir + "201/img/yellow.png").isFile());
		assertEquals("p2a.xml;100", api.queryInfo(201, "p2a.xml"));
		// Cancelling a finished download still reports pause.
		api.cancel(201);
		assertEquals("pause", next());
	}

	@Test
	public void missingContentOpfIsReported() throws Exception {
		api.start(new Recorder(events), StoragePaths.shelfDir, 999, 1);
		// The server has no content.opf for package 999 and answers 404, which comes back with the
		// file's name.
		assertEquals("content.opf", serve());
		assertEquals("start", next());
		assertEquals("error 404 content.opf", next());
	}

	@Test
	public void cancelledDownloadFetchesNoMore() throws Exception {
		api.start(new Recorder(events), StoragePaths.shelfDir, 201, 101);
		assertEquals("[content.opf, img/grey.png, img/blue.png]", serve(3).toString());
		assertEquals("p1.xml", requests.poll(5, SECONDS));
		api.cancel(201);
		// Ten permits would let any further request through at once, so a second of silence shows
		// nothing more was asked for.
		gate.release(10);
		assertNull(requests.poll(1, SECONDS));
		assertEquals("start", next());
		assertEquals("resume", next());
		assertEquals("pause", next());
		assertNull(events.poll());
		// The cancelled task for 201 reports 0 as its second value.
		assertEquals("201;0", api.getTaskInfo(201));
	}

	// a shelf book in the online state (status 3) opens in the reader, which binds the service
	@Test
	public void shelfBookReadOnlineShowsProgressThenItsFirstPage() throws Exception {
		ActivityController<Reader> controller = openOnline(210);
		Reader reader = controller.get();
		TextView text = (TextView) reader.findViewById(R.id.my_textView);
		assertEquals("0%", text.getText().toString());
		View progress = (View) text.getParent();
		assertEquals("[content.opf, img/grey.png, img/blue.png]", serve(3).toString());
		assertEquals("p1.xml", requests.poll(5, SECONDS));
		// the book opens while its first page is still on the way: the progress covers that page
		for (int i = 0; i < 100 && progress.getParent() != page(reader); i++) {
			idle();
		}
		assertTrue(progress.getParent() == page(reader));
		// Unused permits stay on the semaphore and let later requests through.
		gate.release(7);
		for (int i = 0; i < 100 && page(reader).indexOfChild(progress) >= 0; i++) {
			idle();
		}
		assertEquals(-1, page(reader).indexOfChild(progress));
		assertTrue(shows(page(reader), "Buttons and popups"));
		// with its pictures in the package folder on the shelf
		assertTrue(new File(StoragePaths.shelfDir + "210/img/teal.png").isFile());
		controller.pause().stop().destroy();
	}

	@Test
	public void unknownPackageReadOnlineShowsTheReload() throws Exception {
		ActivityController<Reader> controller = openOnline(999);
		assertEquals("content.opf", serve());
		// rootLayout is static, so it can be searched without the controller's Reader.
		for (int i = 0; i < 100 && !shows(Reader.rootLayout, "Tap to reload"); i++) {
			idle();
		}
		assertTrue(shows(Reader.rootLayout, "Tap to reload"));
		// tapping it asks the server again, and ends in the reload again
		Reader.rootLayout.findViewWithTag(ViewUtils.tag).performClick();
		// The tap shows 0% at once, before the new request is answered.
		assertTrue(shows(Reader.rootLayout, "0%"));
		assertEquals("content.opf", serve());
		for (int i = 0; i < 100 && !shows(Reader.rootLayout, "Tap to reload"); i++) {
			idle();
		}
		assertTrue(shows(Reader.rootLayout, "Tap to reload"));
		controller.pause().stop().destroy();
	}

	// a first page that is in before the overlay could move onto it leaves no overlay behind
	@Test
	public void firstPageInAtOnceLeavesNoProgressOverlay() throws Exception {
		ActivityController<Reader> controller = openOnline(211);
		Reader reader = controller.get();
		View progress = (View) reader.findViewById(R.id.my_textView).getParent();
		// Every request passes at once, so the first page can be in before the overlay moves.
		gate.release(100);
		// Waits in real time (at most 250 x 20 ms) without idling, so the page is loaded before
		// the main looper can move the overlay.
		for (int i = 0; i < 250 && !reader.currentChapter.isLoaded(); i++) {
			Thread.sleep(20);
		}
		for (int i = 0; i < 10; i++) {
			idle();
		}
		assertTrue(shows(page(reader), "Buttons and popups"));
		assertNull(progress.getParent());
		controller.pause().stop().destroy();
	}

	// a turn in an online book (the drawer's seek bar) makes the service fetch that page next
	@Test
	public void pageTurnOnlineFetchesThatPageNext() throws Exception {
		ActivityController<Reader> controller = openOnline(301);
		Reader reader = controller.get();
		// a picture the server lacks is left out, and the page shows without it
		assertEquals("[content.opf, p1.xml, img/none.png]", serve(3).toString());
		for (int i = 0; i < 100 && !shows(page(reader), "Page 1"); i++) {
			idle();
		}
		reader.controllerWindow.drawer.open();
		idle();
		SeekBar bar = (SeekBar) reader.findViewById(R.id.thumbs_seekbar);
		// 3 is the fourth page by index, which getCurrentPage is then polled for.
		bar.setProgress(3);
		// setProgress alone ends no touch, so the listener's stop is called directly, as a lifted
		// finger would call it.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		for (int i = 0; i < 100 && reader.getCurrentPage() != 3; i++) {
			idle();
		}
		assertEquals("p2.xml", serve());
		// p4.xml, the page turned to, comes straight after p2.xml and ahead of p3.xml.
		assertEquals("p4.xml", serve());
		controller.pause().stop().destroy();
	}

	/**
	 * A book of package pkgId on the shelf in the online state, opened as a tap on it does (not by
	 * the tap itself: the store's click interval is a static that other tests' taps leave set).
	 */
	private ActivityController<Reader> openOnline(int pkgId) throws Exception {
		MyApplication app = MyApplication.instance;
		// Set directly and also registered for bindService, so the Reader reaches this binder
		// whichever way it asks.
		app.onlineService = api;
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, OnlineService.class),
				new ComponentName(app, OnlineService.class), binder);
		// books is static; cleared so the shelf shows only this book, at position 0.
		MyApplication.books.clear();
		Book book = new Book("<r><content id=\"101\" name=\"Single Book\" date=\"2014-05-01\"><package id=\""
				+ pkgId + "\" fee=\"0\" url=\"x\"/></content></r>");
		MyApplication.books.add(book);
		// Status 3 is the online state, shown on the shelf as DownloadState.online.
		new BookRecordDao(app).saveRecord(pkgId, 3, null);
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShelfFragment(), "shelf").commit();
		// Runs the fragment commit and the shelf's first layout before the assertion reads it.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((ShelfItem) ((GridView) activity.findViewById(R.id.shelf_grid)).getChildAt(0)).coverImage.getTag() == DownloadState.online);
		MyApplication.openBook(book, activity, null, true);
		// Built from the intent openBook started, so the Reader gets the same extras a tap would
		// give it.
		return Robolectric.buildActivity(Reader.class, shadowOf(activity).getNextStartedActivity()).setup();
	}

	private static ViewGroup page(Reader reader) {
		ViewGroup column = (ViewGroup) reader.pageContainer.getChildAt(0);
		// Null until the container has a first column, so callers can poll before the page exists.
		return column == null ? null : (ViewGroup) column.getChildAt(0);
	}

	private static boolean shows(View view, String text) {
		if (view instanceof TextView) {
			return text.equals(((TextView) view).getText().toString());
		}
		// Depth-first search; a view that is neither a TextView nor a group never matches.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	private static void idle() throws InterruptedException {
		// Advances the main looper by 100 ms, then sleeps so service and server threads can move
		// on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Thread.sleep(20);
	}

	/** Waits for the next file request and lets it through. */
	private String serve() throws InterruptedException {
		// Null after 5 s with no request; the gate is released anyway, which leaves a permit for a
		// later request.
		String name = requests.poll(5, SECONDS);
		gate.release();
		return name;
	}

	/** Lets the next n file requests through, in the order they come. */
	private List<String> serve(int n) throws InterruptedException {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			names.add(serve());
		}
		return names;
	}

	private String next() throws InterruptedException {
		// Null after 5 s with no event, which makes the next assertEquals fail.
		return events.poll(5, SECONDS);
	}

	/**
	 * Records each callback as a short string, for example "turn p1.xml" or "error 404
	 * content.opf".
	 */
	static class Recorder extends OnlineCallBackStub {
		final BlockingQueue<String> events;

		Recorder(BlockingQueue<String> events) {
			this.events = events;
		}

		public void onStart() {
			events.add("start");
		}

		public void onPause() {
			events.add("pause");
		}

		public void onResume() {
			events.add("resume");
		}

		/**
		 * Progress is not recorded, so events hold only the state changes, turns and errors that
		 * the tests compare.
		 */
		public void onProgress(int pkgId, int pageId) {
		}

		public void onTurn(Turn turn) {
			events.add("turn " + turn.getXmlName());
		}

		public void onError(int code, String name) {
			events.add("error " + code + " " + name);
		}

		public void onFinish() {
			events.add("finish");
		}
	}
}
