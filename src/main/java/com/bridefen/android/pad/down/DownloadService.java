/*
 * Takes download commands as service intents, tracks each request in DownloadHelper and runs the
 * network work on one background thread. A start puts the book on the shelf and saves it to disk,
 * then queues the request. download streams the package into package.zip, unzips it into the
 * package folder and writes the book record. Pause and delete only change the request's status;
 * the download thread checks that status between blocks and stops. Each state change is reported
 * by a "down_finish" broadcast.
 */
package com.bridefen.android.pad.down;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bridefen.android.AppPaths;
import com.bridefen.android.db.BookRecordDao;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads book packages one at a time into AppPaths.downloadDir + package id and unzips them
 * there. Commands (extra action): start (extras id, task, type: 17 free, 19 key, 21 IAB),
 * restart, pause, delete. Tells the app by "down_finish" broadcasts: start_id (pwd_id + pwd_message
 * for a bought one), pause_id + pause_reason, unzip_id, complet_id + complete_name, cancel_id.
 */
public class DownloadService extends Service {
	/**
	 * A single thread, so packages download one at a time in the order they were queued.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	/** Starts the free download of the book's first package. */
	static void start(Context context, Book book, int type) {
		DownloadRequest request = new DownloadRequest();
		// The request is keyed by the book's first package id, not by the book id.
		request.setId(((BookChapter) book.getPackages().get(0)).getId());
		request.setContentId(book.getId());
		request.setTitle(book.getName());
		request.setContent(book);
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra("action", "start");
		intent.putExtra("id", request.getId());
		intent.putExtra("type", type);
		intent.putExtra("task", request);
		context.startService(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent.getStringExtra("action");
		int id = intent.getIntExtra("id", -1);
		DownloadHelper helper = DownloadHelper.getInstance(this);
		// A start brings its own serialized request; any other command acts on the request already
		// listed under the id.
		DownloadRequest request = "start".equals(action) ? (DownloadRequest) intent.getSerializableExtra("task")
				: helper.getRequest(id);
		if (request == null) {
			// A command whose id has no listed request is ignored.
			return START_NOT_STICKY;
		}
		if ("start".equals(action)) {
			helper.add(request);
			// Only a start registers the request; a restart reuses the listed request.
			addToShelf(request.getContent(), id);
		}
		if ("start".equals(action) || "restart".equals(action)) {
			request.setStatus(0);
			// A missing type counts as 17 (free); any other type gets the bought message instead.
			if (intent.getIntExtra("type", 17) == 17) {
				broadcast("start_id", id, null, null);
			} else {
				broadcast("pwd_id", id, "pwd_message", getString(R.string.download_bought));
			}
			// The status was set to 0 before queuing; download runs only while the request is
			// still 0 when its turn comes.
			executor.execute(new DownloadRunnable(this, request));
		} else if ("pause".equals(action)) {
			request.setStatus(1);
			broadcast("pause_id", id, "pause_reason", getString(R.string.download_paused));
		} else if ("delete".equals(action)) {
			// Setting status 5 makes a running download stop at its next block or skip its record.
			request.setStatus(5);
			helper.remove(id);
			broadcast("cancel_id", id, null, null);
		}
		return START_NOT_STICKY;
	}

	private static void addToShelf(Book book, int id) {
		for (Book held : MyApplication.books) {
			// Books are matched by their first package id, so a book already on the shelf is not
			// added or saved again.
			if (((BookChapter) held.getPackages().get(0)).getId() == id) {
				return;
			}
		}
		MyApplication.books.add(book);
		// kept beside its files, so loadShelf shows it again when the app starts again, once the
		// download is complete (its record is written then)
		try {
			new File(AppPaths.downloadDir + id).mkdirs();
			// The book is serialized to "book" in the package folder; loadShelf reads this file
			// back.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(AppPaths.downloadDir + id + "/book"));
			out.writeObject(book);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** At start, an empty shelf takes the stored book of each record (package id to state). */
	public static void loadShelf(Map records) {
		// Fills only an empty shelf, so a second call adds no duplicates.
		if (!MyApplication.books.isEmpty()) {
			return;
		}
		for (Object id : records.keySet()) {
			try {
				// A record whose book file is missing or unreadable throws here and is skipped
				// after the trace is printed.
				ObjectInputStream in = new ObjectInputStream(new FileInputStream(AppPaths.downloadDir + id + "/book"));
				MyApplication.books.add((Book) in.readObject());
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** Runs on the download thread; stops at the next block once the request is paused or deleted. */
	void download(DownloadRequest request) {
		int id = request.getId();
		// A request paused or deleted while still waiting in the queue is skipped.
		if (request.getStatus() != 0) {
			return;
		}
		request.setStatus(3);
		// Progress starts again from zero, because a restart rewrites package.zip from the
		// beginning.
		request.setProgress(0);
		File dir = new File(AppPaths.downloadDir + id);
		File zip = new File(dir, "package.zip");
		try {
			dir.mkdirs();
			String url = request.getUrl();
			// A relative address gets the app's HTTP prefix; one already starting with "http" is
			// used as it is.
			HttpURLConnection connection = (HttpURLConnection) new URL(url.startsWith("http") ? url
					: AppPaths.getHttpPrefix(this) + url).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			// getContentLength gives -1 when the server sends no length.
			request.setTotalSize(connection.getContentLength());
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(zip);
			byte[] buffer = new byte[8192];
			int n;
			// Status is read before each 8192-byte read, so a pause or delete from another thread
			// stops the copy after the current block. A read of 0 or -1 ends the loop.
			while (request.getStatus() == 3 && (n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				request.setProgress(request.getDownloadedSize() + n);
			}
			in.close();
			out.close();
			// A stopped download keeps its partial zip and sends no further broadcast.
			if (request.getStatus() != 3) {
				return;
			}
			request.setStatus(4);
			broadcast("unzip_id", id, null, null);
			unzip(zip, dir);
			zip.delete();
			// A delete during unzip changes the status away from 4, so no record is written and no
			// completion is broadcast.
			if (request.getStatus() == 4) {
				// Writing the record marks the package as downloaded; loadShelf later finds the
				// book through the record keys.
				new BookRecordDao(this).saveRecord(id, 0, MyApplication.user == null ? null : MyApplication.user.getId());
				// The finished request leaves the list.
				DownloadHelper.getInstance(this).remove(id);
				broadcast("complet_id", id, "complete_name", request.getTitle());
			}
		} catch (IOException e) {
			// Any IOException, including a non-200 reply or a rejected zip entry, marks the
			// request failed (2), which canRestart allows.
			request.setStatus(2);
			broadcast("pause_id", id, "pause_reason", getString(R.string.download_failed));
		}
	}

	private static void unzip(File zip, File dir) throws IOException {
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		byte[] buffer = new byte[8192];
		for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
			File file = new File(dir, entry.getName());
			// The separator is appended so that a sibling folder sharing the prefix does not pass.
			// For example, an entry resolving into ".../123/x" is rejected when dir is ".../12".
			if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
				in.close();
				throw new IOException("Entry outside package folder: " + entry.getName());
			}
			if (entry.isDirectory()) {
				file.mkdirs();
				continue;
			}
			// Files may come before their folder entries, or without them, so the parents are
			// created here.
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			// Each read returns at most the current entry's bytes and ends at the entry's end.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
		}
		in.close();
	}

	private void broadcast(String key, int id, String extraKey, String extra) {
		Intent intent = new Intent("down_finish");
		intent.putExtra(key, id);
		// Every event carries the package id under its own key; the optional string goes under
		// extraKey.
		if (extraKey != null) {
			intent.putExtra(extraKey, extra);
		}
		sendBroadcast(intent);
	}
}
