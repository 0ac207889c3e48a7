/*
 * Opens the tapped book offline, looking it up in MyApplication.books by row position.
 */
package com.bridefen.android.pad.screen.setting;

import android.view.View;
import android.widget.AdapterView;

import com.bridefen.android.pad.screen.MyApplication;

class ReadItemClickListener implements AdapterView.OnItemClickListener {
	final ReadFragment fragment;

	ReadItemClickListener(ReadFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passing false for online makes openBook use the download folder. The index matches only
		// while the shelf is unchanged since the list was built.
		MyApplication.openBook(MyApplication.books.get(position), fragment.getActivity(), null, false);
	}
}
