package com.bridefen.android.pad.screen.setting;

import android.view.View;

import com.bridefen.android.pad.widget.LoadingDialog;

/**
 * Checks for an update again, with a progress dialog until the answer.
 */
class VersionClickListener implements View.OnClickListener {
	final AboutFragment fragment;

	VersionClickListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// Each tap makes a new dialog. It is kept on the fragment so UpdateCallback can dismiss
		// it.
		fragment.progressDialog = new LoadingDialog(fragment.getActivity());
		fragment.progressDialog.show();
		com.baidu.autoupdatesdk.c.a(fragment.getActivity(), new UpdateCallback(fragment));
	}
}
