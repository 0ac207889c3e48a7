/*
 * Handles the share button. Empty text shows a toast, type 0 goes to the system chooser through
 * ShareActivity.share(), and other types either share through ShareHelper or first authorise the
 * platform.
 */
package com.bridefen.android.reader.share;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bridefen.share.ShareHelper;
import com.bridefen.android.pad.test.R;

class ShareButtonListener implements View.OnClickListener {
	final ShareActivity activity;
	ShareButtonListener(ShareActivity activity){
		this.activity = activity;
	}
	@Override
    public void onClick(View v) {
        final String newShareText = ShareActivity.contentEditor.getText().toString();
        
        if (TextUtils.isEmpty(newShareText)) {
            Toast.makeText(activity, activity.getString(R.string.share_cannot_null), Toast.LENGTH_SHORT).show();

        } else{
        	if(ShareActivity.shareType == 0){
        		activity.share();
        		return;
        	}
        	// Types 7, 1 and 2 share at once, without checking that the platform is authorised,
        	// and pass along the screen's image path.
        	switch (ShareActivity.shareType) {
			case 7:
			case 1:
			case 2:
        		ShareHelper.share(activity, activity.getApplicationContext(), activity.platform, newShareText, null, null, null, activity.imagePath);
				break;

			default:
				// A null platform has nothing to authorise or share with.
				if(activity.platform == null){
					break;
				}
				// An unauthorised platform gets a PlatformAuthListener, which refreshes the
				// binding label on the UI thread after authorisation. The text is not shared on
				// this click, so the user has to tap again.
				if(!activity.platform.isValid()){
					activity.platform.setPlatformActionListener(new PlatformAuthListener(this));
					activity.platform.authorize();
				}else{
					ShareHelper.share(activity, activity.getApplicationContext(), activity.platform, newShareText, null, null, null, activity.imagePath);
				}
				break;
			}
        }
         		
    }
	
}
