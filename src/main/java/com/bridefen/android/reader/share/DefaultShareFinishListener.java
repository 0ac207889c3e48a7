/*
 * Back-button handler that closes the DefaultShareActivity through its finish() override, so the
 * text reset and exit animation run.
 */
package com.bridefen.android.reader.share;

import android.view.View;

class DefaultShareFinishListener implements View.OnClickListener{
    final DefaultShareActivity activity;
    
    DefaultShareFinishListener(DefaultShareActivity activity){
    	this.activity = activity;
    }

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
