/*
 * Fragment that shows one string. newInstance stores it in the arguments, onCreate reads it back,
 * onCreateView finds the text view, and onActivityCreated sets the text once both are available.
 */
package com.bridefen.android.pad.screen.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.BaseFragment;

public class InfoFragment extends BaseFragment {
	private static final String INFO_KEY = "info";
	private TextView infoText;
	private String info;

	static InfoFragment newInstance(final String info) {
		InfoFragment f = new InfoFragment();
		Bundle args = new Bundle();
		// Kept in the arguments so the text is restored when the fragment is recreated.
		args.putString(INFO_KEY, info);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			info = args.getString(INFO_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout parameters on the layout's root element are not
		// applied.
		View rootView = inflater.inflate(R.layout.fragment_item_detail, null);
		infoText = (TextView) rootView.findViewById(R.id.info_text);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		infoText.setText(info);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
