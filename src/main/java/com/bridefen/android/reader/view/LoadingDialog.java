/*
 * Shows a title-less dialog that holds only an indeterminate progress spinner, centred in a 70 by
 * 70 pixel layout. Touches outside the dialog do not cancel it. Each constructor keeps its context
 * so that onCreate can build the views.
 */
package com.bridefen.android.reader.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog{
	
	private Context context;
	
	protected LoadingDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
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
	    // The no-title feature must be requested before super.onCreate and setContentView, or the
	    // window rejects the request.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    super.onCreate(savedInstanceState);
	    
	    LinearLayout lr = new LinearLayout(context);
	    setContentView(lr);
	    setCanceledOnTouchOutside(false);
	    ProgressBar pb = new ProgressBar(context);
	    lr.addView(pb);
	    // setContentView has already given the layout its params, so they can be resized here; 70
	    // is in raw pixels, not dp.
	    lr.getLayoutParams().width = 70;
	    lr.getLayoutParams().height = 70;
	    lr.setGravity(Gravity.CENTER);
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
