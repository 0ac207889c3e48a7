package com.bridefen.android.billing.response;

import android.content.Context;
import android.net.Uri;

import com.bridefen.android.AppPaths;
import com.bridefen.android.api.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ModelException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.CommentList;
import com.bridefen.android.models.NewsList;
import com.bridefen.android.models.Product;
import com.bridefen.android.util.FileUtils;

import java.io.File;
import java.net.URL;

/**
 * Client of the content server: files (covers, images), the product, comments and news search.
 */
public class Downloader {
	private final Context context;

	private Downloader(Context context) {
		// Keeps the application context, so no activity is held.
		this.context = context.getApplicationContext();
	}

	public static Downloader getInstance(Context context) {
		return new Downloader(context);
	}

	/** Saves the file at url (relative to the server prefix when it has no protocol) to destPath. */
	public void download(Context context, String url, String destPath) throws Exception {
		File file = new File(destPath);
		// destPath must have a parent folder; it is created so that the copy can write.
		file.getParentFile().mkdirs();
		// A url starting with "http" (which also matches "https") is used as is; any other url is
		// appended to the server prefix.
		FileUtils.copy(new URL(url.startsWith("http") ? url : AppPaths.getHttpPrefix(context) + url).openStream(), file);
	}

	public Product fetchProduct() throws NetworkException, ModelException, ApiException {
		// Uses send, not request, so a 5xx status stays an ApiException here.
		return new Product(ApiClient.send(context, "user/product", null));
	}

	public CommentList fetchComments(int newsId, int offset, int count)
			throws NetworkException, ModelException, ApiException {
		return new CommentList(ApiClient.send(context, "comments?id=" + newsId + "&offset=" + offset
				+ "&count=" + count, null));
	}

	/** News of the channel whose name holds the keyword. The three flags are not sent. */
	public NewsList searchNews(String channelId, String keyword, int offset, int count, boolean a,
			boolean b, boolean c) throws NetworkException, ModelException, ApiException {
		// The flags a, b and c play no part in the call.
		return new NewsList(ApiClient.send(context, "news/search?channel=" + Uri.encode(channelId)
				+ "&keyword=" + Uri.encode(keyword) + "&offset=" + offset + "&count=" + count, null));
	}
}
