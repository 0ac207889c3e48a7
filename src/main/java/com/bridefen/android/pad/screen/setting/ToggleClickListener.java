/*
 * Expands or collapses ManagerFragment's password section when clicked, and swaps the arrow icon
 * to match. Focus is cleared and the soft keyboard hidden first, so no field inside keeps input
 * when the section hides.
 */
package com.bridefen.android.pad.screen.setting;

import android.view.View;
import android.view.View.OnClickListener;

import com.bridefen.android.pad.R;

class ToggleClickListener implements OnClickListener {

	final ManagerFragment fragment;
	
	ToggleClickListener(ManagerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.passwordLayout.clearFocus();
        fragment.hideSoftInput();
        // Any state other than GONE, including INVISIBLE, is treated as open and collapses the
        // section.
        if(fragment.passwordLayout.getVisibility() == View.GONE) {
        	fragment.passwordLayout.setVisibility(View.VISIBLE);
        	fragment.arrowView.setBackgroundResource(R.drawable.icon_arrow_up);
        } else {
        	fragment.passwordLayout.setVisibility(View.GONE);
        	fragment.arrowView.setBackgroundResource(R.drawable.icon_arrow_down);
        }
	}
}
