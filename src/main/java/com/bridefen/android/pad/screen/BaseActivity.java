package com.bridefen.android.pad.screen;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.slidingmenu.lib.SlidingMenu;

/**
 * A screen with a sliding menu: setContentView fills the content, setBehindContentView the menu
 * behind it.
 */
public class BaseActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		// Calls super because this class's own setContentView puts layouts inside the sliding
		// menu.
		super.setContentView(slidingMenu);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Works only after onCreate has made the menu. Inflating with no parent drops the root's
		// layout parameters from the XML.
		slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, (ViewGroup) null));
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, (ViewGroup) null));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/** Back on the first screen leaves the app. */
	public void onRootBackPressed() {
		finish();
	}
}
