/*
 * Attaches the dismiss_anim animation to the clicked view, then dismisses the book detail dialog.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.bridefen.android.pad.R;

class DismissAnimationListener implements View.OnClickListener {
	final BookDetailDialog fragment;

	DismissAnimationListener(BookDetailDialog fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		v.setAnimation(AnimationUtils.loadAnimation(fragment.getActivity(),
				R.anim.dismiss_anim));
		fragment.dismiss();
	}
}
