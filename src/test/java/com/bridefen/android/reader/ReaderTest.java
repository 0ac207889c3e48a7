/*
 * Robolectric tests of the book reader on the bundled sample book, with TestClock as a shadow.
 * Before each test StartActivity must finish and hand over an intent whose rootPath is
 * "singlebook", which then starts Reader; afterwards that Reader is paused, stopped and destroyed.
 * page(index, sub) walks pageContainer to a page and then to one of its layouts, and text joins
 * the direct TextView children of a layout. The tests cover page jumps, the drawer, the shipped
 * pages' buttons, hotspots and overlays, sound, video, the image series, background pictures,
 * sharing and rich text.
 */
package com.bridefen.android.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridefen.android.TestClock;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.pad.test.StartActivity;
import com.bridefen.android.reader.common.series.ImgSeriesView;
import com.bridefen.android.reader.common.video.PopupVideoPlayerActivity;
import com.bridefen.android.reader.common.video.VideoView;
import com.bridefen.android.reader.dialogs.ShareDialog;
import com.bridefen.android.reader.layout.PageController;
import com.bridefen.android.reader.layout.SwipeElement;
import com.bridefen.android.reader.layout.SwipePageElement;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.model.Page;
import com.bridefen.android.reader.model.Region;
import com.bridefen.android.reader.share.ShareActivity;
import com.bridefen.android.reader.util.MediaCallback;
import com.bridefen.android.reader.util.MediaController;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.VideoPlayerView;
import com.bridefen.android.reader.view.textview.MyTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestClock.class)
public class ReaderTest {
	private ActivityController<Reader> controller;
	private Reader reader;

	@Before
	public void openBook() {
		// Every media source is reported as 60000 ms long with no preparation delay, so players
		// can prepare and play in tests.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertTrue(start.isFinishing());
		// StartActivity must finish and name "singlebook" as the book to open.
		assertEquals("singlebook", next.getStringExtra("rootPath"));
		controller = Robolectric.buildActivity(Reader.class, next).setup();
		reader = controller.get();
	}

	/** Closing the reader stops its media, the image series' threads among them. */
	@After
	public void closeBook() {
		// Only this controller is torn down here; reopensAtThePageLeft destroys its own second
		// Reader.
		controller.pause().stop().destroy();
	}

	private ViewGroup page(int index, int sub) {
		// pageContainer's children are pages, and each page's children are its layouts: index 1
		// with sub 1 is where p2a is built.
		return (ViewGroup) ((ViewGroup) reader.pageContainer.getChildAt(index)).getChildAt(sub);
	}

	private String text(ViewGroup layout) {
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < layout.getChildCount(); i++) {
			// Only direct TextView children count, in child order; text inside nested groups is
			// left out.
			if (layout.getChildAt(i) instanceof TextView) {
				all.append(((TextView) layout.getChildAt(i)).getText());
			}
		}
		return all.toString();
	}

	@Test
	public void startOpensFirstPageOfSingleBook() {
		assertEquals(0, reader.getCurrentPage());
		// The sample book has two pages, so valid page indexes are 0 and 1.
		assertEquals(2, reader.pageContainer.getChildCount());
		assertTrue(text(page(0, 0)).startsWith("Buttons and popups"));
	}

	@Test
	public void jumpsClampAndReachSubPages() {
		// 9 is clamped to the last page, 1, and -3 further down to 0.
		reader.gotoPage(9);
		assertEquals(1, reader.getCurrentPage());
		assertTrue(text(page(1, 0)).contains("Group page A"));
		reader.gotoPage(-3);
		assertEquals(0, reader.getCurrentPage());
		reader.gotoPage("p2a");
		assertEquals(1, reader.getCurrentPage());
		// A jump by the id "p2a" lands on page 1 and fills its second layout.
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
		// The seek bar's maximum is the page count minus one: 2 pages give 1.
		assertEquals(1, bar.getMax());
		reader.gotoPage(1);
		bar.setProgress(0);
		// The stop-tracking callback is called by hand, as if a user let go of the bar at 0; the
		// page changes only after waitFor.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		waitFor(() -> reader.getCurrentPage() == 0);
		assertEquals(0, reader.getCurrentPage());
		reader.controllerWindow.drawer.open();
		shadowOf(Looper.getMainLooper()).idle();
		// Builds the gallery's view for position 1 and clicks the first cell of its first column.
		ViewGroup column = (ViewGroup) ((ViewGroup) gallery.getAdapter().getView(1, null, gallery)).getChildAt(0);
		column.getChildAt(0).performClick();
		waitFor(() -> reader.getCurrentPage() == 1);
		assertEquals(1, reader.getCurrentPage());
	}

	// the drawer's icons each in a colour of their own, with their word
	@Test
	public void drawerIconsDifferAndSayWhatTheyAre() {
		reader.controllerWindow.drawer.open();
		shadowOf(Looper.getMainLooper()).idle();
		Button nav = (Button) reader.findViewById(R.id.vc_reader_nav_controller);
		Button mode = (Button) reader.findViewById(R.id.vc_reader_display_mode);
		ImageView handle = (ImageView) reader.findViewById(R.id.handle_image);
		// The three words are joined with spaces: the nav button, the mode button, and the
		// TextViews beside the handle image.
		assertEquals("Pages Mode Menu", nav.getText() + " " + mode.getText() + " " + text((ViewGroup) handle.getParent()));
		int[] colours = { colour(nav.getBackground()), colour(mode.getBackground()), colour(handle.getDrawable()) };
		assertTrue(colours[0] != colours[1] && colours[1] != colours[2] && colours[0] != colours[2]);
	}

	private static int colour(Drawable shape) {
		// Assumes a GradientDrawable; any other drawable throws ClassCastException here.
		return ((GradientDrawable) shape).getColor().getDefaultColor();
	}

	// the shipped pages draw each control, a picture under it with its word; p2 on a light page as p1
	@Test
	public void shippedPagesShowTheirControlsWithTheirWords() {
		// Page 1 must end with its controls' labels in this order.
		assertTrue(text(page(0, 0)).endsWith("ShareCallSMSBackgroundWebHidden pagePopup"));
		reader.gotoPage("p2a");
		// The first child of both pages must have the same width.
		assertEquals(page(0, 0).getChildAt(0).getLayoutParams().width, page(1, 0).getChildAt(0).getLayoutParams().width);
		assertTrue(((ImageView) page(1, 0).getChildAt(0)).getDrawable() != null);
		assertTrue(text(page(1, 0)).startsWith("Link"));
		assertEquals("Video", text(page(1, 1)));
	}

	/** Idles the main looper and gives the reader's own threads real time until done holds. */
	private void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 100 ms of looper time plus 20 ms of real sleep, about 10 s of wall
		// time before it gives up.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	// the reader's exit keeps the page it was on, and the book opens there again
	@Test
	public void reopensAtThePageLeft() {
		reader.gotoPage(1);
		// The exit button must finish the reader and keep page 1, so the next StartActivity intent
		// reopens the book on page 1.
		reader.findViewById(R.id.vc_reader_exit).performClick();
		assertTrue(reader.isFinishing());
		Intent next = shadowOf(Robolectric.buildActivity(StartActivity.class).setup().get()).getNextStartedActivity();
		ActivityController<Reader> again = Robolectric.buildActivity(Reader.class, next).setup();
		assertEquals(1, again.get().getCurrentPage());
		again.pause().stop().destroy();
	}

	// a link's page music plays again on return from the browser
	@Test
	public void linkMusicPlaysOnReturn() {
		reader.gotoPage(1);
		// Child 2 of page 1 is the link; opening the browser stops the page sound, and pause then
		// resume must start it again.
		page(1, 0).getChildAt(2).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(reader).getNextStartedActivity().getAction());
		assertFalse(MediaController.soundPlayer.mediaPlayer.isPlaying());
		controller.pause().resume();
		assertTrue(MediaController.soundPlayer.mediaPlayer.isPlaying());
	}

	@Test
	public void audioIconPlaysAndStops() {
		reader.gotoPage("p2a");
		// Child 3 of p2a is the audio icon, and the last audio player registered is taken as its
		// player.
		View icon = page(1, 1).getChildAt(3);
		List players = MediaController.getInstance().getAudioPlayers();
		MediaCallback audio = (MediaCallback) players.get(players.size() - 1);
		assertFalse(audio.mediaPlayer.isPlaying());
		icon.performClick();
		assertTrue(audio.mediaPlayer.isPlaying());
		icon.performClick();
		assertFalse(audio.mediaPlayer.isPlaying());
	}

	// p1's children: regions (the background, the controls' seven pictures, web, hiddenPage, popup), the
	// title and the controls' seven labels, buttons (share, call, SMS, background)
	@Test
	public void pageButtonsShareCallAndSendSms() {
		// Counting from the comment above: 11 regions plus the title plus 7 labels make children 0
		// to 18, so the buttons share, call, SMS and background are 19, 20, 21 and 22.
		page(0, 0).getChildAt(19).performClick();
		ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Sample Book", dialog.getExtras().getString("CONTENT"));
		page(0, 0).getChildAt(20).performClick();
		assertEquals("tel:10086", shadowOf(reader).getNextStartedActivity().getDataString());
		page(0, 0).getChildAt(21).performClick();
		Intent sms = shadowOf(reader).getNextStartedActivity();
		assertEquals("smsto:10086", sms.getDataString());
		assertEquals("hello", sms.getStringExtra("sms_body"));
	}

	@Test
	public void hotspotsOpenImageWebAndOverlayPopups() {
		ViewGroup p1 = page(0, 0);
		int count = p1.getChildCount();
		// Regions run background 0, the seven pictures 1 to 7, web 8, hidden page 9, popup 10. The
		// popup adds an ImageView at index count, and the web hotspot then adds a WebView at count
		// + 1.
		p1.getChildAt(10).performClick();
		assertTrue(((ImageView) p1.getChildAt(count)).getDrawable() != null);
		p1.getChildAt(8).performClick();
		assertTrue(shadowOf((WebView) p1.getChildAt(count + 1)).getLastLoadedUrl().endsWith("http%3A%2F%2F127.0.0.1%2F"));
		p1.getChildAt(9).performClick();
		assertTrue(text((ViewGroup) Reader.overlayContainer.getChildAt(0)).startsWith("A hidden page"));
		// The back key must close the open overlay.
		reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, Reader.overlayContainer.getChildCount());
	}

	// a hidden page opens again once its overlay is closed
	@Test
	public void hiddenPageOpensASecondTime() {
		// Two rounds, so a second open of the hidden page is checked after the first overlay
		// closed on a tap.
		for (int i = 0; i < 2; i++) {
			page(0, 0).getChildAt(9).performClick();
			View overlay = Reader.overlayContainer.getChildAt(0);
			assertTrue(text((ViewGroup) overlay).startsWith("A hidden page"));
			overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
			assertEquals(0, Reader.overlayContainer.getChildCount());
		}
	}

	/** The hidden page's sound, once it ends, hands the player back to the page's music, looping. */
	@Test
	public void soundEndsIntoTheBackgroundMusic() {
		page(0, 0).getChildAt(9).performClick();
		ViewGroup overlay = (ViewGroup) Reader.overlayContainer.getChildAt(0);
		// Child 2 of the hidden page's overlay starts its sound, which must play without looping.
		overlay.getChildAt(2).performClick();
		MediaCallback player = MediaController.soundPlayer;
		assertTrue(player.mediaPlayer.isPlaying() && !player.mediaPlayer.isLooping());
		// onCompletion is called directly, as if the sound had ended; the same player must then
		// play, looping.
		player.onCompletion(player.mediaPlayer);
		assertTrue(player.mediaPlayer.isPlaying() && player.mediaPlayer.isLooping());
	}

	@Test
	public void missingImageLeavesPageShowing() {
		// A Region for an image file that does not exist, at layer 100 and zoom 100.
		Region region = new Region();
		region.setType("image");
		region.setHref("img/missing.png");
		region.setLayer(100);
		region.setZoom(100);
		int count = page(0, 0).getChildCount();
		assertTrue(new PageController(region).showIn(reader, (AbsoluteLayout) page(0, 0), reader.layoutData, new Caption()));
		// showIn still returns true and adds an ImageView, with no drawable, after the page's
		// existing children.
		assertEquals(null, ((ImageView) page(0, 0).getChildAt(count)).getDrawable());
		assertTrue(text(page(0, 0)).startsWith("Buttons and popups"));
	}

	// media, dialogs and sharing from the reader
	private void createSurface(SurfaceView view) {
		// Firing surfaceCreated on every registered callback lets the video views start, and the
		// idle runs what they post.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pageVideoPlaysAndHotspotOpensFullScreenPlayer() {
		// External storage is reported as mounted before each media, picture and share flow here.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		reader.gotoPage("p2a");
		// The last panel registered is taken as p2a's video view.
		List panels = MediaController.getInstance().panels;
		VideoPlayerView video = (VideoPlayerView) panels.get(panels.size() - 1);
		createSurface(video);
		// p2a's last child starts the page video, and child 1 opens the full-screen player, whose
		// intent starts PopupVideoPlayerActivity.
		page(1, 1).getChildAt(page(1, 1).getChildCount() - 1).performClick();
		assertTrue(video.isPlaying());
		page(1, 1).getChildAt(1).performClick();
		Intent intent = shadowOf(reader).getNextStartedActivity();
		PopupVideoPlayerActivity player = Robolectric.buildActivity(PopupVideoPlayerActivity.class, intent).setup().get();
		VideoView full = (VideoView) player.findViewById(R.id.vv);
		createSurface(full);
		assertTrue(full.isPlaying());
	}

	@Test
	public void imageSeriesStepsByDrag() throws InterruptedException {
		// The image series is page 1's last child.
		ImgSeriesView series = (ImgSeriesView) page(1, 0).getChildAt(page(1, 0).getChildCount() - 1);
		// the frames load on a thread of their own, which registers the series when done; the clock
		// stands still meanwhile, so autoplay shows no more than the first frame
		for (int i = 0; i < 500 && !(MediaController.getImageViews() != null && MediaController.getImageViews().contains(series)); i++) {
			// Waits up to about 10 s for the loading thread to register the series with
			// MediaController.
			Thread.sleep(20);
		}
		reader.gotoPage(1);
		// turning the page stops the series' autoplay: let its thread finish the step it is in
		Thread.sleep(200);
		// a drag to the right steps one frame on, one to the left steps back
		drag(series, 10, 150);
		// The frame after a right drag is kept, so the left drag must show a different one.
		Bitmap next = series.getBitmap();
		drag(series, 150, 10);
		assertTrue(next != null && series.getBitmap() != null && series.getBitmap() != next);
	}

	private static void drag(View view, float fromX, float toX) {
		// Down, a move 50 ms later, then up at 60 ms, all at y 10, so only x changes.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, toX, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, toX, 10, 0));
	}

	@Test
	public void backgroundButtonAsksCameraOrGallery() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Grid item 0 asks for a camera picture and item 1 for the gallery; each needs a fresh
		// click on the background button.
		String[] actions = { MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_GET_CONTENT };
		for (int i = 0; i < 2; i++) {
			page(0, 0).getChildAt(22).performClick();
			((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.mygridview)).performItemClick(null, i, i);
			assertEquals(actions[i], shadowOf(reader).getNextStartedActivityForResult().intent.getAction());
		}
	}

	// the camera's or the gallery's picture becomes the background; a cancelled pick changes nothing
	@Test
	public void pickedPictureBecomesTheBackground() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent[] picks = new Intent[2];
		for (int i = 0; i < 2; i++) {
			page(0, 0).getChildAt(22).performClick();
			((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.mygridview)).performItemClick(null, i, i);
			picks[i] = shadowOf(reader).getNextStartedActivityForResult().intent;
		}
		// the camera writes its picture where the request says
		File shot = new File(((Uri) picks[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		FileOutputStream out = new FileOutputStream(shot);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// A camera result has no data; the picture is read from the output file and becomes a
		// BitmapDrawable background.
		shadowOf(reader).receiveResult(picks[0], Activity.RESULT_OK, null);
		Drawable taken = Reader.rootLayout.getBackground();
		assertTrue(taken instanceof BitmapDrawable);
		shadowOf(reader).receiveResult(picks[1], Activity.RESULT_CANCELED, null);
		// A cancelled gallery pick leaves the very same drawable in place.
		assertTrue(taken == Reader.rootLayout.getBackground());
		// A gallery result carries the picture's URI in its data, and must replace the background.
		shadowOf(reader).receiveResult(picks[1], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
		assertTrue(taken != Reader.rootLayout.getBackground() && Reader.rootLayout.getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void drawerShareSendsPageScreenshotToShareActivity() throws InterruptedException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		reader.findViewById(R.id.vc_reader_share).performClick();
		ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
		((ListView) dialog.findViewById(R.id.share_linearLayout)).performItemClick(null, 2, 2);
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(reader).getNextStartedActivity()) != null);
		assertEquals(ShareActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals(4, next[0].getIntExtra("ID", 0));
		assertTrue(new File(next[0].getStringExtra("IMAGE")).length() > 0);
	}

	// a code that the dialog does not know is not listed, and the rows after it keep their platforms
	@Test
	public void shareSkipsAnUnknownPlatformCode() throws InterruptedException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Three codes but two rows: one code is not listed, and row 1 must still lead to ID 4. The
		// static list is reset in the finally block.
		Reader.sharePlatforms = new String[] { "3", "1", "4" };
		try {
			reader.findViewById(R.id.vc_reader_share).performClick();
			ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.share_linearLayout);
			assertEquals(2, list.getAdapter().getCount());
			list.performItemClick(null, 1, 1);
			Intent[] next = new Intent[1];
			waitFor(() -> (next[0] = shadowOf(reader).getNextStartedActivity()) != null);
			assertEquals(4, next[0].getIntExtra("ID", 0));
		} finally {
			Reader.sharePlatforms = null;
		}
	}

	// rich text on a swipe slide shows while its slide is current, and goes with it
	@Test
	public void swipeSlideShowsItsRichText() {
		ImageElement rich = new ImageElement();
		// The text starts with "<Text", so SwipePageElement shows it instead of skipping it as a
		// tag.
		rich.setText("<Text><Paragraph FontSize=\"24\" FontFamily=\"serif\" Foreground=\"#FF000000\">"
				+ "<Span x=\"0\" y=\"0\" width=\"300\">S</Span></Paragraph></Text>");
		rich.setWidth(400);
		rich.setHeight(100);
		Page slide = new Page();
		slide.getImages().add(rich);
		AbsoluteLayout layout = new AbsoluteLayout(reader);
		// showViews does nothing unless the page's rotation equals the swipe's current index, so
		// the MyTextView check below needs these to match.
		SwipePageElement element = new SwipePageElement(slide, new SwipeElement(null));
		element.showIn(reader, layout, reader.layoutData, null);
		assertTrue(layout.getChildAt(0) instanceof MyTextView);
		// removeViews clears every view showIn added, so the layout ends up empty.
		element.removeViews(reader, layout, reader.layoutData, null);
		assertEquals(0, layout.getChildCount());
	}

	// the shipped book's rich text selects on a long press; copy and share take the selection
	@Test
	public void richTextSelectsForCopyAndShare() {
		reader.gotoPage(1);
		// Child 4 of page 1 holds the book's rich text.
		MyTextView view = (MyTextView) page(1, 0).getChildAt(4);
		Canvas canvas = new Canvas(Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888));
		// Each pass draws, long-presses and releases to make a selection; the first pass then
		// copies, and the second shares from the bar holding the copy button.
		for (int i = 0; i < 2; i++) {
			view.draw(canvas);
			view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			view.performLongClick();
			view.draw(canvas);
			view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
			View copy = reader.findViewById(R.id.vc_reader_copy);
			(i == 0 ? copy : ((View) copy.getParent()).findViewById(R.id.vc_reader_share)).performClick();
		}
		// The clipboard must hold "S", the span's text.
		assertEquals("S", ((ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString().trim());
		assertEquals(reader.getString(R.string.vc_reader_richview_copy_success), ShadowToast.getTextOfLatestToast());
		ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("S", dialog.getExtras().getString("CONTENT").trim());
	}
}
