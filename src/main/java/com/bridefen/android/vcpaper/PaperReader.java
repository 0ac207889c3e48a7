package com.bridefen.android.vcpaper;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bridefen.android.models.ArticleContent;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.ChannelList;
import com.bridefen.android.models.Product;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.dialogs.MessageProgressDialog;
import com.bridefen.android.reader.layout.PageItem;
import com.bridefen.android.reader.layout.SwipeElement;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.mainfile.ReaderManager;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.model.Interaction;
import com.bridefen.android.reader.model.PageNode;
import com.bridefen.android.reader.parser.TocEntryParser;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.vcpaper.content.ActionType;
import com.bridefen.android.vcpaper.content.ArticleInfo;
import com.bridefen.android.vcpaper.content.ShareInfo;
import com.bridefen.android.vcpaper.layout.ClickableArea;
import com.bridefen.android.vcpaper.layout.ContentChecks;
import com.bridefen.android.vcpaper.layout.ContentPopup;
import com.bridefen.android.vcpaper.layout.ListSplitter;
import com.bridefen.android.vcpaper.layout.MenuManager;
import com.bridefen.android.vcpaper.layout.PaperListLayout;
import com.bridefen.android.vcpaper.layout.PictureBlock;
import com.bridefen.android.vcpaper.layout.SlidingMenuHelper;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The newspaper: the page reader on the paper's book (extras rootPath, key; channel_code and
 * user from the store app), whose column lists and picture slots show the news of the server's
 * channels. A list row or picture opens the channel's article page in a ContentPopup: a page of
 * the book whose title is "<文章#CHANNEL>#N" (the contents entries, kept in the history).
 */
public class PaperReader extends Reader {
	/** The share type of a picture's share (ShareActivity "ID"). */
	static final int SHARE_TYPE = 6;

	public static String channelCode;
	public static String channelId;
	public static Product currentUser;
	public static Product account;
	public static Product userInfo;

	boolean running;
	MessageProgressDialog progressDialog;
	Handler handler;
	ChannelBar channelBar;
	ChannelList channelList;
	ExecutorService executor;
	int[] fetchResults;
	public AsyncTask loadTask;
	/** The channel and article index of the article page being shown. */
	private String articleChannel;
	private int articleIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// These statics outlive the activity, so a start without these extras keeps the earlier
		// start's channel and user.
		if (intent.getStringExtra("channel_code") != null) {
			channelCode = intent.getStringExtra("channel_code");
		}
		// instanceof also rejects a null extra.
		if (intent.getSerializableExtra("user") instanceof Product) {
			currentUser = (Product) intent.getSerializableExtra("user");
		}
		// Opened from the store (search icon, paper-first start) it is given no book: the paper's own.
		if (intent.getStringExtra("rootPath") == null) {
			intent.putExtra("rootPath", "singlenews").putExtra("key", getString(R.string.book_key));
		}
		running = true;
		handler = new PaperReaderHandler(this, getMainLooper());
		// The executor exists before super.onCreate, so onDestroy can shut it down even when no
		// book loaded.
		executor = Executors.newFixedThreadPool(3);
		super.onCreate(savedInstanceState);
		// Without a book none of the history, menus, channel bar or load task are set up.
		if (layoutData == null) {
			return;
		}
		FavoriteStore.load(this);
		List history = new ArrayList();
		// Only chapters whose author text parses as a contents entry enter the history. The
		// entry's url is the page's title, which openPage takes as a page id.
		for (int i = 0; layoutData.getChapters() != null && i < layoutData.getChapters().size(); i++) {
			PageNode page = (PageNode) layoutData.getChapters().get(i);
			ShareInfo entry = page.getAuthor() == null ? null : new TocEntryParser().parseTocEntry(page.getAuthor());
			if (entry != null) {
				entry.setUrl(page.getTitle());
				history.add(entry);
			}
		}
		layoutData.setHistory(history);
		MenuManager.getInstance().showMenu(this, layoutData);
		MenuManager.setTitleText(currentChapter.getTitle());
		// The reader's view becomes the content above the sliding menu.
		ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
		View content = root.getChildAt(0);
		// The reader's view must leave its parent before setContent, because an Android view can
		// have only one parent.
		root.removeView(content);
		SlidingMenu menu = new SlidingMenu(this);
		menu.setContent(content);
		menu.setMenu(getLayoutInflater().inflate(R.layout.vc_reader_sliding_menu, null));
		// The value is 240 dp in pixels, e.g. 360 at density 1.5.
		menu.e((int) (240 * getResources().getDisplayMetrics().density));
		setContentView(menu);
		new SlidingMenuHelper().bind(menu, this);
		channelBar = new ChannelBar(this);
		// This is added after setContentView(menu), which replaces the whole content. The bar lies
		// over the menu at the bottom.
		addContentView(channelBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// The task is kept so that onDestroy can cancel it.
		loadTask = new PaperReaderInitTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		running = false;
		// shutdownNow interrupts the running fetches, and cancel(true) interrupts the load task's
		// thread.
		executor.shutdownNow();
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		ColumnCache.clearCaches();
		super.onDestroy();
	}

	/** Reloads the channels and the news of the current page's columns. */
	public void refresh() {
		// The caches are cleared before the task starts, so the reload does not reuse what the
		// last load cached.
		ColumnCache.clearCaches();
		loadTask = new PaperReaderInitTask(this).execute();
	}

	/** Builds the pages again with the channels and news loaded so far. */
	void refreshView() {
		channelId = channelCode;
		layoutData.setChannelData(channelList);
		// Every child of pageContainer, and every child of each column, must be a ViewGroup. They
		// are emptied so that loadPage builds them again.
		for (int i = 0; i < pageContainer.getChildCount(); i++) {
			ViewGroup column = (ViewGroup) pageContainer.getChildAt(i);
			for (int j = 0; j < column.getChildCount(); j++) {
				((ViewGroup) column.getChildAt(j)).removeAllViews();
			}
		}
		loadPage(getCurrentPage());
	}

	/** A page shown after the start fetches the news of its own columns. */
	@Override
	public void onPageShown(int index) {
		super.onPageShown(index);
		MenuManager.setTitleText(currentChapter.getTitle());
		// Before the channels arrive no fetch starts here.
		if (channelList != null) {
			showColumns(new ColumnCache().getColumns(currentChapter), currentChapter.getTitle());
		}
	}

	/**
	 * Fetches the news of each column not fetched yet (the channel of that name, else the column
	 * as channel code) on a thread named after the page; the handler shows progress and result.
	 */
	void showColumns(ArrayList<String> columns, String title) {
		ArrayList<String> codes = new ArrayList<String>();
		for (int i = 0; columns != null && i < columns.size(); i++) {
			// A column matching a channel's name fetches that channel's code; otherwise the column
			// text itself is the code. Flagged codes are skipped.
			Channel channel = channelList == null ? null : ColumnCache.findChannel(channelList.getChannels(), columns.get(i));
			String code = channel == null ? columns.get(i) : channel.getCode();
			if (!ColumnCache.isFlagged(code)) {
				codes.add(code);
			}
		}
		// Message 0 is sent even when no code is left to fetch.
		handler.sendEmptyMessage(0);
		new Thread(new ParallelFetchRunnable(this, codes), title).start();
	}

	boolean hasPage(String title) {
		for (int i = 0; layoutData.getChapters() != null && i < layoutData.getChapters().size(); i++) {
			// Every chapter must have a title, since equals is called on it.
			if (((PageNode) layoutData.getChapters().get(i)).getTitle().equals(title)) {
				return true;
			}
		}
		return false;
	}

	/** Shows the article page url (a page id) for the pageNo-th article of its channel. */
	public void openPage(String url, int pageNo) {
		PageNode page = layoutData.loadChapter(this, url);
		if (page == null) {
			Toast.makeText(this, getString(R.string.news_content_no_existent), Toast.LENGTH_SHORT).show();
			return;
		}
		articleChannel = new TocEntryParser().parseTocEntry(page.getAuthor()).getTitle();
		// pageNo is one-based and articleIndex zero-based: article 3 is index 2. Both fields are
		// set before the popup is built, because createItem reads them for the page's items.
		articleIndex = pageNo - 1;
		new ContentPopup(this, (AbsoluteLayout) ReaderManager.getInstance().getContentView()
				.findViewById(R.id.title_layout), layoutData, page);
	}

	public void openArticle(String url, int pos) {
		openPage(url, pos);
	}

	/** Action areas and pictures of the article pages; the rest as the book reader shows them. */
	@Override
	protected PageItem createItem(ImageElement element, PageNode page) {
		// Action names are checked first, so a text naming an action becomes an area even if it
		// also holds the picture text.
		int kind = ActionType.of(element.getText());
		if (kind != 0) {
			ClickableArea area = new ClickableArea(element, kind);
			area.setComment(layoutData.getChannelItem(articleIndex, articleChannel));
			return area;
		}
		if (element.getText().contains(getString(R.string.content_type_picture))) {
			PictureBlock block = new PictureBlock(element);
			ArticleInfo slot = new PaperParser(element).parse();
			if (slot.getTitle() == null) {
				slot.setTitle(articleChannel);
			}
			block.setSlot(slot);
			block.setPageNumber(articleIndex);
			// setPageIndex receives the share type, 6.
			block.setPageIndex(SHARE_TYPE);
			return block;
		}
		// Any other tag ("<栏目#ID>", "<页面标题>", ...) is read by the paper's code, not shown; on
		// an article page "<标题>" and "<摘要>" show the article's title and abstract.
		if (element.getText().trim().startsWith("<")) {
			// This is a copy, so the page's own element keeps its tag text. A tag that articleText
			// does not know is drawn as "".
			ImageElement shown = new ImageElement();
			shown.copyFrom(element);
			shown.setText(articleText(element.getText().trim()));
			return super.createItem(shown, page);
		}
		return super.createItem(element, page);
	}

	/** The open article's title for the tag "<标题>", its abstract for "<摘要>", else "". */
	private String articleText(String tag) {
		// With no open article every tag gives "". Only the exact trimmed tags match.
		ArticleContent article = layoutData.getChannelItem(articleIndex, articleChannel);
		if (article != null && tag.equals("<" + getString(R.string.content_type__title) + ">")) {
			return article.getName();
		}
		if (article != null && tag.equals("<" + getString(R.string.content_type_abstract) + ">")) {
			return article.getDescription();
		}
		return "";
	}

	/** News lists, lists under picture pages, and picture-only swipes. */
	@Override
	protected PageItem createItem(Interaction interaction, PageNode page) {
		// The picture-and-list check must come before the plain list check.
		if (ContentChecks.hasPictureAndListPage(interaction, this)) {
			ListSplitter splitter = new ListSplitter(interaction, page);
			splitter.split(layoutData);
			return splitter;
		}
		if (interaction.getPages().size() > 0 && isList(interaction)) {
			PaperListLayout list = new PaperListLayout(interaction);
			list.parseItems();
			return list;
		}
		if (ContentChecks.hasEmptyPictureSlots(interaction, this)) {
			SwipeElement swipe = new SwipeElement(interaction);
			swipe.setAttributes(page);
			swipe.setPageEnabled(true);
			return swipe;
		}
		return super.createItem(interaction, page);
	}

	private static boolean isList(Interaction interaction) {
		// Only the first image of the first page is checked; the caller has made sure a page
		// exists.
		List<ImageElement> images = interaction.getPages().get(0).getImages();
		return images != null && images.size() > 0 && images.get(0).getText().contains("列表");
	}
}
