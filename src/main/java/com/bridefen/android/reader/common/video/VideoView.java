/*
 * A SurfaceView that plays one video through a MediaPlayer and implements the MediaController
 * control interface. The source is set by path or URI, but the player is built only when both a
 * URI and a live surface holder exist, so openVideo runs from setVideoURI and again from
 * surfaceCreated. Preparation is asynchronous. Start and seek requests made before it finishes are
 * stored in startWhenReady and seekWhenReady, and the prepared and surface-changed callbacks apply
 * them later. Player events go to helper handler objects, which write back into this view's
 * package-visible fields and then forward to listeners the client has set.
 */
package com.bridefen.android.reader.common.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class VideoView extends SurfaceView implements MediaController.MediaPlayerControl {
	/**
	 * Log tag, also read by VideoViewErrorHandler.
	 */
	String tag = "VideoView";
	// settable by the client
	private Uri videoUri;
	/**
	 * Cached duration in milliseconds; -1 means unknown, and openVideo resets it to -1 for each
	 * new source.
	 */
	private int duration;
	/**
	 * Selects how openVideo reads videoUri: as a content URI, as an asset path, or, when neither
	 * flag is set, as a plain file path.
	 */
	private boolean useContentUri = false;
	private boolean useAssetFile = false;

	// all possible internal states
	private static final int STATE_ERROR = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_PREPARED = 2;
	private static final int STATE_PLAYING = 3;
	private static final int STATE_PAUSED = 4;
	private static final int STATE_COMPLETED = 5;
	/**
	 * The error, prepared and completion handlers write -1, 2 and 5 here as bare numbers, so these
	 * constants' values must stay in step with them.
	 */
	int currentState = STATE_IDLE;
	private int errorCode = 0;

	// Native Surface
	SurfaceHolder surfaceHolder = null;
	/**
	 * Null until openVideo creates it, and null again after release or surface destruction; the
	 * control methods check it before use.
	 */
	public MediaPlayer mediaPlayer = null;

	MediaController mediaController;
	/**
	 * Client listeners; the internal handlers forward to them after updating this view's state.
	 */
	MediaPlayer.OnCompletionListener completionListener;
	MediaPlayer.OnPreparedListener preparedListener;
	MediaPlayer.OnErrorListener errorListener;
	/**
	 * Last value from BufferingUpdateHandler; reset to 0 on each open.
	 */
	int bufferPercentage;
	int videoWidth;
	int videoHeight;
	/**
	 * Written by surfaceChanged and compared with the video size in the prepared handler.
	 */
	int surfaceWidth;
	int surfaceHeight;
	/**
	 * Set when start is called before preparation; cleared when playback starts or when pause is
	 * called.
	 */
	boolean startWhenReady;
	/**
	 * Zero means no seek is pending, so a deferred seek to position 0 is never replayed.
	 */
	int seekWhenReady; // recording the seek position while preparing
	/**
	 * Set to true only by the prepared handler.
	 */
	boolean canPause;
	/**
	 * Reset to false by openVideo and set to true in onPrepared; it gates every call that needs a
	 * prepared player.
	 */
	boolean prepared;

	/**
	 * Used for the pause broadcast, asset access and content data sources.
	 */
	Context context;

	/* Interface to receive notification of the video size changed */
	VideoSizeListener sizeListener;

	public int getVideoWidth(){
		return videoWidth;
	}

	public int getVideoHeight(){
		return videoHeight;
	}

	/**
	 * Needs existing layout params, so call it only after the view has been added to a parent.
	 */
	public void setViewSize(int width ,int height){
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.height = height;
		lp.width = width;
		setLayoutParams(lp);
	}

	public void setVideoSizeListener(VideoSizeListener listener){
		this.sizeListener = listener;
	}

	public VideoView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * Delegates to the three-argument constructor, which already stores the context and calls
	 * init.
	 */
	public VideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//用来设置屏幕及时发生变化时的屏幕参数（长宽等）
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		// getDefaultSize returns the spec size under AT_MOST or EXACTLY and the video size only
		// when the spec is unspecified.
		int height = getDefaultSize(videoHeight, heightMeasureSpec); // 得到视屏屏幕参数

		// Shrinks one side to keep the video's aspect ratio. For a 640x360 video in 1280x800,
		// 640*800 > 1280*360, so height becomes 1280*360/640 = 720 and width stays 1280.
		if (videoWidth > 0 && videoHeight > 0) {
			// Comparing cross products compares the two aspect ratios without dividing; the check
			// above rules out zero sizes before any division happens.
			if ( videoWidth * height  > width * videoHeight ) {
				// image too tall, correcting
				height = width * videoHeight / videoWidth;
			} else if ( videoWidth * height  < width * videoHeight ) {
				// image too wide, correcting
				width = height * videoWidth / videoHeight;
			}
		}
		setMeasuredDimension(width, height);//更改当前视频显示的大小
	}

	/**
	 * Follows the usual measure-spec rule: unspecified keeps size, AT_MOST caps size at the spec,
	 * and EXACTLY uses the spec. For example, size 720 under AT_MOST 600 returns 600.
	 */
	public int resolveVideoSize(int size, int measureSpec) {
		//根据测量规格调整尺寸
		int result = size;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			// Parent says we can be as big as we want.
			result = size;
			break;

		case MeasureSpec.AT_MOST:
			// Don't be larger than specSize.
			result = Math.min(size, specSize);
			break;

		case MeasureSpec.EXACTLY:
			// No choice. Do what we are told.
			result = specSize;
			break;

		default:
			// Keep the requested size.
			result = size;
			break;
		}
		return result;
	}

	/**
	 * 1）设置surface，以及surface属性
	 */
	private void init() {
		// Field initializers have already run at this point, so surfaceCallback exists when it is
		// registered, and it later triggers openVideo once the surface appears.
		videoWidth = 0;
		videoHeight = 0;
		getHolder().addCallback(surfaceCallback); // 设置Surface生命周期回调
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);// 设置Surface不需要维护自己的缓冲区
		setZOrderOnTop(false);
		getHolder().setFormat(PixelFormat.TRANSLUCENT); // 设置surface为透明
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	public void setVideoPath(String path) {
		setVideoURI(Uri.parse(path));
	}

	/**
	 * Clears any pending start and seek left from the previous source. If no surface exists yet,
	 * openVideo returns early and surfaceCreated opens the video later.
	 */
	public void setVideoURI(Uri uri) {
		videoUri = uri;
		startWhenReady = false;
		seekWhenReady = 0;
		openVideo(); // 打开视频
		requestLayout(); // 这个函数表明 当前空间相对于父控件请求重新进行相对布局
		invalidate(); //无效的,重绘(在UI线程中) 
	}

	/**
	 * Stops and frees the current player; the next openVideo builds a new one.
	 */
	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * 2）打开视频并设置播放资源
	 */
	void openVideo() {
		// Both a URI and a surface are required; whichever of setVideoURI or surfaceCreated comes
		// second gets past this check.
		if (videoUri == null || surfaceHolder == null)
			return;

		FileInputStream fis = null;

		// tell others to pause playing music
		Intent i = new Intent("com.android.music.musicservicecommand");
		i.putExtra("command", "pause");
		context.sendBroadcast(i);

		// Any previous player is reset and released first, so this view holds at most one player
		// at a time.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(onPreparedHandler);
			// prepared stays false until the new player's onPrepared, so control calls made in the
			// meantime are queued in startWhenReady and seekWhenReady.
			prepared = false;
			Log.v(tag, "reset duration to -1 in openVideo");
			duration = -1;
			mediaPlayer.setOnCompletionListener(completionHandler);
			mediaPlayer.setOnErrorListener(errorHandler);
			mediaPlayer.setOnBufferingUpdateListener(bufferingHandler);
			bufferPercentage = 0;

			if (useContentUri) { // 使用Uri地址
				mediaPlayer.setDataSource(context, videoUri);
			} else if (useAssetFile) {// 使用Assets地址
				// If the asset cannot be opened, openAssetFd returns null, and the resulting
				// NullPointerException is caught by the generic handler below.
				FileDescriptor fd = openAssetFd(videoUri.toString())
						.getFileDescriptor();
				mediaPlayer.setDataSource(fd,
						openAssetFd(videoUri.toString()).getStartOffset(),
						openAssetFd(videoUri.toString()).getLength());
			} else { // 使用SDCard地址
				// The URI string is treated as a plain file path, and the descriptor of this
				// stream is passed to the player.
				fis = new FileInputStream(new File(videoUri.toString()));
				FileDescriptor fd = fis.getFD();
				mediaPlayer.reset(); // 重置媒体文件
				mediaPlayer.setDataSource(fd);
			}
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true); // 在播放期间打开屏幕常亮
			// Returns at once; onPreparedHandler runs when preparation ends, and failures arrive
			// through errorHandler.
			mediaPlayer.prepareAsync(); // 异步准备，准备完成后回调
			attachMediaController();
		} catch (IOException ex) {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Every open failure sets the error state and reports through errorHandler, which
			// hides this view and forwards to the client error listener.
			Log.w(tag, "Unable to open content: " + videoUri, ex);
			currentState = STATE_ERROR;
			errorCode = STATE_ERROR;
			errorHandler.onError(mediaPlayer,
					MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (IllegalArgumentException ex) {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			Log.w(tag, "Unable to open content: " + videoUri, ex);
			currentState = STATE_ERROR;
			errorCode = STATE_ERROR;
			errorHandler.onError(mediaPlayer,
					MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (Exception ex) {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			Log.w(tag, "Unable to open content: " + videoUri, ex);
			currentState = STATE_ERROR;
			errorCode = STATE_ERROR;
			errorHandler.onError(mediaPlayer,
					MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/**
	 * Hides the old controller before swapping; attachment waits until a player exists, and
	 * openVideo attaches again.
	 */
	public void setMediaController(MediaController controller) {
		if (mediaController != null) {
			mediaController.hide();
		}
		mediaController = controller;
		attachMediaController();
	}

	private void attachMediaController() {
		if (mediaPlayer != null && mediaController != null) {
			mediaController.setMediaPlayer(this);
			// Anchors to the parent view when there is one, so the controller is placed relative
			// to the whole container.
			View anchorView = this.getParent() instanceof View ? (View) this
					.getParent() : this;
			mediaController.setAnchorView(anchorView);
			// Stays disabled until prepared; the prepared handler then enables it.
			mediaController.setEnabled(prepared);
			System.out.println("" + mediaController.getLeft() + ":"
					+ mediaController.getRight() + ":"
					+ mediaController.getTop() + ":"
					+ mediaController.getBottom() + ":");
		}
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		completionListener = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		errorListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false leaves the event unconsumed, so this view receives no further events of
		// the same gesture.
		if (prepared && mediaPlayer != null && mediaController != null) {
			toggleControllerVisibility();
		}
		return false;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		if (prepared && mediaPlayer != null && mediaController != null) {
			toggleControllerVisibility();
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, volume, menu and call keys are passed on without any player action.
		if (prepared && keyCode != KeyEvent.KEYCODE_BACK
				&& keyCode != KeyEvent.KEYCODE_VOLUME_UP
				&& keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
				&& keyCode != KeyEvent.KEYCODE_MENU
				&& keyCode != KeyEvent.KEYCODE_CALL
				&& keyCode != KeyEvent.KEYCODE_ENDCALL
				&& mediaPlayer != null
				&& mediaController != null) {
			// Headset hook and play/pause toggle playback and return true. Stop pauses only while
			// playing and then falls through to default handling. Other keys toggle the
			// controller.
			if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
					|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
				if (mediaPlayer.isPlaying()) {
					pause();
					mediaController.show();
				} else {
					start();
					mediaController.hide();
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
					&& mediaPlayer.isPlaying()) {
				pause();
				mediaController.show();
			} else {
				toggleControllerVisibility();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	private void toggleControllerVisibility() {
		if (mediaController.isShowing()) {
			mediaController.hide();
		} else {
			mediaController.show();
		}
	}

	/**
	 * 3）视频播放需要设置以下事件回调：
	 *    a）视频大小更改 videoSizeChangedListener
	 *    b）异步完成更改 onPreparedHandler
	 *    c）视频播放完成 completionHandler
	 *    d）视频出错回调 errorHandler
	 *    e）视频缓冲状态 bufferingHandler
	 */
	MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new VideoSizeChangedHandler(this);

	MediaPlayer.OnPreparedListener onPreparedHandler = new VideoViewPreparedHandler(this);

	private MediaPlayer.OnCompletionListener completionHandler = new VideoViewCompletionHandler(this);

	private MediaPlayer.OnErrorListener errorHandler = new VideoViewErrorHandler(this);

	private MediaPlayer.OnBufferingUpdateListener bufferingHandler = new BufferingUpdateHandler(this);

	/**
	 * 4）VideoView对应SurfaceView视频回调
	 *    a）surface下层视频变化
	 *    b）surface上层创建
	 *    c）surface上层销毁
	 */
	SurfaceHolder.Callback surfaceCallback = new SurfaceStateCallback(this);

	/**
	 * Before preparation the request is only remembered, and the prepared or surface-changed
	 * callback starts playback later.
	 */
	public void start() {
		if (mediaPlayer != null && prepared) {
			mediaPlayer.start();
			startWhenReady = false;
		} else
			startWhenReady = true;
	}

	/**
	 * Also cancels a pending deferred start, so a pause made before preparation overrides an
	 * earlier start.
	 */
	public void pause() {
		if (mediaPlayer != null && prepared) {
			if (mediaPlayer.isPlaying())
				mediaPlayer.pause();
		}
		startWhenReady = false;
	}

	/**
	 * Caches the first positive duration. While not prepared, it returns -1 and clears the cache;
	 * a duration that reads as zero or below is queried again on each call.
	 */
	public int getDuration() {
		if (mediaPlayer != null && prepared) {
			if (duration > 0) {
				return duration;
			}
			duration = mediaPlayer.getDuration();
			return duration;
		}
		duration = -1;
		return duration;
	}

	/**
	 * Returns 0 until the player is prepared.
	 */
	public int getCurrentPosition() {
		if (mediaPlayer != null && prepared) {
			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	/**
	 * Before preparation the position is stored, and the prepared or surface-changed callback
	 * applies it.
	 */
	public void seekTo(int mesc) {
		if (mediaPlayer != null && prepared)
			mediaPlayer.seekTo(mesc);
		else
			seekWhenReady = mesc;
	}

	public boolean isPlaying() {
		if (mediaPlayer != null && prepared)
			return mediaPlayer.isPlaying();
		return false;
	}

	/**
	 * Reports the last buffering update whenever a player exists, even before preparation.
	 */
	public int getBufferPercentage() {
		if (mediaPlayer != null)
			return bufferPercentage;
		return 0;
	}

	public boolean canPause() {
		return canPause;
	}

	/**
	 * MediaController reads these to decide whether its rewind and fast-forward buttons are
	 * enabled.
	 */
	public boolean canSeekBackward() {
		return false;
	}

	public boolean canSeekForward() {
		return false;
	}

	/**
	 * Takes effect at the next openVideo, so set it before setVideoURI or before the surface
	 * appears.
	 */
	public void setUseContentUri(boolean useContentUri) {
		this.useContentUri = useContentUri;
	}

	public boolean isUseContentUri() {
		return useContentUri;
	}

	public void setUseAssetFile(boolean useAssetFile) {
		this.useAssetFile = useAssetFile;
	}

	public boolean isUseAssetFile() {
		return useAssetFile;
	}

	/**
	 * Opens the path relative to the app's assets; on failure it prints the stack trace and
	 * returns null.
	 */
	public AssetFileDescriptor openAssetFd(String path) {
		AssetManager mgr = context.getAssets();

		AssetFileDescriptor afd = null;

		try {
			afd = mgr.openFd(path);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return afd;
	}

	/**
	 * Returns a fixed 0 instead of asking the player.
	 */
	@Override
	public int getAudioSessionId() {
		return 0;
	}
}
