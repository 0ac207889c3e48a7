/*
 * Robolectric checks of the favourites list, search, comment, account, share-setting and video
 * screens, with a StubServer serving stubs/data and the app's assets over real HTTP. setUp points
 * AppPaths at the server and resets the reader's static column id and signed-in user before each
 * check, because later screens read those statics. Network-bound screens are polled with waitFor
 * until their background work has posted its results to the main looper; the form helpers type and
 * fill set EditText text directly before a button is clicked.
 */
package com.bridefen.android.vcpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridefen.android.AppPaths;
import com.bridefen.android.models.ArticleContent;
import com.bridefen.android.models.Comment;
import com.bridefen.android.pad.test.R;
import com.bridefen.share.ShareHelper;
import com.bridefen.stubs.StubServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The newspaper's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PaperScreensTest {
	/**
	 * One server for all checks, started before the first and stopped after the last.
	 */
	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Uses the stubs/data response root, not the one PaperReaderTest uses.
		server = new StubServer(new File("stubs/data"), new File("src/main/assets"));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() {
		AppPaths.httpPrefix = server.getBaseUrl();
		AppPaths.settings = null;
		// Column "101" is set for screens that read the current column; no user is signed in at
		// the start of any check.
		PaperReader.channelId = "101";
		PaperReader.currentUser = null;
	}

	/**
	 * As in PaperReaderTest: up to 500 rounds of checking the condition, running the due
	 * main-looper tasks and sleeping 10 ms, then a last idle; no failure on timeout.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sets the text without key events, so input filters and watchers run but no keyboard is
	 * involved.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Resolves a string resource, so toasts are compared with the app's own text.
	 */
	private static String toast(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void favouriteIsDeleted() {
		ArticleContent article = new ArticleContent();
		article.setId(7);
		article.setName("Kept");
		// The deprecated Date fields count years from 1900 and months from 0: 114, 4, 2 gives
		// 2014-05-02, shown with the time as "2014-05-02 10:05:30".
		article.setTime(new Date(114, 4, 2, 10, 5, 30));
		// Stores the favourite before the list screen is built, so the screen lists it as row 0.
		FavoriteStore.add(RuntimeEnvironment.getApplication(), article);
		FaviateListActivity list = Robolectric.buildActivity(FaviateListActivity.class).setup().get();
		// Edit mode is turned on first; then row 0's box is checked and delete is pressed.
		list.editButton.performClick();
		ListView rows = (ListView) list.findViewById(R.id.faviateNewsListItem);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("2014-05-02 10:05:30", ((TextView) row.findViewById(R.id.faviateNewsItemPubishedTime)).getText().toString());
		((CheckBox) row.findViewById(R.id.faviateNewsItemChkBox)).setChecked(true);
		list.findViewById(R.id.deleteFaviateNewsBtn).performClick();
		assertEquals(0, FavoriteStore.getFavorites().size());
	}

	@Test
	public void searchListsAndOpensAResult() throws Exception {
		final SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class).setup().get();
		// An empty query must only show the "cannot be empty" toast.
		search.findViewById(R.id.vc_reader_search_btn).performClick();
		assertEquals(toast(R.string.vc_reader_search_content_cannot_null), ShadowToast.getTextOfLatestToast());
		type(search, R.id.vc_reader_search_edit, "library");
		search.findViewById(R.id.vc_reader_search_btn).performClick();
		// The search request runs in the background; its rows appear once its result reaches the
		// main looper.
		waitFor(() -> search.adapter.getCount() > 0);
		assertEquals(1, search.adapter.getCount());
		// Row views are built with a null parent, which the adapter accepts.
		View row = search.adapter.getView(0, null, null);
		assertEquals("2014-05-02 09:30:00", ((TextView) row.findViewById(R.id.faviateNewsItemPubishedTime)).getText().toString());
		row.performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(NewsContentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("New library opens", next.getStringExtra("titleName"));
		// Builds the article screen from the very intent the result row started.
		NewsContentActivity article = Robolectric.buildActivity(NewsContentActivity.class, next).setup().get();
		String url = shadowOf((WebView) article.findViewById(R.id.news_content_web)).getLastLoadedUrl();
		// Fetches the URL the WebView was handed over real HTTP, showing the search result points
		// at a page that the server actually has.
		HttpURLConnection body = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, body.getResponseCode());
		// The "\\A" delimiter makes Scanner return the whole body as one token.
		assertTrue(new Scanner(body.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("<h1>New library opens</h1>"));
	}

	@Test
	public void commentNeedsLoginAndText() {
		WriteCommentsActivity write = Robolectric.buildActivity(WriteCommentsActivity.class).setup().get();
		// With no user signed in, submitting opens the login screen instead of posting.
		write.submitButton.performClick();
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(write).getNextStartedActivity().getComponent().getClassName());
		// Signs a user in through the static currentUser; a second submit with empty text then
		// gets the "comment is empty" toast.
		PaperReader.currentUser = AppPaths.getUserInfo(write);
		PaperReader.currentUser.setName("ann");
		write.submitButton.performClick();
		assertEquals(toast(R.string.comment_is_null), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void postedCommentIsListed() throws Exception {
		PaperReader.currentUser = AppPaths.getUserInfo(RuntimeEnvironment.getApplication());
		PaperReader.currentUser.setName("ann");
		// The same intent (news id 3003) feeds both the writer and the comment list, so both
		// screens work on one article.
		Intent intent = new Intent().putExtra("newsId", 3003);
		final WriteCommentsActivity write = Robolectric.buildActivity(WriteCommentsActivity.class, intent).setup().get();
		type(write, R.id.popup_comment_comment, "Good news");
		write.submitButton.performClick();
		// The writer finishes after the server accepts the post, with RESULT_OK.
		waitFor(() -> write.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
		final SeeCommentsActivity see = Robolectric.buildActivity(SeeCommentsActivity.class, intent).setup().get();
		waitFor(() -> see.commentData != null);
		// The new comment must come first in the fetched list.
		assertEquals("Good news", ((Comment) see.commentData.getComments().get(0)).getContent());
	}

	@Test
	public void registerRules() {
		UserRegisterActivity form = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
		// Each case breaks one rule while the other fields stay valid: empty name, name starting
		// with a digit, e-mail without "@", the 2-character password "s7", the all-digit "123456",
		// and a confirm field that differs.
		String[][] cases = { { "", "a@b.cn", "secret7", "secret7" }, { "1ann", "a@b.cn", "secret7", "secret7" },
				{ "ann", "ab.cn", "secret7", "secret7" }, { "ann", "a@b.cn", "s7", "s7" },
				{ "ann", "a@b.cn", "123456", "123456" }, { "ann", "a@b.cn", "secret7", "secret8" } };
		// The toasts for the cases above, in the same order.
		int[] toasts = { R.string.vc_reader_write_full_content, R.string.vc_reader_toast_user_limit_name_with_letter,
				R.string.vc_reader_toast_user_error_mail, R.string.vc_reader_toast_user_limit_password_min,
				R.string.vc_reader_toast_user_limit_password_simpleness, R.string.vc_reader_toast_user_differ_password };
		// One form is reused; every fill overwrites all four fields, so nothing carries over from
		// the previous case.
		for (int i = 0; i < cases.length; i++) {
			fill(form, cases[i]);
			assertFalse(form.validateInput());
			// validateInput must show the matching toast as well as return false.
			assertEquals(toast(toasts[i]), ShadowToast.getTextOfLatestToast());
		}
		fill(form, new String[] { "ann", "a@b.cn", "secret7", "secret7" });
		assertTrue(form.validateInput());
	}

	/**
	 * values must hold four strings: name, e-mail, password, password again.
	 */
	private static void fill(Activity form, String[] values) {
		type(form, R.id.vc_reader_register_name, values[0]);
		type(form, R.id.vc_reader_register_email, values[1]);
		type(form, R.id.vc_reader_register_passwd, values[2]);
		type(form, R.id.vc_reader_register_passwd_again, values[3]);
	}

	@Test
	public void registerLogoutLogin() throws Exception {
		final UserRegisterActivity form = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
		fill(form, new String[] { "bob", "bob@b.cn", "secret7", "secret7" });
		// The title bar's right button submits the registration; when it succeeds, the screen
		// finishes and the new user is signed in.
		form.findViewById(R.id.newsfavilatelisttitle_rightbtn).performClick();
		waitFor(() -> form.isFinishing());
		assertEquals("bob", PaperReader.currentUser.getName());
		PaperReader.account = PaperReader.currentUser;
		final UserLogoutActivity logout = Robolectric.buildActivity(UserLogoutActivity.class).setup().get();
		logout.findViewById(R.id.vc_reader_accountIS_logout_user).performClick();
		waitFor(() -> logout.isFinishing());
		// Logging out clears the signed-in user.
		assertNull(PaperReader.currentUser);
		final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		type(login, R.id.vc_reader_login_name, "bob");
		type(login, R.id.vc_reader_login_passwd, "wrong");
		// Drops earlier toasts so that the wait below sees only the toast from this login attempt.
		ShadowToast.reset();
		login.findViewById(R.id.newsfavilatelisttitle_rightbtn).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// A wrong password gets the "411" user or password error toast.
		assertEquals(toast(R.string.net_info_userpassword_error_411), ShadowToast.getTextOfLatestToast());
		type(login, R.id.vc_reader_login_passwd, "secret7");
		// The correct password signs bob in again and closes the login screen.
		login.findViewById(R.id.newsfavilatelisttitle_rightbtn).performClick();
		waitFor(() -> login.isFinishing());
		assertEquals("bob", PaperReader.currentUser.getName());
	}

	@Test
	public void shareRowBindsAndUnbinds() {
		ShareSettingActivity settings = Robolectric.buildActivity(ShareSettingActivity.class).setup().get();
		LinearLayout rows = (LinearLayout) settings.findViewById(R.id.setting_share_layout);
		// The settings screen shows five rows.
		assertEquals(5, rows.getChildCount());
		((android.widget.CompoundButton) rows.getChildAt(1).findViewById(R.id.share_setting_switch)).setChecked(true);
		assertTrue(ShareHelper.getPlatform(settings, 5).isValid());
		((android.widget.CompoundButton) rows.getChildAt(1).findViewById(R.id.share_setting_switch)).setChecked(false);
		assertFalse(ShareHelper.getPlatform(settings, 5).isValid());
	}

	@Test
	public void preparedVideoShowsItsPlayedTimeOncePerSecond() {
		PaperVideoPlayerActivity player = Robolectric.buildActivity(PaperVideoPlayerActivity.class,
				new Intent().putExtra("fileName", "/sdcard/v.mp4")).setup().get();
		// Calls the prepared callback directly, with no real media player behind it.
		new VideoPreparedListener(player).onPrepared(null);
		// Runs due main-looper tasks one by one, at most 20, until none is due; a task that kept
		// reposting itself with no delay would use up the 20 and fail the idle check below.
		for (int i = 0; i < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
		// Message 0 is still queued but not yet due, so the played time is updated later rather
		// than in a loop.
		assertTrue(player.handler.hasMessages(0));
		// Nothing has played yet, so the played time reads "00:00:00".
		assertEquals("00:00:00", player.playedText.getText().toString());
	}

	@Test
	public void videoFinishesAfterThePlaylist() {
		PaperVideoPlayerActivity player = Robolectric.buildActivity(PaperVideoPlayerActivity.class,
				new Intent().putExtra("fileName", "/sdcard/v.mp4")).setup().get();
		// When playback completes, the player finishes, since no other file is queued after this
		// one.
		new VideoCompletionListener(player).onCompletion(null);
		assertTrue(player.isFinishing());
	}
}
