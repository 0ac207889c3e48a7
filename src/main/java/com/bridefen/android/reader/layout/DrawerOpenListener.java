/*
 * On drawer open, colours the handle, swaps the arrow to the up icon, makes sure the controller
 * has a live executor, then fills the bottom panel according to the display widget's mode.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.view.DrawerOpenCallback;

import java.util.concurrent.Executors;

class DrawerOpenListener implements DrawerOpenCallback {

	final ControllerWindow controller;
	private final Context context;
	private final ImageView arrowView;
	private final ControllerWindowDisplay display;
	private final LayoutData readerInfo;

	DrawerOpenListener(final ControllerWindow controller, final Context context, final ImageView arrowView, final ControllerWindowDisplay display, final LayoutData readerInfo) {
		super();
		this.controller = controller;
		this.context = context;
		this.arrowView = arrowView;
		this.display = display;
		this.readerInfo = readerInfo;
	}

	@Override
	public void onDrawerOpened() {
		
		controller.handleLayout.setBackgroundColor(context.getResources().getColor(R.color.vc_reader_controller_bg));
		arrowView.setImageResource(R.drawable.top_mune_up);
		final Animation Arrowrotate = AnimationUtils.loadAnimation(context, R.drawable.arrowrote);
		arrowView.setAnimation(Arrowrotate);
		
		// A shut-down executor accepts no new tasks, so a fresh single-thread one replaces it
		// after a close, an exit or a delayed refresh.
		if (controller.executor.isShutdown()) {
			controller.executor = Executors.newSingleThreadExecutor();
		}
		//底部目录（或缩略图）取得
		if(display.isHorizontal()){
			controller.initPageSeekBar(context, readerInfo);
			display.showThumbs();
		}else{
			if (controller.titleView != null) {
				controller.setupThumbnails(context, readerInfo);
				display.showList();
			}
		}
	}
}
