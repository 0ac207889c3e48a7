package com.bridefen.android.unionpay;

import android.content.DialogInterface;

/**
 * Negative-button handler of the install prompt. It does nothing itself, and the alert dialog
 * closes on the press anyway.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final UnionPayInstaller installer;
	
	CancelClickListener(UnionPayInstaller parent){
		installer = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
