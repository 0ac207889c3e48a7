/*
 * The dialog type that CustomDialogBuilder produces. Its static helper builds, configures and
 * shows a titled message dialog with optional confirm and cancel buttons in one call.
 */
package com.bridefen.android.pad.widget;

import android.app.Dialog;
import android.content.Context;

import com.bridefen.android.screen.pad.slshjqk.R;

public class MessageDialog extends Dialog {

	public MessageDialog(Context context, int theme) {
		super(context, theme);
	}

	public MessageDialog(Context context) {
		super(context);
	}

	/**
	 * 显示dialog
	 * 
	 * @param m_context 上下文
	 * @return
	 */
	public static Dialog showMessageDialog(Context m_context, String title,
			String msg, boolean showConfirm, boolean showCancel,
			final DialogCallback listener) {

		// Each chosen button wraps the callback, so a click first dismisses the dialog and then
		// calls onPositive or onNegative.
		CustomDialogBuilder builder = new CustomDialogBuilder(m_context);
		builder.setTitle(title).setIcon(R.drawable.dialog_icon)
				.setMessage(msg);
		// With both flags false the dialog has no buttons and can be closed only by back, since
		// outside touches are disabled below.
		if (showConfirm) {
			builder.setPositiveButton(m_context.getString(R.string.sure),
					new PositiveClickListener(listener));
		}
		if (showCancel) {
			builder.setNegativeButton(m_context.getString(R.string.cancel),
					new NegativeClickListener(listener));
		}

		MessageDialog loadingDialog = builder.create();
		// Set after create because the builder leaves this at the Dialog default.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		return loadingDialog;
	}

}
