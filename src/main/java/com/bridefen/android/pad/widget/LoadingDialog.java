/*
 * A dialog that shows a default ProgressBar on a loading background, with its layout built in code
 * rather than inflated. It keeps its own context for creating the views. Touching outside does not
 * close it. show and dismiss only defer to Dialog.
 */
package com.bridefen.android.pad.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bridefen.android.screen.pad.slshjqk.R;

public class LoadingDialog extends Dialog {
	
	private Context context;
	protected LoadingDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}
	
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate and setContentView, because window features must be set
		// before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(context);
		layout.setBackgroundResource(R.drawable.loading_background);
		this.setContentView(layout);
		// Only a touch outside is ignored; the default back-key cancel still applies.
		setCanceledOnTouchOutside(false);
		ProgressBar progress = new ProgressBar(context);
		layout.addView(progress);
		// Layout params exist only after setContentView attaches the layout, so this must stay
		// after that call; the 70 by 70 size is in raw pixels, not density-scaled.
		final ViewGroup.LayoutParams params = layout.getLayoutParams();
		params.width = 70;
		params.height = 70;
		layout.setGravity(Gravity.CENTER);
	}
	
	@Override
	public void show() {
		super.show();
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

}
