/*
 * Collects dialog settings through chainable setters and, in create, inflates the custom_dialog
 * layout into a MessageDialog and fills it in. The setters only store values and no view is
 * touched until create runs, so setters called after create do not change that dialog's texts.
 * Button clicks reach the listeners through PositiveButtonAdapter and NegativeButtonAdapter, which
 * read this builder's listener fields when clicked. Unused buttons, checkbox and divider are
 * hidden, button backgrounds depend on how many buttons remain, and a message takes precedence
 * over a custom view.
 */
package com.bridefen.android.pad.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridefen.android.screen.pad.slshjqk.R;

public class CustomDialogBuilder {

	/** 显示的等级Icon **/
	private int iconRes;

	/** 标题 */
	private String title;

	/** 对话框内容文本 */
	private String message;

	private CompoundButton.OnCheckedChangeListener checkedListener;

	/**
	 * The button texts and listeners are package-visible because the button adapters read the
	 * listeners straight from this builder at click time.
	 */
	protected String negativeText;
	protected DialogInterface.OnClickListener negativeListener;

	protected String positiveText;
	protected DialogInterface.OnClickListener positiveListener;

	private View customView;

	private String checkBoxText;

	private Context context;

	/**
	 * The context resolves string resources in the int setters and inflates the layout in create.
	 */
	public CustomDialogBuilder(Context context) {
		this.context = context;
	}

	public CustomDialogBuilder setIcon(int iconRes) {
		this.iconRes = iconRes;
		return this;
	}

	public CustomDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public CustomDialogBuilder setMessage(int message) {
		// The cast needs the resource to be plain text, because a styled resource comes back as a
		// Spanned rather than a String.
		this.message = (String) context.getText(message);
		return this;
	}

	public CustomDialogBuilder setTitle(int title) {
		this.title = (String) context.getText(title);
		return this;
	}

	public CustomDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public CustomDialogBuilder setCheckBox(String checkBoxText,
			CompoundButton.OnCheckedChangeListener checkedListener) {
		this.checkBoxText = checkBoxText;
		this.checkedListener = checkedListener;
		return this;
	}

	public CustomDialogBuilder setCustomView(View v) {
		this.customView = v;
		return this;
	}

	public CustomDialogBuilder setPositiveButton(int positiveText,
			DialogInterface.OnClickListener listener) {
		this.positiveText = (String) context.getText(positiveText);
		this.positiveListener = listener;
		return this;
	}

	public CustomDialogBuilder setPositiveButton(String positiveText,
			DialogInterface.OnClickListener listener) {
		this.positiveText = positiveText;
		this.positiveListener = listener;
		return this;
	}

	public CustomDialogBuilder setNegativeButton(int negativeText,
			DialogInterface.OnClickListener listener) {
		this.negativeText = (String) context.getText(negativeText);
		this.negativeListener = listener;
		return this;
	}

	public CustomDialogBuilder setNegativeButton(String negativeText,
			DialogInterface.OnClickListener listener) {
		this.negativeText = negativeText;
		this.negativeListener = listener;
		return this;
	}

	public MessageDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final MessageDialog dialog = new MessageDialog(context, R.style.CustomDialog);
		View layout = inflater.inflate(R.layout.custom_dialog, null);
		// The layout is attached first so the lookups below find its views.
		dialog.setContentView(layout);

		// 显示Icon
		((ImageView) layout.findViewById(R.id.title_icon))
				.setBackgroundResource(iconRes);
		// 显示标题
		((TextView) layout.findViewById(R.id.title_text)).setText(title);

		ImageView divider = (ImageView) layout.findViewById(R.id.divider);
		// A button is shown only when it has text; a button with text but no listener is displayed
		// without any click handler from this builder.
		if (positiveText != null) {
			((Button) layout.findViewById(R.id.positiveButton))
					.setText(positiveText);
			if (positiveListener != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setOnClickListener(new PositiveButtonAdapter(this, dialog));
			}
		} else {
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
			// Hidden whenever either button is missing, so it stays visible only when both buttons
			// are present.
			divider.setVisibility(View.GONE);
		}

		if (negativeText != null) {
			((Button) layout.findViewById(R.id.negativeButton))
					.setText(negativeText);
			if (negativeListener != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setOnClickListener(new NegativeButtonAdapter(this, dialog));
			}
		} else {
			layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}

		// Example: with only a positive text there is one visible button with the single
		// background; with both, the paired backgrounds are used; with neither, no background is
		// changed.
		if (positiveText != null && negativeText != null) {
			layout.findViewById(R.id.positiveButton).setBackgroundResource(
					R.drawable.dialog_button_positive);
			layout.findViewById(R.id.negativeButton).setBackgroundResource(
					R.drawable.dialog_button_negative);
		} else if (positiveText != null && negativeText == null) {
			layout.findViewById(R.id.positiveButton).setBackgroundResource(
					R.drawable.dialog_button_single);
		} else if (positiveText == null && negativeText != null) {
			layout.findViewById(R.id.negativeButton).setBackgroundResource(
					R.drawable.dialog_button_single);
		}

		// Without checkbox text the checkbox is hidden, and any checked listener is ignored.
		if (checkBoxText != null) {
			CheckBox checkbox = ((CheckBox) layout
					.findViewById(R.id.check_checkBox));
			checkbox.setText(checkBoxText);
			if (checkedListener != null) {
				checkbox.setOnCheckedChangeListener(checkedListener);
			}
		} else {
			layout.findViewById(R.id.check_checkBox).setVisibility(View.GONE);
		}
		// 添加对话框提示语
		if (message != null) {
			((TextView) layout.findViewById(R.id.message)).setText(message);
		} else if (customView != null) {
			((LinearLayout) layout.findViewById(R.id.content))
					.removeAllViews();
			((LinearLayout) layout.findViewById(R.id.content)).addView(customView);
		}
		dialog.setContentView(layout);
		// The dialog is returned without being shown; the caller decides when to show it, as
		// showMessageDialog does.
		return dialog;
	}

}
