/*
 * Hosts a side menu of tabs, a RadioGroup in the activity's layout, and swaps the selected tab's
 * fragment into main_fragment_content through the child fragment manager. onActivityCreated
 * removes the test, debug and read tabs when AppSettings disables them, installs
 * TabCheckedListener, and clicks the first remaining tab so that a page is shown at start. Each
 * page is added under one of the tag constants, which handleBackPress, setMcpPageIndex and
 * showDefaultTab use to find the current child. All view lookups go through getActivity, so the
 * activity's hierarchy must contain these ids by the time onActivityCreated runs.
 */
package com.bridefen.android.pad.screen.home;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.AppSettings;
import com.bridefen.android.pad.screen.BaseFragment;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.pad.screen.setting.DownloadListFragment;
import com.bridefen.android.pad.screen.setting.LoginFragment;
import com.bridefen.android.pad.screen.setting.ManagerFragment;
import com.bridefen.android.pad.screen.setting.RegisterFragment;

public class MainTabFragment extends BaseFragment {

	private RadioGroup tabGroup;
	/**
	 * Tags passed to showTab and used with findFragmentByTag. The account binding page is
	 * registered under TAG_SHARE.
	 */
	public static final String TAG_MANAGER = "manager";
	public static final String TAG_REGISTER = "register";
	public static final String TAG_LOGIN = "login";
	public static final String TAG_ABOUT = "about";
	public static final String TAG_SHARE = "share";
	public static final String TAG_HELP = "help";
	public static final String TAG_TEST = "test";
	public static final String TAG_DEBUG = "debug";
	public static final String TAG_READ = "read";
	public static final String TAG_MCP = "mcp";

	/**
	 * Built when the fragment object is constructed and installed on the tab group in
	 * onActivityCreated.
	 */
	RadioGroup.OnCheckedChangeListener tabCheckedListener = new TabCheckedListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/** Use this to pass param */
	static MainTabFragment newInstance(String titleName) {
		// Stores titleName under the "titlename" argument key.
		MainTabFragment f = new MainTabFragment();
		Bundle args = new Bundle();
		args.putString("titlename", titleName);
		f.setArguments(args);
		return f;
	}

	/**
	 * The public no-argument constructor lets the framework recreate this fragment from saved
	 * state.
	 */
	public MainTabFragment() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// These views are found in the activity rather than in this fragment's own view, so they
		// must belong to the activity's hierarchy.
		tabGroup = (RadioGroup) getActivity().findViewById(
				R.id.main_slide_group);

		RadioButton testButton = (RadioButton) getActivity()
				.findViewById(R.id.main_slide_test);
		RadioButton debugButton = (RadioButton) getActivity()
				.findViewById(R.id.main_slide_debug);
		RadioButton readButton = (RadioButton) getActivity().findViewById(
				R.id.main_slide_read);
		// Disabled tabs are removed rather than hidden, so later children shift down and
		// getChildAt(0) is always the first tab still present.
		if (!AppSettings.testEnabled) {
			tabGroup.removeView(testButton);
		}
		if (!AppSettings.debugEnabled) {
			tabGroup.removeView(debugButton);
		}
		if (!AppSettings.readEnabled) {
			tabGroup.removeView(readButton);
		}
		LinearLayout placeholder = (LinearLayout) getActivity().findViewById(R.id.main_slide_placeholder);
		FrameLayout content= (FrameLayout) getActivity().findViewById(R.id.main_fragment_content);
		tabGroup.setOnCheckedChangeListener(tabCheckedListener);
		// The listener is installed first, so when this click changes the checked button,
		// TabCheckedListener fires and the first tab's page is shown.
		tabGroup.getChildAt(0).performClick();
		placeholder.setOnClickListener(new PlaceholderClickListener(this));
		content.setOnClickListener(new FrameClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so no layout params from the container are applied.
		return inflater.inflate(R.layout.main_tab, null);
	}

	/**
	 * Hides the keyboard using the window of the view that currently has focus, and does nothing
	 * when no view has focus or the service is missing.
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) (getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		if (imm != null && getActivity().getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Replaces the content frame with fragmenta under the given tag, after popping at most one
	 * entry from the child back stack. This transaction is not added to the back stack, so the pop
	 * only undoes entries that other code added.
	 */
	public void showTab(Fragment fragmenta, String tag) {
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (getChildFragmentManager().getBackStackEntryCount() > 0) {
			getChildFragmentManager().popBackStack();
		}
		// The four animations cover enter, exit, pop-enter and pop-exit, and all of them fade.
		ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
				R.anim.fade_in, R.anim.fade_out);
		ft.replace(R.id.main_fragment_content, fragmenta, tag);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// commit throws IllegalStateException if it is called after the fragment manager has saved
		// its state, so tabs should only be switched while the fragment is active.
		ft.commit();
	}

	/**
	 * Passes the page index to the DownloadListFragment tagged TAG_MCP. It does nothing when no
	 * fragment with that tag is present.
	 */
	void setMcpPageIndex(int pageidx) {
		DownloadListFragment fragment = ((DownloadListFragment) getChildFragmentManager()
				.findFragmentByTag(TAG_MCP));
		if (fragment != null) {
			fragment.refreshItem(pageidx);
		}
	}

	/**
	 * Returns true, so the back press is consumed, when a register or download-list child is
	 * present; in that case one child back stack entry is popped. Otherwise it returns false and
	 * leaves the back press to the caller.
	 */
	public boolean handleBackPress() {
		boolean result = false;

		RegisterFragment regFragment = (RegisterFragment) getChildFragmentManager()
				.findFragmentByTag(TAG_REGISTER);
		DownloadListFragment mcpFragment = (DownloadListFragment) getChildFragmentManager()
				.findFragmentByTag(TAG_MCP);

		if (regFragment != null || mcpFragment != null) {
			getChildFragmentManager().popBackStack();
			result = true;
		}
		return result;
	}

	public void showDefaultTab() {
		// Acts only when the apps tab is checked. A user counts as logged in when the id is
		// non-null and non-empty; logged-in users get ManagerFragment and everyone else gets
		// LoginFragment. Each page is shown only if its tag is not already present, so the current
		// screen is not rebuilt. For example, after a logout while ManagerFragment is showing,
		// TAG_LOGIN is absent, so LoginFragment replaces it.
		if (tabGroup.getCheckedRadioButtonId() == R.id.main_slide_apps) { // 个人信息
			if (MyApplication.user != null && MyApplication.user.getId() != null
					&& !"".equals(MyApplication.user.getId())) {
				if (getChildFragmentManager().findFragmentByTag(TAG_MANAGER) == null) {
					showTab(new ManagerFragment(), TAG_MANAGER);
				}
			} else { // 登录
				if (getChildFragmentManager().findFragmentByTag(TAG_LOGIN)==null) {
					showTab(new LoginFragment(), TAG_LOGIN);
				}
			}
		}
	}
	@Override
	public void onConfigurationChanged(Configuration config){
		// Rebuilds the side menu's layout params with the weight read from
		// R.integer.main_slide_weight, so the weight follows whichever resource value applies to
		// the new configuration.
		super.onConfigurationChanged(config);
		((LinearLayout) getActivity()
				.findViewById(R.id.main_slide_layout)).setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
				getResources().getInteger(R.integer.main_slide_weight)));
	}
}
