package com.bridefen.android.reader.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.bridefen.android.reader.mainfile.Reader;

/**
 * One page sound on its own MediaPlayer. play() and pause() are the holds other media put on it:
 * play() pauses it and counts a hold, pause() drops a hold and resumes it when none is left.
 * A sound in pause mode holds the other media while it plays (AudioLayoutItem) and lets them go
 * when it ends.
 */
public class MediaCallback implements MediaPlayer.OnCompletionListener {

	public MediaPlayer mediaPlayer = new MediaPlayer();

	/** Holds put on this sound by other media. */
	public int playCount;

	/** Where a timed sound stopped, in ms. */
	public int position;

	/** A held sound that was playing, to resume when released. */
	private boolean held;

	private boolean pauseMode;

	/** Plays still owed to a sound loaded with a positive loop count. */
	private int loopsLeft;

	private boolean interrupted;

	private String backgroundMusic;

	private String media;

	private final Context context;

	public MediaCallback(Context context) {
		this.context = context;
		mediaPlayer.setOnCompletionListener(this);
	}

	/** Plays dir+file; loops is the loop count (0 plays once, negative loops forever). */
	public void load(String dir, String file, int loops) {
		try {
			// setDataSource is only allowed after reset; without it a second load throws
			// IllegalStateException, which is caught and logged.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(dir + file);
			prepare(loops);
		} catch (Exception e) {
			Log.v("MediaCallback", "cannot play " + file);
		}
	}

	public void load(AssetFileDescriptor fd, int loops) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			prepare(loops);
		} catch (Exception e) {
			Log.v("MediaCallback", "cannot play asset");
		}
	}

	private void prepare(int loops) throws Exception {
		// A negative count loops in the player. A positive count is replayed by onCompletion, so 2
		// plays three times in all.
		mediaPlayer.setLooping(loops < 0);
		loopsLeft = loops > 0 ? loops : 0;
		mediaPlayer.prepare();
		// position is not cleared by a load, so a sound stopped by removeMedia starts again where
		// it stopped.
		if (position > 0) {
			mediaPlayer.seekTo(position);
		}
		mediaPlayer.start();
		// Only a load that gets this far clears interrupted; a failed one leaves it as it was.
		interrupted = false;
	}

	public void start() {
		mediaPlayer.start();
	}

	/** Pauses and rewinds, so start() plays it again from the beginning. */
	public void stop() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			mediaPlayer.seekTo(0);
		}
		// All holds are dropped even when nothing plays, so a later pause() resumes nothing.
		playCount = 0;
		held = false;
	}

	public void reset() {
		mediaPlayer.reset();
		playCount = 0;
		held = false;
	}

	public void pausePlayback() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	/** Puts a hold on the sound. */
	public void play() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			held = true;
		}
		// Holds count even on a paused sound; held only records that it was playing when a hold
		// paused it.
		playCount++;
	}

	/** Drops a hold; the last one resumes a sound that was playing. */
	public void pause() {
		// An unmatched pause does nothing. Two play() calls need two pause() calls before the
		// sound resumes.
		if (playCount > 0 && --playCount == 0 && held) {
			held = false;
			mediaPlayer.start();
		}
	}

	public void setPauseMode(boolean pauseMode) {
		this.pauseMode = pauseMode;
	}

	/** A sound cut off by the next one lets nothing go. */
	public void setInterrupted(boolean interrupted) {
		this.interrupted = interrupted;
	}

	/** The page's music, which plays again, looping, once this sound ends. */
	public void setBackgroundMusic(String music) {
		backgroundMusic = music;
	}

	public void setMedia(String media) {
		this.media = media;
	}

	/** Resumes a timed sound where it stopped. */
	public void playMedia() {
		if (!mediaPlayer.isPlaying()) {
			// Seeks even when position is 0, so a sound never stopped by removeMedia starts from
			// the beginning.
			mediaPlayer.seekTo(position);
			mediaPlayer.start();
		}
	}

	/** Stops a timed sound, keeping its place. */
	public void removeMedia() {
		if (mediaPlayer.isPlaying()) {
			position = mediaPlayer.getCurrentPosition();
			mediaPlayer.pause();
		}
	}

	/**
	 * A pause-mode sound that ends lets the media it held go, as its stop click does; then the
	 * page's background music plays again.
	 */
	public void onCompletion(MediaPlayer mp) {
		// Replays come first, so the release and the background music wait for the last play.
		if (loopsLeft > 0) {
			loopsLeft--;
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
			return;
		}
		if (pauseMode && !interrupted) {
			MediaController.getInstance().resetOtherPlayers(this);
			MediaController.getInstance().resumeOtherPanels(null);
		}
		// Only a Reader context has the layoutData the music is loaded from.
		if (backgroundMusic != null && context instanceof Reader) {
			String music = backgroundMusic;
			// Cleared before the reload, which passes this callback and -1 (loop forever), so the
			// music is started only once.
			backgroundMusic = null;
			new MediaFileLoader().loadPageResource(context, ((Reader) context).layoutData, music, this, -1);
		}
	}
}
