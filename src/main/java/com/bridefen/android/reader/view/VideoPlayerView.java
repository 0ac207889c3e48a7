/*
 * A video view whose start and pause also coordinate other media through the MediaController
 * singleton and record chapter data in the hosting Reader. In "pause" mode, start and pause each
 * call a matching set of MediaController actions on other panels, players, image tasks and the
 * sound player. In "stop" mode only start acts, stopping and clearing them. With no mode neither
 * acts. pauseDepth counts nested pause requests from init, so openVideo restarts playback only
 * after the same number of releases. Every start and pause notifies the current PlayStateListener,
 * which by default does nothing.
 */
package com.bridefen.android.reader.view;

import android.content.Context;

import com.bridefen.android.reader.common.video.PlayStateListener;
import com.bridefen.android.reader.common.video.VideoView;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.NamedRef;
import com.bridefen.android.reader.util.MediaCallback;
import com.bridefen.android.reader.util.MediaController;

import java.util.Calendar;

public class VideoPlayerView extends VideoView {


	private Context context;
	public int pauseDepth;
	private NamedRef record;
	private String mode;
	private PlayStateListener listener = new EmptyVideoListener(this);


	public VideoPlayerView(Context context) {
		super(context);
		this.context = context;
	}

	// Pauses playback and counts nested pause requests
	public void init() {
		// A request counts while the video is playing or already held by an earlier request. For
		// example, two calls while playing give depth 2, and only the second openVideo restarts. A
		// video that was not playing and not held is left alone.
		if (mediaPlayer != null&&(mediaPlayer.isPlaying()||pauseDepth>0)) {
			pauseDepth++;
			pause();
		}
	}

	// Resumes playback once every nested pause request is released
	public void openVideo() {
		if (pauseDepth > 0) {
			pauseDepth--;
			if (pauseDepth == 0) {
				start();
			}
		}
	}


	/**
	 * Pauses through the superclass directly, which skips this class's chapter save, listener call
	 * and MediaController work, then rewinds to the start.
	 */
	public void attachMediaController() {
		super.pause();
		seekTo(0);
	}

	@Override
	public void pause() {
		// Chapter info is saved only when a video that has a record is actually interrupted while
		// inside a Reader.
		if (isPlaying()&&record!=null) {
			if (context instanceof Reader) {
				((Reader) context).saveChapterInfo(((Reader) context).chapterInfo);
			}
		}

		System.out.println("ting..........");
		super.pause();
		listener.onPlaybackEvent();
		if(mode!=null&&mode.equalsIgnoreCase("pause")){
			MediaController.getInstance().resumeOtherPanels(this);
			MediaController.getInstance().pauseImageTasks();
			MediaController.getInstance().resetOtherPlayers((MediaCallback) null);
			MediaController.getInstance().pausePendingPlayers();
			MediaController.getInstance().resetSoundPlayer(); 
		}
	}

	@Override
	public void start() {
		super.start();
		listener.onPlaybackEvent();
		System.out.println("jixu....");
		 // Once a record is set, the context must be a Reader, because this cast is unchecked; the
		 // chapter name and start time are stamped here.
		 if(record!=null){

		 ((Reader) context).chapterInfo.setName(record.getName());
		 ((Reader)context).chapterInfo.setStartTime(System.currentTimeMillis());
		 System.out.println(System.currentTimeMillis()+"?????????"); 
		 Calendar cal = Calendar.getInstance();
		 System.out.println(cal.getTimeInMillis() +"dddddddd");
		
		 }

		// Modes are matched case-insensitively; any other value does nothing.
		if(mode!=null){
			if(mode.equalsIgnoreCase("pause")){
				MediaController.getInstance().stopOtherPanels(this);
				MediaController.getInstance().pauseOtherPlayers((MediaCallback) null);
				MediaController.getInstance().playImageTasks(); 
				MediaController.getInstance().playPendingPlayers();
				MediaController.soundPlayer.pausePlayback();
			}else if(mode.equalsIgnoreCase("stop")){
				MediaController.getInstance().stopAndClearImageTasks();
				MediaController.getInstance().releasePendingPlayers(); 
				MediaController.getInstance().stopOtherPlayers((MediaCallback) null);
				MediaController.getInstance().pauseOtherPanels(this);
				MediaController.getInstance().resetSoundPlayer();
			}
		}


		// Any start, including one not made by openVideo, clears all outstanding pause requests.
		pauseDepth = 0;

	}

	public void setRecord(NamedRef record){
		this.record=record;
	}
	/**
	 * Returns the record given to setRecord, or null if none was given.
	 */
	public NamedRef toggleControllerVisibility() {
		return record;
	}

	public String getMode() {
		return mode;
	}


	public void setMode(String mode) {
		this.mode = mode;
	}


	public PlayStateListener getListener() {
		return listener;
	}


	public void setListener(PlayStateListener listener) {
		this.listener = listener;
	}

}
