/*
 * Opens a title-less ShareDialog for the detail dialog's book, passing the book's id and name with
 * the ShareDialog style.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;
import android.view.Window;

import com.bridefen.android.pad.R;

class InfoDialogClickListener implements View.OnClickListener {
	final BookDetailDialog fragment;

	InfoDialogClickListener(BookDetailDialog fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ShareDialog shareDialog = new ShareDialog(fragment.getActivity(),
				fragment.book.getId(), fragment.book.getName(), R.style.ShareDialog);
		// The title feature is removed before show is called on the dialog.
		shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		shareDialog.show();
	}
}
