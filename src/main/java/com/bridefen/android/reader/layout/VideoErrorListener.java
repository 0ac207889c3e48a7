/*
 * On a playback error, hides the video's controller container and player view, removes the play
 * button from the page, and shows a short error toast. It also removes the player from
 * MediaController's panels. Returning true tells MediaPlayer the error was handled, so the
 * completion listener is not called for it.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.util.MediaController;
import com.bridefen.android.reader.view.AbsoluteLayout;

class VideoErrorListener implements OnErrorListener {
	final VideoLayoutItem owner;

	VideoErrorListener(VideoLayoutItem owner, RelativeLayout container,
			AbsoluteLayout layoutContainer, ImageButton pb, Context context) {
		this.owner = owner;
		this.controllerLayout = container;
		this.layout = layoutContainer;
		this.playButton = pb;
		this.context = context;
	}

	private final RelativeLayout controllerLayout;

	private final AbsoluteLayout layout;

	private final ImageButton playButton;

	private final Context context;

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		controllerLayout.setVisibility(View.GONE);
		layout.removeView(playButton);
		owner.vp.setVisibility(View.GONE);
		Toast.makeText(context, context.getString(R.string.video_play_error),
				Toast.LENGTH_SHORT).show();
		MediaController.getInstance().removePanel(owner.vp);
		return true;
	}
}
