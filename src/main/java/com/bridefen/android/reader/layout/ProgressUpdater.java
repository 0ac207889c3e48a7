/*
 * A background loop that copies an audio player's position into its item's seek bar about every
 * 100 ms. It stops once the player is null or the seek bar has no parent. Interrupts are caught
 * and do not end the loop.
 */
package com.bridefen.android.reader.layout;

import android.media.MediaPlayer;

class ProgressUpdater implements Runnable {
	final AudioLayoutItem owner;
	int time;
	MediaPlayer player;
	
	public ProgressUpdater(AudioLayoutItem owner,MediaPlayer player){
		this.owner=owner;
		time = 0;
		this.player=player;
    }    
	public void run() {
		// Ends when the seek bar leaves its page layout.
		while(player!=null&&owner.sb.getParent()!=null){
			time=player.getCurrentPosition();
			owner.sb.setProgress(time);    
			try{
				Thread.sleep(100);
			}catch (InterruptedException e) { }
		}
	}
}
