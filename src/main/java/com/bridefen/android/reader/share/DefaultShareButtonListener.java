package com.bridefen.android.reader.share;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Share button of DefaultShareActivity: hands the edited text, and the image when there is one, to
 * the system chooser, then closes the screen.
 */
class DefaultShareButtonListener implements View.OnClickListener {
	final DefaultShareActivity activity;

	DefaultShareButtonListener(DefaultShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		if (activity.imagePath != null) {
			// An image switches the type to image/jpeg, and the text is still sent as EXTRA_TEXT.
			intent.setType("image/jpeg");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.imagePath)));
		}
		// The edited text is read from the activity's static editor.
		intent.putExtra(Intent.EXTRA_TEXT, DefaultShareActivity.contentEditor.getText().toString());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(Intent.createChooser(intent, "Share"));
		// The screen closes right after the chooser is started and does not wait for a choice.
		activity.finish();
	}
}
