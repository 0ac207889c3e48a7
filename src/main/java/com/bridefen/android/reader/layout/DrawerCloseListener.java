/*
 * On drawer close, swaps the handle arrow to the down icon with the arrowrote animation, clears
 * the handle background and shuts down the controller's executor, which DrawerOpenListener
 * replaces on the next open.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.view.DrawerCloseCallback;

class DrawerCloseListener implements DrawerCloseCallback {

	final ControllerWindow controller;
	private final Context context;
	private final ImageView arrowView;

	DrawerCloseListener(final ControllerWindow controller, final ImageView arrowView, final Context context) {
		super();
		this.controller = controller;
		this.arrowView = arrowView;
		this.context = context;
	}

	@Override
	public void onDrawerClosed() {
		
		 arrowView.setImageResource(R.drawable.top_mune_down);
		 // The same animation resource is loaded when the drawer opens.
		 final Animation Arrowrotate = AnimationUtils.loadAnimation(context, R.drawable.arrowrote);
		 arrowView.setAnimation(Arrowrotate);
		 // Fully transparent, which clears the open-state background.
		 controller.handleLayout.setBackgroundColor(Color.TRANSPARENT);
    	controller.executor.shutdown();
	}
}
