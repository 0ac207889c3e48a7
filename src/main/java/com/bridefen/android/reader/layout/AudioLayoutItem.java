/*
 * Builds an audio control on a page: an image that acts as a play/stop button, an optional seek
 * bar, and a MediaCallback loaded with the layer's media file. showIn sets playType from the
 * layer's href and picks the first image from the hidden flag. It then attaches an
 * AudioClickListener and, when the layer is visible, an AudioSeekListener and a ProgressUpdater
 * thread, all sharing one MediaCallback. The callback is registered with MediaController before
 * showIn returns true.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.SeekBar;

import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.Layer;
import com.bridefen.android.reader.util.ImageLoader;
import com.bridefen.android.reader.util.MediaCallback;
import com.bridefen.android.reader.util.MediaController;
import com.bridefen.android.reader.util.MediaFileLoader;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.ImageView;

public class AudioLayoutItem extends PageItem{
	Layer data;
	ImageView iv;
	SeekBar sb;
	/**
	 * 0 by default, 1 when href is "pause" (which also puts the callback in pause mode), 2 when
	 * href is "stop". AudioClickListener reads it on every click.
	 */
	int playType;
	
	public AudioLayoutItem(Layer data){
		this.data=data;
	}
	@Override
	public boolean showIn(final Context context,
			AbsoluteLayout layoutContainer, final LayoutData layoutItem,final Caption config) {
		// The layer's left/top/right/bottom place the image, and its margin and padding values are
		// reused as the seek bar's position and size.
		LayoutParams layoutParams=createLayoutParams(layoutItem,data.getLeft(),data.getTop(),data.getRight(),data.getBottom());
		LayoutParams seekParams=createLayoutParams(layoutItem,data.getMarginX(),data.getMarginY(),data.getPaddingX(),data.getPaddingY());
		
		iv =new ImageView(context);
	
		MediaCallback mediaCallback=new MediaCallback(context);
		MediaFileLoader fileLoader=new MediaFileLoader();
		// href is compared case-insensitively; any other value leaves playType at 0.
		if(data.getHref().equalsIgnoreCase("pause")){
			 playType=1;
			mediaCallback.setPauseMode(true);	
	}else if(data.getHref().equalsIgnoreCase("stop")){
			 playType=2;
	    }
		fileLoader.loadPageResource(context, layoutItem, data.getName(),mediaCallback,data.getOrder());
		// A non-hidden layer starts stopped and shows the target image. A hidden one shows the
		// align image and applies the same coordination that AudioClickListener applies on start.
		if(!data.isHidden()){//不隐藏时
			mediaCallback.stop();
			ImageLoader.getInstance().loadImage(iv, context, layoutItem, data.getTarget(), config, layoutParams, null);
		}else{
			//播放时
			ImageLoader.getInstance().loadImage(iv, context, layoutItem, data.getAlign(), config, layoutParams, null);
			if(playType==2){
				MediaController.getInstance().stopOtherPlayers(mediaCallback);
				MediaController.getInstance().pauseOtherPanels(null);
			}else if(playType==1){
				MediaController.getInstance().pauseOtherPlayers(mediaCallback);
				MediaController.getInstance().stopOtherPanels(null);
			}
		}
		
		iv.setOnClickListener(new AudioClickListener(this, mediaCallback, context, layoutItem, config, layoutParams));
		layoutContainer.addView(iv,layoutParams);
		// The seek bar and its update thread exist only when visibility is not "hidden"; the
		// ProgressUpdater loop runs until sb is detached from the layout.
		if(!data.getVisibility().equalsIgnoreCase("hidden")){
		sb=new SeekBar(context);
		// The bar's range is the player's duration, so progress and player position share units
		// for AudioSeekListener's seekTo.
		sb.setMax(mediaCallback.mediaPlayer.getDuration());
		sb.setOnSeekBarChangeListener(new AudioSeekListener(this, mediaCallback));
		layoutContainer.addView(sb,seekParams);
		new Thread(new ProgressUpdater(this, mediaCallback.mediaPlayer)).start();
		}
		MediaController.getInstance().addAudioPlayer(mediaCallback);
		return true;
	}
}
