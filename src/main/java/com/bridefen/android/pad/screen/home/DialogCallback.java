/*
 * Holds a CommentFragment reference so that the dialog opened by showSubmitDialog can report
 * positive and negative choices back through this class.
 */
package com.bridefen.android.pad.screen.home;

class DialogCallback implements com.bridefen.android.pad.widget.DialogCallback {

	@Override
	public void onPositive() {
		
	}

	@Override
	public void onNegative() {
		
	}

	final CommentFragment fragment;

	DialogCallback(CommentFragment commentfragment) {
		super();
		this.fragment = commentfragment;
	}

}
