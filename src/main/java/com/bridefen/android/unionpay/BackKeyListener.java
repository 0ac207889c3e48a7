/*
 * Key listener for the installer's progress dialog, which is set non-cancelable. Releasing the
 * back key is consumed and dismisses the dialog if it is still showing; other keys and presses
 * return false.
 */
package com.bridefen.android.unionpay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener{
	
	final UnionPayInstaller installer;
	
	BackKeyListener(UnionPayInstaller parent){
		installer = parent;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		if(keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP){
			result = true;
			if(installer.progressDialog != null && installer.progressDialog.isShowing()){
				installer.progressDialog.dismiss();
				
			}
		}
		return result;
	}
}
