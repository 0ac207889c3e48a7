package com.bridefen.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Composes a mail in the user's mail app; the context may be the application, so the chooser
 * starts in a new task.
 */
public class ShareClient {
	private final Context context;

	public ShareClient(Context context) {
		this.context = context;
	}

	public void sendMail(String subject, String body, String to, String cc, String attachment) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		// EXTRA_EMAIL and EXTRA_CC take arrays of addresses. A null cc or attachment adds no
		// extra.
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
		if (cc != null) {
			intent.putExtra(Intent.EXTRA_CC, new String[] { cc });
		}
		if (attachment != null) {
			// The attachment is a file path, sent as a file: uri.
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(attachment)));
		}
		Intent chooser = Intent.createChooser(intent, null);
		// NEW_TASK is needed when the context is not an activity.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
