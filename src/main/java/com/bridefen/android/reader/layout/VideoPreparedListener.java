/*
 * Once the video is prepared, shows its formatted duration as a toast and in the end label. It
 * sets the seek bar's max to the duration so progress equals player position. It then starts
 * ProgressHandler's once-a-second refresh (message 1) and schedules the controls to hide after 3
 * seconds (message 2).
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.widget.Toast;

import com.bridefen.android.reader.view.VideoPlayerView;

class VideoPreparedListener implements OnPreparedListener {
	final VideoLayoutItem owner;

	VideoPreparedListener(VideoLayoutItem owner,
			VideoPlayerView vp2, Context context) {
		this.owner = owner;
		this.vp = vp2;
		this.context = context;
	}

	private final VideoPlayerView vp;
	private final Context context;

	@Override
	public void onPrepared(MediaPlayer mp) {
		String startFormatTime = owner.formatter.format(vp.getDuration());
		Toast.makeText(context,startFormatTime, Toast.LENGTH_SHORT).show();
		owner.tv_end.setText(startFormatTime);
		owner.sb_controller.setMax(vp.getDuration());// 设置进度条总长度
		owner.handler.sendEmptyMessage(1);
		// The hide is sent regardless of controlShown, so the bar disappears 3 seconds after
		// preparation even if the user has just shown it.
		owner.handler.sendEmptyMessageDelayed(2, 3000);
		
	}

}
