package com.bridefen.android.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.bridefen.android.AppPaths;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ModelException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.exception.ServerException;
import com.bridefen.android.models.NewsList;
import com.bridefen.android.models.ChannelList;
import com.bridefen.android.models.Product;
import com.bridefen.android.util.FileUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Client of the news server: sign-in, channels, channel pages and comments. Replies are XML read
 * by the model classes; paths are relative to AppPaths.getHttpPrefix.
 */
public class ApiClient {
	private final Context context;
	/** The signed-in user; null before a login. */
	private static Product user;

	private ApiClient(Context context) {
		// Keeps the application context, so no activity is held by the client.
		this.context = context.getApplicationContext();
	}

	public static ApiClient getInstance(Context context) {
		// A new client on each call; the only shared state is the static user.
		return new ApiClient(context);
	}

	public void loginAnonymously() throws NetworkException, ServerException, ApiException {
		user = parseUser(request(context, "user/anonymous", null));
	}

	/** Signs in and stores the account, so the next start signs in with it again. */
	public void login(String name, String password) throws NetworkException, ServerException, ApiException {
		user = parseUser(request(context, "user/login?name=" + Uri.encode(name) + "&password="
				+ Uri.encode(password), null));
		// Set on the stored account so that it can sign in again on the next start.
		user.setPasswd(password);
		AppPaths.saveProduct(context, user);
	}

	public void register(String name, String email, String password)
			throws NetworkException, ServerException, ApiException {
		request(context, "user/register?name=" + Uri.encode(name) + "&email=" + Uri.encode(email)
				+ "&password=" + Uri.encode(password), null);
	}

	/** Signs out and forgets the stored account, so the next start signs in anonymously. */
	public void logout() throws NetworkException, ServerException, ApiException {
		request(context, "user/logout", null);
		// Cleared only after the server call succeeds; if the call throws, the local sign-in and
		// the stored file remain.
		user = null;
		AppPaths.clearProduct(context);
	}

	/** The channel tree under channelCode; withChildren is passed on to the server. */
	public ChannelList getChannels(String channelCode, boolean withChildren)
			throws NetworkException, ServerException, ApiException {
		// withChildren is sent as the text "true" or "false".
		String xml = request(context, "channels?code=" + Uri.encode(channelCode) + "&children=" + withChildren, null);
		try {
			return new ChannelList(xml, 1);
		} catch (ModelException e) {
			// Unreadable XML is reported as a ServerException, like a 5xx reply.
			throw new ServerException("unreadable channel list", e);
		}
	}

	/** One page of a channel's news. The two flags are not sent: the server has one form. */
	public NewsList getChannelContent(String channelId, int offset, int count, boolean cached,
			boolean withPictures) throws NetworkException, ServerException, ApiException {
		String xml = request(context, "news?channel=" + Uri.encode(channelId) + "&offset=" + offset
				+ "&count=" + count, null);
		try {
			return new NewsList(xml);
		} catch (ModelException e) {
			throw new ServerException("unreadable news list", e);
		}
	}

	public void postComment(int newsId, int parentId, String text)
			throws NetworkException, ServerException, ApiException {
		// Without a sign-in, the comment is posted with an empty user parameter.
		String userId = user == null ? "" : user.getId();
		// text is the POST body; a null text makes this call a GET.
		request(context, "comments?id=" + newsId + "&parent=" + parentId + "&user=" + Uri.encode(userId), text);
	}

	private Product parseUser(String xml) throws ServerException {
		try {
			return new Product(xml);
		} catch (ModelException e) {
			throw new ServerException("unreadable user", e);
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network, or one that is not connected, counts as offline.
		return info != null && info.isConnected();
	}

	/** As send, but a 5xx status is a ServerException. */
	public static String request(Context context, String path, String post)
			throws NetworkException, ServerException, ApiException {
		try {
			return send(context, path, post);
		} catch (ApiException e) {
			// Only 5xx is turned into a ServerException; other statuses stay an ApiException with
			// their code.
			if (e.getCode() >= 500) {
				throw new ServerException(e.getMessage(), e);
			}
			throw e;
		}
	}

	/**
	 * Calls the server (a POST when post is not null) and returns the reply body. No network is a
	 * NetworkException "No Signal", an unreachable server a NetworkException, any status but 200
	 * an ApiException with that status.
	 */
	public static String send(Context context, String path, String post) throws NetworkException, ApiException {
		if (!isNetworkAvailable(context)) {
			// Checked before any connection is made, so being offline is reported without waiting
			// out the timeouts.
			throw new NetworkException(NetworkException.NO_SIGNAL);
		}
		String url = AppPaths.getHttpPrefix(context) + path;
		if (AppPaths.settings != null) {
			// The settings join with "?" or "&", depending on whether the path already has a
			// query. "news?channel=5" gets "&app=...".
			url += (path.indexOf('?') < 0 ? "?" : "&") + AppPaths.settings;
		}
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Up to 10 s to connect and 20 s without data while reading.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			if (post != null) {
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(post.getBytes("UTF-8"));
				out.close();
			}
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				// Any status but 200, even another 2xx, becomes an ApiException.
				throw new ApiException(code, connection.getResponseMessage());
			}
			return FileUtils.read(connection.getInputStream());
		} catch (IOException e) {
			// I/O failures while connecting, writing or reading all become a NetworkException.
			throw new NetworkException(e.getMessage(), e);
		} finally {
			if (connection != null) {
				// Disconnects on every path, including errors.
				connection.disconnect();
			}
		}
	}
}
