/*
 * Lists the shelf's book names in a ListView built in code. A tap hands the row position to
 * ReadItemClickListener.
 */
package com.bridefen.android.pad.screen.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bridefen.android.models.Book;
import com.bridefen.android.pad.screen.BaseFragment;
import com.bridefen.android.pad.screen.MyApplication;

/**
 * The reading tab: the shelf's books by name; a tap opens the book in the reader.
 */
public class ReadFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The names are copied when the view is created. Later shelf changes show only after the
		// view is rebuilt.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		// Rows follow the order of MyApplication.books, so a row position is also the book's index
		// there.
		for (Book book : MyApplication.books) {
			adapter.add(book.getName());
		}
		ListView list = new ListView(getActivity());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new ReadItemClickListener(this));
		return list;
	}
}
