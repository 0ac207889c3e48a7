/*
 * Covers several reader screens through Robolectric: the popup video player failing to open a file
 * and closing on back, the clear-cache dialog, the share screen's empty-text and over-limit paths,
 * and the Trade web page's navigation buttons. Each test builds its activity with the extras that
 * screen reads, triggers a click, key or callback by hand, then checks the toast shown and whether
 * the activity is finishing. The clear-cache test waits on the main looper because its success
 * toast comes after the files are deleted.
 */
package com.bridefen.android.reader.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.common.trade.Trade;
import com.bridefen.android.reader.common.video.PopupVideoPlayerActivity;
import com.bridefen.android.reader.dialogs.ClearCacheDialog;
import com.bridefen.android.reader.share.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

	private PopupVideoPlayerActivity startPlayer() {
		// The player starts with external storage reported as mounted and a file name under a
		// folder that does not exist, so opening the video fails.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupVideoPlayerActivity.class)
				.putExtra("fileName", "missing.mp4").putExtra("bookPath", "/nowhere/")
				.putExtra("encryption", "0").putExtra("locationType", "1");
		return Robolectric.buildActivity(PopupVideoPlayerActivity.class, intent).setup().get();
	}

	@Test
	public void videoThatCannotOpenShowsErrorAndCloses() {
		PopupVideoPlayerActivity player = startPlayer();
		// Robolectric gives the view no real surface, so each registered callback is called with
		// the fake holder to make the player try to play.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) player.findViewById(R.id.vv)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		assertEquals(player.getString(R.string.video_play_error), ShadowToast.getTextOfLatestToast());
		assertTrue(player.isFinishing());
	}

	@Test
	public void backClosesPlayer() {
		PopupVideoPlayerActivity player = startPlayer();
		// onKeyUp is called directly with a back key, without dispatching through the window.
		player.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(player.isFinishing());
	}

	@Test
	public void clearCacheDeletesFiles() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// The file sits in a subfolder, and the empty listing asserted at the end shows that the
		// subfolder is removed too, not only loose files.
		File file = new File(activity.getCacheDir(), "pages/p1.jpg");
		file.getParentFile().mkdirs();
		new FileOutputStream(file).close();
		ClearCacheDialog dialog = new ClearCacheDialog(activity, 0);
		dialog.show();
		dialog.findViewById(R.id.positiveButton).performClick();
		// Up to 200 rounds of 10 ms sleeps and looper idling, about two seconds, for the success
		// toast to arrive.
		for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(activity.getString(R.string.vc_reader_news_clear_cache_success), ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.getCacheDir().list().length);
	}

	private ShareActivity startShare(int id, String text) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
				.putExtra("ID", id).putExtra("CONTENT", text);
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	@Test
	public void emptyTextIsNotShared() {
		ShareActivity share = startShare(1, "");
		((EditText) share.findViewById(R.id.edit_text)).setText("");
		share.findViewById(R.id.weibo_share).performClick();
		assertEquals(share.getString(R.string.share_cannot_null), ShadowToast.getTextOfLatestToast());
		assertFalse(share.isFinishing());
	}

	@Test
	public void overLimitTextSignsInThenSharesThroughShareHelper() {
		// new char[150] holds 150 zero chars, and replacing them gives 150 x's. The
		// remaining-count label then starts with a minus sign, meaning the text is over the limit.
		ShareActivity share = startShare(4, new String(new char[150]).replace('\0', 'x'));
		assertTrue(((TextView) share.findViewById(R.id.text_remain)).getText().toString().startsWith("-"));
		// The first tap signs in: the Bind label changes and the screen stays open. The second tap
		// shares, which finishes the screen.
		share.findViewById(R.id.weibo_share).performClick();
		assertEquals(share.getString(R.string.weibo_binded), ((TextView) share.findViewById(R.id.Bind)).getText());
		assertFalse(share.isFinishing());
		share.findViewById(R.id.weibo_share).performClick();
		assertTrue(share.isFinishing());
	}

	@Test
	public void tradeGoesBackForwardAndExits() {
		// The URL is built from the app's http_prefix string, so the last loaded URL can be
		// compared with it exactly.
		String url = RuntimeEnvironment.getApplication().getString(R.string.http_prefix) + "trade?url=1";
		Trade trade = Robolectric.buildActivity(Trade.class,
				new Intent(RuntimeEnvironment.getApplication(), Trade.class).putExtra("url", url)).setup().get();
		WebView web = (WebView) trade.findViewById(R.id.webView);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// Two entries give the shadow a history, so that back and forward each have somewhere to
		// go. Each button click is then counted once.
		shadowOf(web).pushEntryToHistory(url);
		shadowOf(web).pushEntryToHistory(url + "&p=2");
		web.getWebChromeClient().onReceivedTitle(web, "Shop");
		assertEquals("Shop", ((TextView) trade.findViewById(R.id.title)).getText());
		trade.findViewById(R.id.back).performClick();
		trade.findViewById(R.id.go).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		trade.findViewById(R.id.exit).performClick();
		assertTrue(trade.isFinishing());
	}
}
