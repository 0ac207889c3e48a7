/*
 * Plays a video full screen in a VideoView, with two popups over it: a control popup (play button,
 * seek bar, played and total time) and an extra popup holding a back button. onCreate wires
 * listener objects that receive this activity. The show and hide helpers keep controlsShown in
 * step with what is on screen. Auto-hide works through messages: scheduleHide posts STATE_END to
 * the handler after HIDE_DELAY and cancelHide removes it, so any change of visibility should
 * cancel before it reschedules. savedPosition carries the playback position across pause and
 * resume, and a playlist choice returned to onActivityResult swaps the video path.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.common.video.VideoView;

import java.util.LinkedList;

public class PaperVideoPlayerActivity extends Activity {

	/**
	 * Modes for setScreenMode: full screen fills the display, while windowed keeps the video's
	 * aspect ratio.
	 */
	static final int MODE_FULLSCREEN = 0;
	static final int MODE_WINDOWED = 1;

	/**
	 * Entries are cast to VideoItem when one is chosen in onActivityResult, and the list is
	 * cleared in onDestroy.
	 */
	public LinkedList playlist = new LinkedList();
	/**
	 * Index into playlist of the last chosen video, or -1 before any choice.
	 */
	int selectedIndex;

	private static final String TAG = "VideoPlayerActivity";

	VideoView videoView = null;
	SeekBar seekBar = null;
	TextView durationText = null;
	TextView playedText = null;
	private GestureDetector gestureDetector = null;

	private AudioManager audioManager = null;
	private int maxVolume = 0;
	private int currentVolume = 0;
	ImageButton playButton = null;
	private View controlView = null;
	PopupWindow controlPopup = null;
	private View extraView = null;
	PopupWindow extraPopup = null;
	ProgressBar progressBar;
	int screenWidth = 0;
	private int screenHeight = 0;
	int controlHeight = 0;
	/**
	 * Delay in milliseconds before the STATE_END message reaches the handler.
	 */
	final static int HIDE_DELAY = 6868;

	/**
	 * Starts true. showControls sets it, and hideControls clears it only if the control popup is
	 * showing.
	 */
	boolean controlsShown = true;
	boolean isStarted = false;
	boolean extraAtTop = false;

	private boolean isMuted = false;
	private boolean isInitialized = false;

	private static final int STATE_START = 0;
	static final int STATE_END = 1;

	Handler handler = new ControlsHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.focusvideo);
		// Screen size must be known before any popup is sized.
		this.measureScreen();

		// 获取传入的视频信息
		Intent intent = getIntent();
		Log.d("OnCreate", intent.toString());

		// Runs when the UI thread's message queue next goes idle, which cannot happen before
		// onCreate returns, so it comes after this setup.
		Looper.myQueue().addIdleHandler(new ControlsIdleHandler(this));

		// 初始化PopupWindow
		controlView = getLayoutInflater().inflate(R.layout.video_controler,
				null);
		// Created without a size; showControls and hideControls set its size through update.
		controlPopup = new PopupWindow(controlView);
		durationText = (TextView) controlView.findViewById(R.id.duration);
		playedText = (TextView) controlView.findViewById(R.id.has_played);

		extraView = getLayoutInflater().inflate(R.layout.video_extral, null);
		extraPopup = new PopupWindow(extraView);

		ImageButton backButton = (ImageButton) extraView
				.findViewById(R.id.back);
		selectedIndex = -1;
		backButton.setOnClickListener(new VideoBackClickListener(this));

		playButton = (ImageButton) controlView.findViewById(R.id.button3);
		String fileName = getIntent().getStringExtra("fileName");
		String bookPath = getIntent().getStringExtra("bookPath");
		getIntent().getStringExtra("key");
		getIntent().getStringExtra("encryption");
		String locationType = getIntent().getStringExtra("locationType");
		if (locationType != null && locationType.equalsIgnoreCase("")) {
		}

		String videoUri = bookPath + fileName;
		String externalStorageState = android.os.Environment
				.getExternalStorageState();

		// finish() does not return from onCreate, so the rest of the setup still runs before the
		// activity closes.
		if (!externalStorageState.equals(android.os.Environment.MEDIA_MOUNTED)) {
			finish();
		}

		progressBar = (ProgressBar) findViewById(R.id.progress);
		videoView = (VideoView) findViewById(R.id.vv);
		fileName.startsWith("http");

		playButton
				.setImageResource(android.R.drawable.ic_media_play);

		videoView.setVideoPath(fileName);
		videoView.setVideoSizeListener(new VideoSizeChangeListener(this));

		// Alpha is on the 0 to 255 scale, so the button is left partly see-through.
		playButton.setAlpha(187);

		// maxVolume and currentVolume are read once here from the music stream; after that only
		// setVolume changes currentVolume.
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);

		playButton.setOnClickListener(new PlayButtonClickListener(this));

		// initialize seek bar
		seekBar = (SeekBar) controlView.findViewById(R.id.seekbar);
		seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
		this.measureScreen();

		gestureDetector = new GestureDetector(
				new VideoGestureListener(this));

		videoView
				.setOnPreparedListener(new VideoPreparedListener(this));

		videoView
				.setOnCompletionListener(new VideoCompletionListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 0 with RESULT_OK carries a playlist choice in the CHOOSE extra. -1 means no
		// choice, and any other index must lie within playlist or get() throws.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			int INDEX = data.getIntExtra("CHOOSE", -1);
			Log.d("RESULT", INDEX + "");
			if (INDEX != -1) {
				videoView
						.setVideoPath(((VideoItem) playlist.get(INDEX)).url);
				selectedIndex = INDEX;
			}
		} else
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The gesture detector sees each event first; the activity's default handling runs only
		// when the detector does not consume it.
		boolean result = gestureDetector.onTouchEvent(event);

		if (!result) {
			event.getAction();
			result = super.onTouchEvent(event);
		}
		return result;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		this.measureScreen();
		// 若控制条正在显示，则重新布置
		if (controlsShown) {
			// Cancelling first stops a stale hide message from firing early. Hiding and then
			// showing resizes both popups to the new screenWidth, and the hide timer starts again.
			this.cancelHide();
			this.hideControls();
			this.showControls();
			this.scheduleHide();
		}
		super.onConfigurationChanged(newConfig);
	}

	private int savedPosition;

	@Override
	protected void onPause() {
		// The position is saved before pausing so onResume can seek back to it; on the first
		// resume it is 0.
		savedPosition = videoView.getCurrentPosition();
		videoView.pause();
		playButton.setImageResource(android.R.drawable.ic_media_play);
		super.onPause();
	}

	@Override
	protected void onResume() {
		videoView.seekTo(savedPosition);
		videoView.start();
		// A nonzero video height shows that the video has been prepared; only then is the pause
		// icon shown and auto-hide scheduled.
		if (videoView.getVideoHeight() != 0) {
			playButton.setImageResource(android.R.drawable.ic_media_pause);
			this.scheduleHide();
		}
		Log.d("REQUEST", "NEW AD !");
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Both popups are dismissed together, and only while the control popup is showing.
		if (controlPopup.isShowing()) {
			controlPopup.dismiss();
			extraPopup.dismiss();
		}
		playlist.clear();
		super.onDestroy();
	}

	private void measureScreen() {
		Display disp = getWindowManager().getDefaultDisplay();
		screenHeight = disp.getHeight();
		screenWidth = disp.getWidth();
		// The control bar is a quarter of the screen height, capped at 80. An 800-pixel-high
		// screen gives 200, cut to 80; a 240-pixel one gives 60.
		controlHeight = screenHeight / 4;
		controlHeight = Math.min(controlHeight, 80);
	}

	final void hideControls() {
		if (controlPopup.isShowing()) {
			// The popups are shrunk to zero instead of dismissed, so showControls can restore them
			// with update alone. The extra popup keeps full width but gets zero height.
			controlPopup.update(0, 0, 0, 0);
			extraPopup.update(0, 0, screenWidth, 0);
			controlsShown = false;

		}
	}

	final void scheduleHide() {
		handler.sendEmptyMessageDelayed(STATE_END, HIDE_DELAY);
	}

	final void showControls() {
		controlPopup.update(0, 0, screenWidth, this.controlHeight);
		// The extra bar is 60 high, placed either at the top edge or 25 pixels down.
		if (this.extraAtTop) {
			extraPopup.update(0, 0, screenWidth, 60);
		} else {
			extraPopup.update(0, 25, screenWidth, 60);
		}
		controlsShown = true;
	}

	final void cancelHide() {
		// Removes every pending STATE_END message, however many scheduleHide queued.
		handler.removeMessages(STATE_END);
	}

	final void setScreenMode(int mode) {

		videoView.getLayoutParams();

		switch (mode) {
		case MODE_FULLSCREEN: // 设置全屏
			Log.d(TAG, "screenWidth: " + screenWidth + " screenHeight: "
					+ screenHeight);

			videoView
					.setViewSize(screenWidth, screenHeight);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			break;
		case MODE_WINDOWED: // 窗口模式
			int videoWidth = videoView.getVideoWidth();
			int videoHeight = videoView.getVideoHeight();

			// The window area is the screen with 25 pixels taken off its height.
			int windowWidth = screenWidth, windowHeight = screenHeight
					- (60 - 35);
			if (videoWidth > 0 && videoHeight > 0) {

				// Cross-multiplying compares aspect ratios without floating point. For a 1280x720
				// video in an 800x600 area, 1280*600 > 800*720, so the height becomes 800*720/1280
				// = 450, giving 800x450. An unknown size (0) leaves the full area.
				if (videoWidth * windowHeight > windowWidth * videoHeight) {
					windowHeight = windowWidth * videoHeight / videoWidth;
				} else if (videoWidth * windowHeight < windowWidth * videoHeight) {
					windowWidth = windowHeight * videoWidth / videoHeight;
				}
			}
			videoView.setViewSize(
					windowWidth, windowHeight);

			// Clearing the flag lets the status bar show again in windowed mode.
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			break;
		}
	}

	/**
	 * Maps currentVolume 0..maxVolume onto 85..204 with integer division: 7 of 15 gives 7*119/15 =
	 * 55, plus 85 = 140. Without an audio manager it reports 204, the top of the range.
	 */
	private int getScaledVolume() {
		if (audioManager != null)
			return (currentVolume * 119 / maxVolume) + 85;
		return 204;
	}

	private void setVolume(int progress) {

		if (audioManager != null) {
			// When muted, the stream is set to 0, but currentVolume still records the requested
			// level.
			if (isMuted)
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			else
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						progress, 0);
			currentVolume = progress;
		}

	}

}
