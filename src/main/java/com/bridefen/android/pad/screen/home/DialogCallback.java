package com.bridefen.android.pad.screen.home;

class DialogCallback implements com.bridefen.android.pad.widget.DialogListener {

	@Override
	public void onConfirm() {
		
	}

	@Override
	public void onCancel() {
		
	}

	final CommentFragment fragment;

	DialogCallback(CommentFragment commentfragment) {
		super();
		this.fragment = commentfragment;
	}

}
