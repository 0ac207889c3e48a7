/*
 * Handles the end of a video for VideoLayoutItem. It first saves the chapter record when the asset
 * has a ref, then releases the pause-mode coordination taken through MediaController. It then
 * either applies the asset's end action or restarts playback. End actions come from getSource:
 * "first_frame" rewinds, "close" removes the controller container, and "poster" shows a poster
 * loaded from getMimeType.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.util.ImageLoader;
import com.bridefen.android.reader.util.MediaController;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.ImageView;

class VideoCompletionListener implements OnCompletionListener {
	final VideoLayoutItem owner;

	VideoCompletionListener(VideoLayoutItem owner,
			AbsoluteLayout layoutContainer, RelativeLayout container,
			Context context, LayoutData layoutItem, Caption config,
			LayoutParams layoutParams) {
		this.owner = owner;
		this.layout = layoutContainer;
		this.controllerLayout = container;
		this.context = context;
		this.layoutItem = layoutItem;
		this.config = config;
		this.param = layoutParams;
	}

	private final AbsoluteLayout layout;
	private final RelativeLayout controllerLayout;
	private final Context context;
	private final LayoutData layoutItem;
	private final Caption config;
	private final LayoutParams param;

	@Override
	public void onCompletion(MediaPlayer mp) {
		int curTime = owner.vp.getDuration();
		if (owner.data.getRef() != null) {
			owner.saveRecord();
		}
		// Only an identifier equal to "pause", ignoring case, runs this release; a null identifier
		// is checked first so equalsIgnoreCase is never called on null.
		if (owner.data.getIdentifier()!=null&&owner.data.getIdentifier().equalsIgnoreCase("pause")) {
			MediaController.getInstance().removeAudioPlayer(null);
			MediaController.getInstance().resetOtherPlayers(null);
			MediaController.getInstance().removePanel(owner.vp);
			MediaController.getInstance().resumeOtherPanels(null);
		} 
		Log.v("VideoLayoutItem", "jie shu le");
		// playCount comes from the PlayCount attribute. Any value other than 1, for example 0 or
		// 3, takes the else branch on every completion and replays without end.
		if (owner.playCount == 1) {
			// 播放一次
			if (!TextUtils.isEmpty(owner.data.getSource())) {
				if (owner.data.getSource().equalsIgnoreCase("first_frame")) {
					owner.vp.seekTo(0);
				} else if (owner.data.getSource().equalsIgnoreCase("close")) {
					layout.removeView(controllerLayout);
				} else if (owner.data.getSource().equalsIgnoreCase("poster")) {
					// The poster is created once and reused on later completions. Adding it to the
					// owner's view list keeps it among the item's views.
					if(owner.posterView==null){
						owner.posterView=new ImageView(context);
						ImageLoader.getInstance().loadImage(owner.posterView, context, layoutItem, owner.data.getMimeType(),config,param,null);
						owner.getViews().add(owner.posterView);
					}
					// A view can have only one parent, so a poster still attached from an earlier
					// completion is detached first; otherwise addView would throw
					// IllegalStateException.
					if(owner.posterView.getParent()!=null){
						((ViewGroup)owner.posterView.getParent()).removeView(owner.posterView);
					}
					layout.addView(owner.posterView, param);
				}
				Log.v("VideoLayoutItem", "bo fang yi ci");
			}
		} else {
			// Each replay of a tracked video stamps a new chapter id from the current time before
			// playback restarts.
			if (owner.data.getRef() != null) {
				((Reader) context).chapterInfo.setChapterId(System.currentTimeMillis());
			}
			owner.vp.start();
		}
	}
}
