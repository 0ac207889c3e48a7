/*
 * Adapter over a ready-made list of views: each position returns its stored view as is, so no view
 * is inflated or recycled.
 */
package com.bridefen.android.advertise.wigdet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves the ad views AdLayout made, one per position, to the carousels.
 */
public class AdItemAdapter extends BaseAdapter {

	private List<? extends View> views = new ArrayList<View>();

	public AdItemAdapter(Context context) {
	}

	public void setViews(List<? extends View> views) {
		// The list is held, not copied; notifyDataSetChanged lets observers such as a carousel's
		// data observer lay the views out again.
		this.views = views;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object getItem(int position) {
		return views.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return views.get(position);
	}
}
