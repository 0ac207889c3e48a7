/*
 * Handles clicks on the download controls of a BookDetailDialog. It passes the dialog's book,
 * first chapter and read button to DownloadStatus.handleClick, and ignores clicks that
 * DownloadInstaller reports as repeated.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;

import com.bridefen.android.pad.down.DownloadStatus;
import com.bridefen.android.pad.screen.DownloadInstaller;

class DownloadClickListener implements android.view.View.OnClickListener {

	public void onClick(View v) {
		if (DownloadInstaller.isRepeatedClick()) {
			return;
		}
		// When the clicked view carries a tag, the tag's text is passed as the status. Otherwise
		// the dialog's statusText field is passed.
		if(v.getTag()!=null){
			DownloadStatus.handleClick(fragment.getActivity(), fragment.book, fragment.firstChapter,
	                    v.getTag().toString(), fragment.readButton);
		}else{
			DownloadStatus.handleClick(fragment.getActivity(), fragment.book, fragment.firstChapter,
                    fragment.statusText, fragment.readButton);
		}
	}

	final BookDetailDialog fragment;

	DownloadClickListener(BookDetailDialog bookdetailfragment) {
		super();
		fragment = bookdetailfragment;
	}
}
