package com.bridefen.android.pad.api;

import android.content.Context;
import android.net.Uri;

import com.bridefen.android.AppPaths;
import com.bridefen.android.api.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ModelException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.ChannelList;
import com.bridefen.android.models.CommentList;
import com.bridefen.android.models.ContentList;
import com.bridefen.android.models.Score;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.model.CommentData;
import com.bridefen.android.pad.screen.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the content server for the store: channels, channel pages, a book, its reviews and
 * posting a review. Results go into MyApplication; each call returns a status code: 200 done,
 * 1 no network, 2 unreadable reply, else the server's HTTP status.
 */
public class LicenseResult {
	/**
	 * One instance for the app; every method writes its results into MyApplication's static
	 * fields.
	 */
	private static final LicenseResult instance = new LicenseResult();

	public static LicenseResult getInstance() {
		return instance;
	}

	/**
	 * After a passed licence check: the checked product (its notice and client update) and the
	 * channels under the app's channel.
	 */
	public int check(Context context) {
		try {
			MyApplication.product = AppPaths.loadProduct(context);
			// The same object as product, so the notice and the client update come from one load
			// of the product.
			MyApplication.updateInfo = MyApplication.product;
			MyApplication.channelCode = context.getString(R.string.channel_code);
			// The code is URL-encoded so characters such as & or spaces cannot break the query.
			MyApplication.channels = new ChannelList(ApiClient.send(context, "channels?code="
					+ Uri.encode(MyApplication.channelCode), null), 1).getChannels();
			return 200;
		} catch (Exception e) {
			return code(e);
		}
	}

	/**
	 * Loads the next ten books of a channel after those in MyApplication.channelCache (from the
	 * first when refresh is set or none are held) and stores all of them there.
	 */
	public int loadChannel(Context context, String code, boolean append, boolean refresh) {
		ContentList held = (ContentList) MyApplication.channelCache.get(code);
		// The offset continues after the books held only when appending without refresh, e.g. 20
		// held gives offset 20, count 10, and 30 stored.
		int offset = append && !refresh && held != null ? held.getCount() : 0;
		try {
			ContentList page = new ContentList(ApiClient.send(context, "books?channel=" + Uri.encode(code)
					+ "&offset=" + offset + "&count=10", null));
			// held is non-null here, since a non-zero offset needs it. Its list is copied so the
			// held page itself is not changed.
			if (offset > 0) {
				List books = new ArrayList(held.getContents());
				books.addAll(page.getContents());
				page.setContents(books);
				// The count becomes the merged size, so the next append starts after every held
				// book.
				page.setCount(books.size());
			}
			MyApplication.channelCache.put(code, page);
			return 200;
		} catch (Exception e) {
			return code(e);
		}
	}

	/** The book with its packages and current score, or null when it cannot be loaded. */
	public Book loadBook(Context context, int id, boolean cached, boolean refresh) {
		try {
			// Any failure, network or parse, gives null instead of a status code.
			return new Book(ApiClient.send(context, "book?id=" + id, null));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Loads count reviews of a book from offset into MyApplication.contentResult, after those held
	 * when offset is not 0.
	 */
	public int loadContents(Context context, int id, int offset, int count, int type) {
		try {
			CommentList page = new CommentList(ApiClient.send(context, "comments?id=" + id + "&offset="
					+ offset + "&count=" + count + "&type=" + type, null));
			// With nothing held, the fetched page is stored alone even when offset is not 0.
			if (offset > 0 && MyApplication.contentResult != null) {
				List comments = new ArrayList(MyApplication.contentResult.getComments());
				comments.addAll(page.getComments());
				page.setComments(comments);
			}
			MyApplication.contentResult = page;
			return 200;
		} catch (Exception e) {
			return code(e);
		}
	}

	/** Loads the books the user may download into MyApplication.downloadStore. */
	public int load(Context context, String userId, boolean refresh) {
		try {
			MyApplication.downloadStore = new ContentList(ApiClient.send(context, "books?user="
					+ Uri.encode(userId == null ? "" : userId), null));
			return 200;
		} catch (Exception e) {
			return code(e);
		}
	}

	/**
	 * Sends the signed-in user's rating and comment; on success the book's new score is the
	 * result and the first reviews are loaded again, so the comment is listed.
	 */
	public CommentData postComment(Context context, CommentData data) {
		try {
			Score score = new Score(ApiClient.send(context, "comments?id=" + data.getContentId() + "&user="
					+ Uri.encode(MyApplication.user.getId()) + "&score=" + data.getRating(), data.getContent()));
			data.setResult(score);
			data.setResultCode(200);
			// This reload's status is not checked, so the result code stays 200 even when it
			// fails.
			loadContents(context, data.getContentId(), 0, 10, 17);
		} catch (Exception e) {
			data.setResultCode(code(e));
		}
		return data;
	}

	/**
	 * ApiException carries the server's HTTP status; NetworkException and every other failure map
	 * to the fixed codes in the class comment.
	 */
	private static int code(Exception e) {
		if (e instanceof ApiException) {
			return ((ApiException) e).getCode();
		}
		return e instanceof NetworkException ? NetworkException.ERROR_CODE : ModelException.ERROR_CODE;
	}
}
