/*
 * Progress dialog with the app's own style and layout whose message line callers can set.
 */
package com.bridefen.android.reader.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.bridefen.android.pad.test.R;

public class MessageProgressDialog extends Dialog {

	public MessageProgressDialog(Context context) {
		super(context, R.style.MyProgressDialogStyle);
	}

	private TextView messageText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_progress_dialog);
		messageText = (TextView) findViewById(R.id.message_text);
	}

	/**
	 * messageText is assigned only in onCreate, which runs on the first show() or create();
	 * appending "" shows a null message as "null".
	 */
	public void setMessage(String message) {
		messageText.setText(message + "");
	}
}
