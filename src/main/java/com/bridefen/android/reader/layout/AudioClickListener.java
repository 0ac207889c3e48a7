/*
 * Toggles one audio item between playing and stopped when its image is clicked. It swaps the
 * item's image and coordinates other media through the shared MediaController singleton. The owner
 * AudioLayoutItem supplies the image view, the layer whose getTarget and getAlign values name the
 * stopped and playing images, and playType, which selects the coordination calls.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsoluteLayout.LayoutParams;

import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.util.ImageLoader;
import com.bridefen.android.reader.util.MediaCallback;
import com.bridefen.android.reader.util.MediaController;

class AudioClickListener implements OnClickListener {
	/**
	 * The owner's iv, data and playType are read at click time, so AudioLayoutItem.showIn must set
	 * them before it attaches this listener.
	 */
	final AudioLayoutItem owner;

	AudioClickListener(AudioLayoutItem owner,
			MediaCallback mediaCallback, Context context2,
			LayoutData layoutItem, Caption config,
			LayoutParams layoutParams) {
		this.owner = owner;
		this.mediaCallback = mediaCallback;
		this.context = context2;
		this.layoutItem = layoutItem;
		this.config = config;
		this.layoutParams = layoutParams;
	}

	private final MediaCallback mediaCallback;
	private final Context context;
	private final LayoutData layoutItem;
	private final Caption config;
	private final LayoutParams layoutParams;

	@Override
	public void onClick(View v) {
		// The current state is read from the player on each click rather than kept here, so this
		// stays in step with starts and stops made elsewhere.
		if(mediaCallback.mediaPlayer.isPlaying()){
			mediaCallback.stop();
			ImageLoader.getInstance().loadImage(owner.iv, context, layoutItem, owner.data.getTarget(), config, layoutParams, null);
			// Only playType 1 (href "pause") undoes its coordination on stop. Types 0 and 2 leave
			// the other players and panels as they are.
			if(owner.playType==1){
				MediaController.getInstance().resetOtherPlayers(mediaCallback);
				MediaController.getInstance().removeAudioPlayer(mediaCallback);
				MediaController.getInstance().resumeOtherPanels(null);
			}
		}else{
			mediaCallback.start();
			ImageLoader.getInstance().loadImage(owner.iv, context, layoutItem, owner.data.getAlign(), config, layoutParams, null);
			// On start, playType 2 stops other players and pauses other panels, while playType 1
			// pauses other players and stops other panels. playType 0 does neither.
			if(owner.playType==2){
				MediaController.getInstance().stopOtherPlayers(mediaCallback);
				MediaController.getInstance().pauseOtherPanels(null);
			}else if(owner.playType==1){
				MediaController.getInstance().pauseOtherPlayers(mediaCallback);
				MediaController.getInstance().stopOtherPanels(null);
			}
			// The callback is added again on every start; in the pause mode it is removed again on
			// stop, as shown above.
			MediaController.getInstance().addAudioPlayer(mediaCallback);
		}
	}
}
