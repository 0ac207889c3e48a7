/*
 * Full-screen video player that resolves a playback source from its intent extras, hands it to a
 * VideoView and manages two popup windows: a control panel with play button, seek bar and time
 * labels, and an extra panel with a back button. Panel visibility is changed by resizing the
 * popups, and a Handler receives delayed messages that scheduleHide posts and cancelHide removes.
 * Playback position is saved on pause and restored on resume. Helper objects built with this
 * activity serve as its touch, seek, prepared, completion and error listeners and work on its
 * package-visible fields and methods.
 */
package com.bridefen.android.reader.common.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridefen.android.download.Downloader;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.ReaderFlags;
import com.bridefen.android.reader.paths.StoragePaths;

import java.io.File;
import java.util.LinkedList;

public class PopupVideoPlayerActivity extends Activity {
	private static final String TAG = "VideoPlayerActivity";
	
	/**
	 * Raw list of PlaylistItem entries, read by index when a playlist choice returns in
	 * onActivityResult.
	 */
	public LinkedList playlist = new LinkedList();
	
	
	VideoView videoView = null;
	SeekBar seekBar = null;                //进度Bar 
	
	TextView durationView = null; 
	TextView playedView = null;
	// touch gesture stuffs
	private GestureDetector gestureDetector = null;
	private AudioManager audioManager = null;
	private int maxVolume = 0, currentVolume = 0;
	
	ImageButton playButton = null;
	private View controlsView = null;
	PopupWindow controlsPopup = null;
	
	private View extraView = null;
	
	PopupWindow extraPopup = null;

	/**
	 * Message codes for the handler; scheduleHide posts MSG_SHOW_PANEL after hideDelay and
	 * cancelHide removes it.
	 */
	private static final int MSG_HIDE_PANEL = 0;
	private static final int MSG_SHOW_PANEL = 1;
	
	/**
	 * Layout modes accepted by setVideoLayout.
	 */
	private static final int MODE_FIT = 0;
	static final int MODE_FULL = 1;

	int screenWidth = 0;
	private int screenHeight = 0;
	int panelHeight = 0;
	/**
	 * Delay in milliseconds before the message posted by scheduleHide is delivered.
	 */
	private final int hideDelay = 6868;
	/** True if the panel is shown. */
	boolean panelShown = true;
	/** True if the video is started. */
	boolean started = false;
	/**
	 * Stays -1 until a playlist entry is chosen.
	 */
	int selectedIndex;
	ProgressBar progressBar;

	/** True if the extra popup is at the top. Otherwise it's laid out at bottom. */
	boolean extraAtTop = false;
	private boolean muted = false;
	private boolean resumed = false;
	/**
	 * Playback position in milliseconds captured in onPause and sought to in onResume.
	 */
	private int savedPosition;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.focusvideo);
		// Orientation follows ReaderFlags: 0 locks landscape, 1 locks portrait, any other value
		// keeps the default.
		switch (ReaderFlags.orientation) {
			case 0:
				PopupVideoPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			case 1:
				PopupVideoPlayerActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
		}

		measureScreen();
		Log.d("OnCreate", getIntent().toString());
		// The idle handler runs only once the main message queue is idle, so after onCreate has
		// returned.
		Looper.myQueue().addIdleHandler(new StartupIdleHandler(this));
		

		controlsView = getLayoutInflater().inflate(R.layout.video_controler, null);

		controlsPopup = new PopupWindow(controlsView);

		durationView = (TextView) controlsView.findViewById(R.id.duration);
		playedView = (TextView) controlsView.findViewById(R.id.has_played);
		if(progressBar==null){
			System.out.println("meioyosjdkfjsklfj;sj;j");
		}
		
		extraView = getLayoutInflater().inflate(R.layout.video_extral, null);
		extraPopup = new PopupWindow(extraView);
		ImageButton view = (ImageButton)extraView.findViewById(R.id.back);
		// -1 marks that no playlist entry is chosen yet.
		selectedIndex = -1;
		
		view.setOnClickListener(new BackButtonListener(this));
		
		this.playButton = (ImageButton)controlsView.findViewById(R.id.button3);
		String src = "";
		boolean is_sdcard_existed = false;
		
		
		//当前视频名字
		String fileName = getIntent().getStringExtra("fileName");
		//视频的路径
		String bookPath = getIntent().getStringExtra("bookPath");
		String key = getIntent().getStringExtra("key");
		String encryption = getIntent().getStringExtra("encryption");
		String locationType = getIntent().getStringExtra("locationType");
		// A missing or empty location type defaults to "1", the local branch below.
		if(locationType==null||locationType.equalsIgnoreCase("")){
			locationType="1";
		}
		//视频路径及文件名
		src=bookPath+fileName;
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))  {  
			is_sdcard_existed = true;
		}else{
			finish();
		}
		videoView = (VideoView) findViewById(R.id.vv);
		// Local and server sources are resolved only when external storage is mounted and the name
		// is not an http address.
		if (is_sdcard_existed == true&&!fileName.startsWith("http")) {
			if (locationType.equalsIgnoreCase("1")) {
				// If the encrypted source file is missing, onCreate returns here before the player
				// and listeners are set up.
				if("1".equals(encryption)) {									
					String bookUrl= bookPath+fileName;
					File file = new File(bookUrl);
					if(file.exists()){
						
					}else{
						return;
					}		
					// The temp copy is fetched only when it does not already exist, so a second
					// play reuses it.
					String	file_dir = StoragePaths.tempDir + "/"+ fileName;
					File file_temp = new File(file_dir);
					if (!file_temp.exists()) {
						Downloader.download(this,Integer.parseInt(locationType),key,
								bookPath+fileName,file_dir);							
					}		
					// The local encrypted branch plays from the temp copy.
					src = file_dir;
				}else{//非加密									
					src = bookPath + fileName;				
			
				}
			} else {//如果是服务器上的						
				if ("1".equals(encryption)) {	
					String bookUrl= bookPath+fileName;
					String	file_dir = StoragePaths.tempDir + fileName;
					File file_temp = new File(file_dir);
					if (!file_temp.exists()) {
						Downloader.download(this,Integer.parseInt(locationType),key,
								bookPath+fileName,file_dir);							
					}
					src=file_dir;	
				}else{
					src = bookPath + fileName;
					videoView.setUseAssetFile(true);
				
				}
			}
		}
		progressBar = (ProgressBar) findViewById(R.id.progress);
		
		// An http name overrides any source chosen above and switches the VideoView to content-URI
		// mode.
		if (fileName.startsWith("http"))
		{
			videoView.setUseContentUri(true);
			src = fileName;
		}
		playButton.setImageResource(android.R.drawable.ic_media_play);
		videoView.setVideoPath(src);		
		videoView.setVideoSizeListener(new PlayerStateListener(this));
		// 255 * 0xbb / 0xff is 187, about 73% opacity.
		playButton.setAlpha(255 * 0xbb / 0xff);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		playButton.setOnClickListener(new PlayButtonListener(this));

		seekBar = (SeekBar) controlsView.findViewById(R.id.seekbar);
		seekBar.setOnSeekBarChangeListener(new SeekListener(this));
		measureScreen();
		gestureDetector = new GestureDetector(new GestureListener(this));
		videoView.setOnPreparedListener(new VideoTouchListener(this));
		videoView.setOnCompletionListener(new VideoErrorListener(this));
		videoView.setOnErrorListener(new VideoInfoListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 with RESULT_OK is a playlist choice; its "CHOOSE" extra is an index into
		// playlist, with -1 meaning nothing chosen.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			// play-list
			int index = data.getIntExtra("CHOOSE", -1);
			Log.d("RESULT", "" + index);
			if (index != -1) {
				videoView.setVideoPath(((PlaylistItem) playlist.get(index)).path);
				selectedIndex = index;
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The gesture detector sees each touch first; only events it does not handle go to the
		// default Activity handling.
		boolean result = gestureDetector != null && gestureDetector.onTouchEvent(event);
		if (!result) {
			int action = event.getAction();
			result = super.onTouchEvent(event);
		}
		return result;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Screen size is re-measured first, then a visible panel is re-laid out at the new size
		// and its pending message rescheduled from now.
		measureScreen();
		if (panelShown) {
			this.cancelHide();
			hideControls();
			showControls();
			this.scheduleHide();
		}
		super.onConfigurationChanged(newConfig);
	}
	

	@Override
	protected void onPause() {
		// The position must be read before pause so onResume can seek back to it.
		savedPosition = videoView.getCurrentPosition();
		videoView.pause();
		playButton.setImageResource(android.R.drawable.ic_media_play);
		super.onPause();
	}
	

	@Override
	protected void onResume() {
		videoView.seekTo(savedPosition);
		videoView.start();
		// A video height of 0 means the video size is not known yet, so the pause icon and the
		// delayed message wait until it is.
		if(videoView.getVideoHeight() != 0) {
			playButton.setImageResource(android.R.drawable.ic_media_pause);
			scheduleHide();
		}
		Log.d("REQUEST", "NEW AD !");
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// The extra popup is dismissed only together with a showing control popup.
		if (controlsPopup.isShowing()) {
			controlsPopup.dismiss();
			extraPopup.dismiss();
		}
		// Removing queued messages stops delayed handler work from reaching views of a destroyed
		// activity.
		handler.removeMessages(MSG_HIDE_PANEL);
		handler.removeMessages(MSG_SHOW_PANEL);
		playlist.clear();
		
		super.onDestroy();
	}
	/**
	 * Created with the activity object, before onCreate runs.
	 */
	Handler handler = new PlaybackHandler(this);


	private void measureScreen() {
		Display display = getWindowManager().getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		// The video panel mustn't be higher than a value
		panelHeight = screenHeight / 4;
		panelHeight = Math.min(panelHeight, 80);
	}
	

	final void hideControls() {
		if (controlsPopup.isShowing()) {
			// Popups are shrunk to zero size rather than dismissed, so showControls can restore
			// them with update; nothing changes when the controls are not showing.
			controlsPopup.update(0, 0, 0, 0);
			extraPopup.update(0, 0, screenWidth, 0);
			panelShown = false;
		}
	}
	

	final void scheduleHide() {
		handler.sendEmptyMessageDelayed(MSG_SHOW_PANEL, hideDelay);
	}
	

	final void showControls() {
		// Controls span the full width at panelHeight; the extra panel is 60 px high at y 0 when
		// extraAtTop, otherwise at y 25.
		controlsPopup.update(0, 0, screenWidth, panelHeight);
		
		if (extraAtTop) {
			extraPopup.update(0, 0, screenWidth, 60);
		}
		else {
			extraPopup.update(0, 25, screenWidth, 60);
		}
		panelShown = true;
	}
	

	final void cancelHide() {
		handler.removeMessages(MSG_SHOW_PANEL);
	}
	private int getVolumeLevel() {
		if (audioManager == null) {
			return 204;
		}
		// Maps currentVolume from 0..maxVolume onto 85..204; with maxVolume 15, level 15 gives 204
		// and level 0 gives 85; 204 is returned when no audio manager exists.
		return (119 * currentVolume / maxVolume) + 85;
	}
	
	final void setVideoLayout(int mode) {
		android.view.ViewGroup.LayoutParams params = videoView.getLayoutParams();
		switch (mode) {
		// MODE_FIT stretches the view to the whole screen regardless of aspect ratio and keeps the
		// window fullscreen.
		case MODE_FIT:
			Log.d(TAG, "screenWidth: " + screenWidth + " screenHeight: " + screenHeight);
			videoView.setViewSize(screenWidth, screenHeight);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		break;
		case MODE_FULL:
			int videoWidth = videoView.getVideoWidth();
			int videoHeight = videoView.getVideoHeight();
			int width = screenWidth;
			int height = screenHeight - 25;
			// keep the video's aspect ratio inside the available area
			if (videoWidth > 0 && videoHeight > 0) {
				// Cross-multiplying compares aspect ratios without floats; on a 1280x800 screen
				// the area is 1280x775, and a 640x360 video gives 496000 > 460800, so height
				// becomes 1280*360/640 = 720 at full width.
				if (videoWidth * height  > width * videoHeight) {
					height = width * videoHeight / videoWidth;
				} else if (videoWidth * height  < width * videoHeight) {
					width = height * videoWidth / videoHeight;
				}
			}
			videoView.setViewSize(width, height);
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}				
	}

	private void setVolume(int volume) {
		if (audioManager != null) {
			// When muted the stream is set to 0, but currentVolume still records the requested
			// level.
			if (muted) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			} else {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
			}
			currentVolume = volume;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		// Back finishes the activity; Home and left/right D-pad keys are consumed with no action;
		// other keys go to the default handling.
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			break;
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			result = true;
			break;
		default:
			result = super.onKeyUp(keyCode, event);
			break;
		}
		return result;
	}
	
}
