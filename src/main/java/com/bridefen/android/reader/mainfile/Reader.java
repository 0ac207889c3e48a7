package com.bridefen.android.reader.mainfile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout.LayoutParams;

import com.bridefen.android.ad.AdService;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.common.BitmapCache;
import com.bridefen.android.reader.common.series.ImgSeriesView;
import com.bridefen.android.reader.common.timer.AutoPlayController;
import com.bridefen.android.reader.dialogs.BgChangeDialog;
import com.bridefen.android.reader.layout.AudioLayoutItem;
import com.bridefen.android.reader.layout.ButtonElement;
import com.bridefen.android.reader.layout.ControllerWindow;
import com.bridefen.android.reader.layout.GroupElement;
import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.layout.PageController;
import com.bridefen.android.reader.layout.PageItem;
import com.bridefen.android.reader.layout.SwipeElement;
import com.bridefen.android.reader.layout.TextElement;
import com.bridefen.android.reader.layout.VideoLayoutItem;
import com.bridefen.android.reader.model.Asset;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.Chapter;
import com.bridefen.android.reader.model.ChapterInfo;
import com.bridefen.android.reader.model.Document;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.model.ImageRegion;
import com.bridefen.android.reader.model.Interaction;
import com.bridefen.android.reader.model.Layer;
import com.bridefen.android.reader.model.Node;
import com.bridefen.android.reader.model.Note;
import com.bridefen.android.reader.model.PageNode;
import com.bridefen.android.reader.model.Region;
import com.bridefen.android.reader.model.StringCollection;
import com.bridefen.android.reader.model.Tag;
import com.bridefen.android.reader.model.TextPair;
import com.bridefen.android.reader.parser.XmlParser;
import com.bridefen.android.reader.paths.StoragePaths;
import com.bridefen.android.reader.util.ImageLoader;
import com.bridefen.android.reader.util.MediaController;
import com.bridefen.android.reader.util.MediaFileLoader;
import com.bridefen.android.reader.util.StreamOpener;
import com.bridefen.android.reader.util.ViewUtils;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.ImageView;
import com.bridefen.android.reader.view.ScrollLayout;
import com.bridefen.android.reader.view.textview.SelectionMenu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The book reader. Extras: key (the book's content key), rootPath (an asset folder such as
 * "singlebook", or an absolute folder on storage), next (the start page; 0 or none opens the page
 * the reader was left on, kept by ReaderManager.saveState), and online with
 * contentId when the online service brings the package into rootPath (its last name is the
 * package id). Pages run in a horizontal pager; a page with sub-pages is a vertical pager of its own.
 */
public class Reader extends Activity {

	/**
	 * Manifest items of this media type, in any letter case, are left out of the page list.
	 */
	static final String HIDDEN = "Application/x-BrideFen-Hidden";

	/**
	 * This is the rootPath extra; a leading '/' means a folder on storage.
	 */
	public static String appMode;

	public static String packageId;

	public static String userId;

	/** The reader's root view; its drawing cache is the page screenshot. */
	public static View contentView;

	/** Holds the overlay pages. */
	public static ViewGroup overlayContainer;

	/** The shown page's layout. */
	public static AbsoluteLayout containerLayout;

	public static AbsoluteLayout rootLayout;

	public static String[] sharePlatforms;

	/** Reading-time records: the ad service, once the store launcher has bound it. */
	public static AdService statService;

	/** The horizontal pager of the book's pages. */
	public ScrollLayout pageContainer;

	/** The vertical pager of the shown page and its sub-pages. */
	public ScrollLayout scrollContainer;

	/**
	 * While an online reader waits for its package, this is a PageNode whose description is
	 * content.opf.
	 */
	public PageNode currentChapter;

	public String currentSound = "";

	public long leaveTime;

	/**
	 * A sound to play again on the next onResume; it is cleared once restarted.
	 */
	public String backgroundMusic;

	/**
	 * The open OverlayPanels; the back key closes them all.
	 */
	public List overlays = new ArrayList();

	public String bookId;

	public ChapterInfo chapterInfo = new ChapterInfo();

	public ControllerWindow controllerWindow;

	public LayoutData layoutData;

	public View pageView;

	public String contentId;

	/**
	 * A ViewUtils for an online book, otherwise null.
	 */
	public Object downloadTask;

	/**
	 * The online service has started on the package (OnlineReadyCallback): page turns go to it. A
	 * book whose content.opf is on disk already shows before that.
	 */
	boolean serviceReady;

	/**
	 * The index into the list of page ids.
	 */
	int currentPage;

	/**
	 * One caption is shared by every item; its text, when set, replaces every text box's own.
	 */
	Caption caption = new Caption();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ReaderFlags.init(this);
		MediaController.init(this);
		// the camera puts the picture for the background into cameraDir + this name
		BitmapCache.getInstance().setKeepSuffix("background.jpg");
		// This is read before openBook, which picks the scale by it.
		ReaderFlags.displayMode = getSharedPreferences(ReaderManager.PREFS, MODE_PRIVATE).getString("displayMode", "0");
		Bundle extras = getIntent().getExtras();
		// The reader needs its extras; starting it without any throws here.
		bookId = extras.getString("key");
		appMode = extras.getString("rootPath");
		setContentView(R.layout.vc_reader_main);
		rootLayout = (AbsoluteLayout) findViewById(R.id.reader_root);
		contentView = rootLayout;
		ReaderManager.getInstance().contentView = rootLayout;
		overlayContainer = (ViewGroup) findViewById(R.id.overlay_container);
		pageContainer = (ScrollLayout) findViewById(R.id.page_container);
		if (extras.getBoolean("online")) {
			// This is the folder's last name: "/sdcard/books/123" gives "123".
			packageId = new File(appMode).getName();
			contentId = extras.getString("contentId");
			downloadTask = new ViewUtils(this, new OnlineReadyCallback(this));
		}
		// For an online book this can fail until content.opf arrives; onPackageReady reads it
		// again then.
		layoutData = openBook(appMode);
		if (layoutData == null && downloadTask != null) {
			// Until the package's content.opf arrives the overlays cover the whole reader, and a
			// failure to get it shows as the current page's.
			containerLayout = rootLayout;
			currentChapter = new PageNode();
			currentChapter.setDescription("content.opf");
			return;
		}
		// An offline book without a readable content.opf has nothing to show.
		if (layoutData == null) {
			finish();
			return;
		}
		showBook();
	}

	/** Builds the pages and shows the start page. */
	void showBook() {
		controllerWindow = new ControllerWindow(this, layoutData);
		buildPages();
		// A next of 0 or less falls back to the saved page, which is 0 when none was saved.
		int next = getIntent().getIntExtra("next", 0);
		gotoPage(next > 0 ? next : getSharedPreferences(ReaderManager.PREFS, MODE_PRIVATE).getInt(bookId + "page", 0));
	}

	/**
	 * The online service has the package's content.opf (on the service's thread, before it reports
	 * any page): a reader still waiting for it reads the book now and shows it on the UI thread.
	 */
	public void onPackageReady() {
		// The null check keeps the book from being read twice; the views are built on the UI
		// thread, as views must be.
		if (layoutData == null) {
			layoutData = openBook(appMode);
			setCurrentPage(0);
			runOnUiThread(new ShowBookRunnable(this));
		}
	}

	/** Parses content.opf of the book folder and fills the page data, or null when it cannot. */
	LayoutData openBook(String root) {
		LayoutData data = new LayoutData();
		// A path starting with '/' is read as a File. Any other path is opened through
		// StreamOpener with this context.
		boolean onStorage = root.startsWith("/");
		data.setDisplayMode(onStorage ? 1 : 0);
		data.setBasePath(root + "/");
		data.setBookId(bookId);
		Document doc;
		if (onStorage) {
			doc = new XmlParser().parseBook(new File(root, "content.opf"));
		} else {
			InputStream in = new StreamOpener().open(root + "/content.opf", this);
			doc = in == null ? null : new XmlParser().parseBook(in);
		}
		// Without getArchive there are no pages to list, so the book cannot open.
		if (doc == null || doc.getArchive() == null) {
			return null;
		}
		data.setLayoutStyle(doc);
		data.setSettings(doc.getBook());
		List chapters = new ArrayList();
		for (Node node : doc.getArchive().getNodes()) {
			PageNode page = toPage(node);
			// Only one level of children becomes sub-pages.
			for (Node child : node.getChildren()) {
				page.getSubPages().add(toPage(child));
			}
			chapters.add(page);
		}
		data.setChapters(chapters);
		StringCollection pages = new StringCollection();
		ArrayList notes = new ArrayList();
		List bookmarks = new ArrayList();
		// Page order follows getTheme's items, not the manifest. Ids that loadChapter cannot
		// resolve, and hidden pages, are skipped.
		for (String id : doc.getTheme().getItems()) {
			PageNode page = data.loadChapter(this, id);
			if (page == null || HIDDEN.equalsIgnoreCase(page.getMimeType())) {
				continue;
			}
			pages.add(id);
			bookmarks.add(new Tag(id, page.getAuthor()));
			ArrayList column = new ArrayList();
			// Each column holds the page's own id and url first, then those of its sub-pages.
			column.add(new TextPair(id, page.getUrl()));
			for (PageNode sub : page.getSubPages()) {
				column.add(new TextPair(sub.getTitle(), sub.getUrl()));
			}
			notes.add(column);
		}
		data.setCurrentItem(pages);
		data.setNotes(notes);
		data.setBookmarks(bookmarks);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		LayoutConfig.screenWidth = dm.widthPixels;
		LayoutConfig.screenHeight = dm.heightPixels;
		ReaderManager.densityDpi = dm.densityDpi;
		ReaderManager.screenDpi = dm.xdpi;
		int width = doc.getInfo().getWidth();
		int height = doc.getInfo().getHeight();
		// These are the scales from page to screen. Example: a 1024x768 page on a 1280x800 screen
		// gives sx 1.25 and sy about 1.04. Fitting uses 1.04; mode "3" uses 1.25.
		float sx = (float) dm.widthPixels / width;
		float sy = (float) dm.heightPixels / height;
		// Mode "3" fills the screen and crops what overflows; "0" fits the whole page.
		float scale = "3".equals(ReaderFlags.displayMode) ? Math.max(sx, sy) : Math.min(sx, sy);
		data.setBrightness(scale);
		// These margins centre the scaled page: half the leftover width and half the leftover
		// height, kept through setPageCount and setLineHeight. They are negative when mode "3"
		// crops. Example: (1280 - 1024 * 1.04) / 2 gives 106 px across and 0 down.
		data.setPageCount((int) ((dm.widthPixels - width * scale) / 2));
		data.setLineHeight((int) ((dm.heightPixels - height * scale) / 2));
		ReaderManager.getInstance().offsetX = data.getPageCount();
		ReaderManager.getInstance().offsetY = data.getLineHeight();
		data.setStartIndex(dm.widthPixels);
		data.setEndIndex(dm.heightPixels);
		data.setColumnCount(width);
		data.setRowCount(height);
		return data;
	}

	/** A manifest item as a page: id is the title, href the description, thumbnail the url. */
	static PageNode toPage(Node node) {
		PageNode page = new PageNode();
		page.setTitle(node.getId());
		page.setDescription(node.getPath());
		page.setMimeType(node.getEncoding());
		page.setAuthor(node.getMediaType());
		page.setUrl(node.getTag());
		return page;
	}

	/** One slot per page in the horizontal pager: a vertical pager of the page and its sub-pages. */
	void buildPages() {
		for (String id : layoutData.getCurrentItem().getItems()) {
			ScrollLayout column = new ScrollLayout(this, true);
			// Every listed id passed the null check in openBook, so page is not null here.
			PageNode page = layoutData.loadChapter(this, id);
			// The <= gives one slot for the page itself plus one for each sub-page. The slots stay
			// empty until loadPage fills them.
			for (int i = 0; i <= page.getSubPages().size(); i++) {
				column.addView(new AbsoluteLayout(this));
			}
			pageContainer.addView(column);
		}
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int page) {
		// layoutData must be set, and page must be a valid index into the page list.
		currentPage = page;
		layoutData.setChapterIndex(page);
		currentChapter = layoutData.loadChapter(this, layoutData.getCurrentItem().getItems().get(page));
	}

	/** Shows page index; an index past either end shows the first or last page. */
	public void gotoPage(int index) {
		int count = layoutData.getCurrentItem().getItems().size();
		// The index is clamped: with 10 pages, -3 shows page 0 and 12 shows page 9. A book with no
		// pages still asks for screen 0.
		pageContainer.setToScreen(Math.max(0, Math.min(index, count - 1)));
	}

	/** Shows the page or sub-page with this id; an unknown id does nothing. */
	public void gotoPage(String title) {
		List<String> pages = layoutData.getCurrentItem().getItems();
		for (int i = 0; i < pages.size(); i++) {
			PageNode page = layoutData.loadChapter(this, pages.get(i));
			int sub = -1;
			// When ids repeat, the last matching sub-page wins.
			for (int j = 0; j < page.getSubPages().size(); j++) {
				if (page.getSubPages().get(j).getTitle().equals(title)) {
					sub = j;
				}
			}
			// A match on the page alone leaves sub at -1, so its column shows screen 0, the page
			// itself; a sub-page match shows screen sub + 1.
			if (page.getTitle().equals(title) || sub >= 0) {
				gotoPage(i);
				((ScrollLayout) pageContainer.getChildAt(i)).setToScreen(sub + 1);
				return;
			}
		}
	}

	/** Drops the pages that are not next to the shown one. */
	public void refreshPage() {
		// Media and popups stop before the far pages are emptied.
		stopMedia();
		closePopups();
		for (int i = 0; i < pageContainer.getChildCount(); i++) {
			// The shown page and one on each side are kept: at page 5, pages 4 to 6 stay.
			if (Math.abs(i - currentPage) > 1) {
				ViewGroup column = (ViewGroup) pageContainer.getChildAt(i);
				for (int j = 0; j < column.getChildCount(); j++) {
					((ViewGroup) column.getChildAt(j)).removeAllViews();
				}
			}
		}
	}

	/** Builds the page at index and its neighbours, each once. */
	public void loadPage(int index) {
		// Only slots that are still empty are built, so calling this again for a neighbour adds
		// nothing.
		for (int i = index - 1; i <= index + 1; i++) {
			if (i < 0 || i >= pageContainer.getChildCount()) {
				continue;
			}
			ViewGroup column = (ViewGroup) pageContainer.getChildAt(i);
			PageNode page = layoutData.loadChapter(this, layoutData.getCurrentItem().getItems().get(i));
			for (int j = 0; j < column.getChildCount(); j++) {
				AbsoluteLayout layout = (AbsoluteLayout) column.getChildAt(j);
				if (layout.getChildCount() == 0) {
					// Slot 0 is the page itself; slot j is its sub-page j - 1.
					PageNode node = j == 0 ? page : layoutData.loadChapter(this, page.getSubPages().get(j - 1).getTitle());
					showChapterView(node, layout);
					showPage(node, pageContainer, layout);
				}
			}
		}
	}

	/**
	 * Makes the page at index the shown one and starts its timed sounds; the online service fetches
	 * that page next.
	 */
	public void onPageShown(int index) {
		// This must follow setCurrentPage for the same index, since the timed sounds and the turn
		// report read currentChapter.
		scrollContainer = (ScrollLayout) pageContainer.getChildAt(index);
		// Slot 0 is the page itself, not a sub-page.
		containerLayout = (AbsoluteLayout) scrollContainer.getChildAt(0);
		pageView = containerLayout;
		for (Note note : currentChapter.getNotes()) {
			new AutoPlayController().startPlay(this, layoutData, note, containerLayout, 0);
		}
		// Turns are reported only for an online book, and only after the service has started.
		if (serviceReady && downloadTask != null) {
			((ViewUtils) downloadTask).updateTurn(index, 0, currentChapter.getName());
			((ViewUtils) downloadTask).submitTurn(currentChapter.getName());
		}
	}

	/** Readies a layout for a page: empties it and sets its size. */
	public void showChapterView(PageNode page, ViewGroup layout) {
		layout.removeAllViews();
		// The tag holds the page id.
		layout.setTag(page.getTitle());
	}

	/** Puts the page's items into layout; host is the view the page is shown over. */
	public void showPage(PageNode page, View host, ViewGroup layout) {
		AbsoluteLayout target = (AbsoluteLayout) layout;
		List<PageItem> items = new ArrayList<PageItem>();
		// Items are added in this order, so later kinds draw over earlier ones: regions, texts,
		// buttons, sounds, videos, then groups and swipes. Picture series are added last and lie
		// on top.
		for (Region region : page.getItems()) {
			items.add(new PageController(region));
		}
		for (ImageElement text : page.getImageElements()) {
			items.add(createItem(text, page));
		}
		for (ImageRegion button : page.getButtons()) {
			items.add(new ButtonElement(button, button.getType()));
		}
		for (Layer layer : page.getLayers()) {
			items.add(new AudioLayoutItem(layer));
		}
		for (Asset asset : page.getAssets()) {
			items.add(new VideoLayoutItem(asset));
		}
		for (Interaction interaction : page.getAnnotations()) {
			items.add(createItem(interaction, page));
		}
		for (PageItem item : items) {
			item.showIn(this, target, layoutData, caption);
		}
		for (Chapter series : page.getChapters()) {
			LayoutParams lp = PageItem.createLayoutParams(layoutData, series.getX(), series.getY(), series.getWidth(), series.getHeight());
			ImgSeriesView view = new ImgSeriesView(this, lp, layoutData, caption, series);
			view.setOnTouchListener(view);
			target.addView(view, lp);
		}
	}

	/** The item of a text block of page (the paper reader makes its own of some). */
	protected PageItem createItem(ImageElement element, PageNode page) {
		return new TextElement(element);
	}

	/** The item of an interaction of page: a group, else a swipe. */
	protected PageItem createItem(Interaction interaction, PageNode page) {
		if ("group".equals(interaction.getType())) {
			return new GroupElement(interaction);
		}
		// Any type other than "group", null included, becomes a swipe.
		SwipeElement swipe = new SwipeElement(interaction);
		swipe.setHostEnabled(true);
		return swipe;
	}

	/** Shows the picture at url over the whole layout, for a page that is still loading. */
	public void loadLayout(ViewGroup layout, String url) {
		ImageView view = new ImageView(this);
		// FILL_PARENT at 0,0 covers the whole layout.
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 0, 0);
		ImageLoader.getInstance().loadImage(view, this, layoutData, url, caption, lp, null);
		layout.addView(view, lp);
	}

	/** The shown page as the online service counts its pages, from 0. */
	public int getPageId() {
		// This equals currentPage, which already counts from 0.
		return currentPage;
	}

	public void stopMedia() {
		MediaController.getInstance().stopAll();
	}

	public void closePopups() {
		// The list is cleared only after every panel has closed.
		for (Object panel : overlays) {
			((com.bridefen.android.reader.layout.OverlayPanel) panel).close();
		}
		overlays.clear();
	}

	/** Forgets the overlays that have closed. */
	public void onOverlayClosed() {
		// The loop runs backwards so that a removal does not shift the entries still to be
		// checked.
		for (int i = overlays.size() - 1; i >= 0; i--) {
			// A panel whose layout is null counts as closed.
			if (((com.bridefen.android.reader.layout.OverlayPanel) overlays.get(i)).layout == null) {
				overlays.remove(i);
			}
		}
	}

	/** The reader action of a page button: opens or closes the drawer. */
	public void performAction() {
		// controllerWindow exists only after showBook has run.
		controllerWindow.drawer.animateToggle();
	}

	/** Opens the book again, in the display mode now set. */
	public void reload() {
		stopMedia();
		// The restarted reader opens on the page it left. onCreate reads the display mode again,
		// so the new one applies.
		getIntent().putExtra("next", currentPage);
		finish();
		startActivity(getIntent());
	}

	public void exitReader() {
		stopMedia();
		// The saved page is where a later start without next opens.
		ReaderManager.getInstance().saveState(layoutData, this);
		finish();
	}

	/** Keeps the record of a played video for the reading statistics. */
	public void saveChapterInfo(ChapterInfo info) {
		chapterInfo = info;
		// The key is bookId plus the title; commit writes before it returns.
		getSharedPreferences(ReaderManager.PREFS, MODE_PRIVATE).edit()
				.putLong(bookId + info.getTitle(), info.getChapterId()).commit();
	}

	/** Back from a link or a popup video: the page's background music plays again, looping. */
	@Override
	protected void onResume() {
		super.onResume();
		if (backgroundMusic != null) {
			new MediaFileLoader().loadPageResource(this, layoutData, backgroundMusic, MediaController.soundPlayer, -1);
			// It is cleared so that later resumes do not start it again.
			backgroundMusic = null;
		}
	}

	/**
	 * The picture taken (request 2, into the camera file) or picked from the gallery (request 3)
	 * becomes the reader's background; a cancelled pick changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel or a failure changes nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		Bitmap picture = null;
		if (requestCode == BgChangeDialog.CAMERA_REQUEST) {
			// The camera file is cameraDir plus the suffix set in onCreate.
			picture = BitmapFactory.decodeFile(StoragePaths.cameraDir + BitmapCache.getInstance().getKeepSuffix());
		} else if (requestCode == BgChangeDialog.GALLERY_REQUEST && data != null) {
			// A missing file leaves the background as it is.
			try {
				picture = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		// A file that does not decode gives null and leaves the background unchanged.
		if (picture != null) {
			rootLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), picture));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes every overlay; only when none is open does it leave the reader.
		if (keyCode == KeyEvent.KEYCODE_BACK && overlays.size() > 0) {
			closePopups();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (downloadTask != null) {
			((ViewUtils) downloadTask).release();
		}
		// the text selection menu belongs to this reader: the next one makes its own
		SelectionMenu.instance = null;
		// Media and cached bitmaps are cleared only if a book was read; a reader still waiting for
		// content.opf skips this.
		if (layoutData != null) {
			stopMedia();
			BitmapCache.getInstance().clearAll();
		}
	}
}
