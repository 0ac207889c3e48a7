package com.bridefen.android.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridefen.android.TestClock;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.pad.test.StartActivity;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.util.MediaCallback;
import com.bridefen.android.reader.util.MediaController;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestClock.class)
public class ReaderTest {
	private ActivityController<Reader> controller;
	private Reader reader;

	@Before
	public void openBook() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertTrue(start.isFinishing());
		assertEquals("singlebook", next.getStringExtra("rootPath"));
		controller = Robolectric.buildActivity(Reader.class, next).setup();
		reader = controller.get();
	}

	/** Closing the reader stops its media, the image series' threads among them. */
	@After
	public void closeBook() {
		controller.pause().stop().destroy();
	}

	private ViewGroup page(int index, int sub) {
		return (ViewGroup) ((ViewGroup) reader.pageContainer.getChildAt(index)).getChildAt(sub);
	}

	private String text(ViewGroup layout) {
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof TextView) {
				all.append(((TextView) layout.getChildAt(i)).getText());
			}
		}
		return all.toString();
	}

	@Test
	public void startOpensFirstPageOfSingleBook() {
		assertEquals(0, reader.getCurrentPage());
		assertEquals(2, reader.pageContainer.getChildCount());
		assertEquals("Buttons and popups", text(page(0, 0)));
	}

	@Test
	public void jumpsClampAndReachSubPages() {
		reader.gotoPage(9);
		assertEquals(1, reader.getCurrentPage());
		assertTrue(text(page(1, 0)).contains("Group page A"));
		reader.gotoPage(-3);
		assertEquals(0, reader.getCurrentPage());
		reader.gotoPage("p2a");
		assertEquals(1, reader.getCurrentPage());
		assertTrue(page(1, 1).getChildCount() > 0);
	}

	@Test
	public void drawerThumbnailsAndSeekBarJump() throws InterruptedException {
		reader.controllerWindow.drawer.open();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(reader.controllerWindow.drawer.isOpened());
		AdapterView gallery = (AdapterView) reader.findViewById(R.id.thumbs_gallery);
		assertEquals(2, gallery.getAdapter().getCount());
		SeekBar bar = (SeekBar) reader.findViewById(R.id.thumbs_seekbar);
		assertEquals(1, bar.getMax());
		reader.gotoPage(1);
		bar.setProgress(0);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		// the jump comes from a thread of its own: give it real time too
		for (int i = 0; i < 100 && reader.getCurrentPage() != 0; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertEquals(0, reader.getCurrentPage());
	}

	@Test
	public void audioIconPlaysAndStops() {
		reader.gotoPage("p2a");
		View icon = page(1, 1).getChildAt(0);
		List players = MediaController.getInstance().getAudioPlayers();
		MediaCallback audio = (MediaCallback) players.get(players.size() - 1);
		assertFalse(audio.mediaPlayer.isPlaying());
		icon.performClick();
		assertTrue(audio.mediaPlayer.isPlaying());
		icon.performClick();
		assertFalse(audio.mediaPlayer.isPlaying());
	}
}
