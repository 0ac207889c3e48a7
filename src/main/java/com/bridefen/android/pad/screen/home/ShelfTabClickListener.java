/*
 * Switches the home screen to the shelf unless currentPage already says shelf. It sets the title,
 * shows the store and menu controls, and adds a new ShelfFragment tagged shelf into root_layout on
 * the back stack. When coming from settings, that back stack entry is popped first. It then calls
 * h and k(2) on the sliding menu and records shelf as the current page.
 */
package com.bridefen.android.pad.screen.home;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bridefen.android.pad.R;

class ShelfTabClickListener implements View.OnClickListener {
	final HomeActivity activity;

	ShelfTabClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!HomeActivity.currentPage.equals("shelf")) {
			activity.titleView.setText(R.string.label_shelf);
			activity.setStoreVisible(true);
			activity.setMenuVisible(true);

			ShelfFragment f = ShelfFragment.newInstance(activity
					.getString(R.string.label_shelf));
			if (HomeActivity.currentPage == "setting") {
				activity.getSupportFragmentManager().popBackStack();
			}
			FragmentManager manager = activity.getSupportFragmentManager();
			FragmentTransaction ft = manager.beginTransaction();
			ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out,
					R.anim.push_left_in, R.anim.push_left_out);
			// add, not replace, so the fragment already in root_layout stays underneath; the back
			// stack entry lets back remove the shelf.
			ft.add(R.id.root_layout, f, "shelf");
			ft.addToBackStack(null);
			ft.commit();
			activity.getSlidingMenu().h();
			activity.getSlidingMenu().k(2);
			HomeActivity.currentPage = "shelf";
		}
	}
}
