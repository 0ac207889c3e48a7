package com.bridefen.android.online.download;

/**
 * One step of the download state machine. DownloadTask.advance runs the current state, and a state
 * may install the next one and advance again.
 */
public interface DownloadState {

	public void execute(DownloadTask task);
	
	/**
	 * Prints the name of the state.
	 */
	public void describe();
}
