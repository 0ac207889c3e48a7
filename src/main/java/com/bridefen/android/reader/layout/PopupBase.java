/*
 * Back-key handling shared by popups. A back press dismisses the static popup if it is showing,
 * calls the onDismiss hook and consumes the event; other keys pass through unconsumed.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

public class PopupBase implements View.OnKeyListener {
	protected Context context;
	protected long lastTime;
	protected long interval;

	/**
	 * Static, so all instances share one popup.
	 */
	public static PopupWindow popup  = null;
	public View.OnClickListener clickListener = new DialogDismissListener(this);
	
	public void onDismiss(){}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean ret = false;
		System.out.println("rrrr");
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(popup!=null && popup.isShowing())
				popup.dismiss();
			onDismiss();
			ret = true;
		}
		
		return ret;
	}
}
