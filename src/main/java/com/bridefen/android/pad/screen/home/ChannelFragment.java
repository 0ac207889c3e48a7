/*
 * Shows MyApplication.channels in a list. On a click, it records the clicked position, redraws the
 * list so the highlight moves, and passes a new StoreFragment for that channel to the hosting
 * HomeActivity. The channels list and selectedIndex are package-visible so that ChannelAdapter can
 * read them while drawing rows.
 */
package com.bridefen.android.pad.screen.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bridefen.android.models.Channel;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.BaseFragment;
import com.bridefen.android.pad.screen.MyApplication;

import java.util.List;

public class ChannelFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	public static final String TAG = "ChannelFragment";

	private ListView listView;

	List channels;
	private ChannelAdapter adapter;
	/**
	 * Defaults to 0, so the first row is highlighted before any click.
	 */
	int selectedIndex;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_channel, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		channels = MyApplication.channels;
		// The list view is found through the activity's view hierarchy rather than the layout
		// returned from onCreateView.
		listView = (ListView) getActivity().findViewById(R.id.channel_listview);
		adapter = new ChannelAdapter(this, getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void showFragment(Fragment fragment) {
		// Does nothing when the fragment is detached or hosted by any activity other than
		// HomeActivity.
		if (getActivity() == null || !(getActivity() instanceof HomeActivity)) {
			return;
		}

		HomeActivity mainActivity = (HomeActivity) getActivity();
		mainActivity.showStore(fragment);

	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		StoreFragment fragment = StoreFragment
				.newInstance((Channel) channels
						.get(position));
		// The index is stored before the redraw so that ChannelAdapter highlights the new row.
		this.selectedIndex = position;
		adapter.notifyDataSetChanged();
		if (fragment != null) {
			showFragment(fragment);
		}
	}
}
