package com.bridefen.android.pad.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bridefen.android.AppPaths;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;
import com.bridefen.android.models.CommentList;
import com.bridefen.android.models.ContentList;
import com.bridefen.android.models.Product;
import com.bridefen.android.online.service.OnlineServiceApi;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.down.DownloadStatus;
import com.bridefen.android.pad.screen.home.HomeActivity;
import com.bridefen.android.pad.screen.home.ShelfFragment;
import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.paths.StoragePaths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application and the store's shared state: the product, the channels and their loaded
 * pages, the shelf and the signed-in user.
 */
public class MyApplication extends CommonApplication {
	/**
	 * instance, application and context all hold the same object. They are null until onCreate
	 * runs.
	 */
	public static MyApplication instance;
	public static MyApplication application;
	public static Context context;

	/** The stored product (the account the licence was checked for). */
	public static Product product;
	/** The product of the last passed check: its client update. */
	public static Product updateInfo;
	/**
	 * Set by LoginHandler after a passed login. ManagerFragment reads its name.
	 */
	public static Product user;
	public static String channelCode;
	/** Channel list of the store; null until a passed licence check loads it. */
	public static List channels;
	/** Channel code to its loaded books (ContentList). */
	public static Map channelCache = new HashMap();
	/** Book id to download status, from BookRecordDao. */
	public static Map bookRecords;
	public static String currentUser;
	/** Default cover while a cover loads. */
	public static Bitmap imageCache;
	/** The shelf. */
	public static List<Book> books = new ArrayList<Book>();
	/** The reviews last loaded by LicenseResult.loadContents. */
	public static CommentList contentResult;
	/** The user's downloadable books, last loaded by LicenseResult.load. */
	public static ContentList downloadStore;

	public OnlineServiceApi onlineService;

	@Override
	public void onCreate() {
		super.onCreate();
		// The static references are set first, so everything after this point can read them.
		instance = this;
		application = this;
		context = this;
		AppSettings.init(this);
		// channel_level must be a decimal integer string, or parseInt throws and the application
		// fails to start.
		AppPaths.init(this, getString(R.string.http_prefix), getString(R.string.app_code),
				getString(R.string.channel_code), getString(R.string.lang), getString(R.string.Client_Type),
				getString(R.string.Version_Num), Integer.parseInt(getString(R.string.channel_level)));
		// Decoded once here and shared as the placeholder cover.
		imageCache = BitmapFactory.decodeResource(getResources(), R.drawable.default_cover);
	}

	/** Once the online service is bound, an open shelf polls its progress again. */
	public static void onServiceBound(HomeActivity activity) {
		// findFragmentByTag returns null when no shelf is attached, so only an open shelf is
		// woken.
		ShelfFragment shelf = (ShelfFragment) activity.getSupportFragmentManager().findFragmentByTag(
				HomeActivity.SHELF_TAG);
		if (shelf != null) {
			shelf.wakeRefresh();
		}
	}

	/** The first package's state for the download list: 0 get (free or buy), 1 open, 2 downloading. */
	public static int getDownloadState(List chapters, boolean refreshing) {
		// Only the first package decides, so an empty list throws. The refreshing flag plays no
		// part. Any state other than "read" or "down", including null, gives 0.
		String state = DownloadStatus.resolve(instance, (BookChapter) chapters.get(0));
		return "read".equals(state) ? 1 : "down".equals(state) ? 2 : 0;
	}

	/**
	 * Opens a book in the reader: the folder of its first package (AppPaths.downloadDir + package
	 * id) with that package's key; online when it is read through the online service, which brings
	 * the package into StoragePaths.shelfDir + package id.
	 */
	public static void openBook(Book book, Activity activity, Object unused, boolean online) {
		// The book needs at least one package; only the first is opened.
		BookChapter chapter = (BookChapter) book.getPackages().get(0);
		Intent intent = new Intent(activity, Reader.class);
		intent.putExtra("key", chapter.getKey());
		// No separator is added. For package id 42 offline the path is AppPaths.downloadDir +
		// "42", so the folder value must end with one.
		intent.putExtra("rootPath", (online ? StoragePaths.shelfDir : AppPaths.downloadDir) + chapter.getId());
		intent.putExtra("online", online);
		intent.putExtra("contentId", String.valueOf(book.getId()));
		activity.startActivity(intent);
	}
}
