/*
 * Checks the password change form on ManagerFragment before calling changePassword. All three
 * fields must be non-empty after trimming, the new password must be at least 6 characters, and the
 * confirmation must match. The first failed check shows its toast and stops.
 */
package com.bridefen.android.pad.screen.setting;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.MyApplication;

class PasswordSubmitListener implements OnClickListener {

	final ManagerFragment fragment;
	
	PasswordSubmitListener(ManagerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String oldPwd = fragment.oldPasswordEdit.getText().toString().trim();
		String newPwd = fragment.newPasswordEdit.getText().toString().trim();
		String confirm = fragment.confirmPasswordEdit.getText().toString().trim();
		if(oldPwd == null || "".equals(oldPwd) ||newPwd == null || "".equals(newPwd) || confirm == null || "".equals(confirm)) {
			Toast.makeText(MyApplication.appContext, MyApplication.appContext.getString(R.string.alert_pwd_required),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// For example, "abc12" has five characters and is rejected here, even if the confirmation
		// matches.
		if(newPwd.length() < 6) {
			Toast.makeText(MyApplication.appContext, MyApplication.appContext.getString(R.string.alert_length_error),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if(!newPwd.equals(confirm)) {
			Toast.makeText(MyApplication.appContext, MyApplication.appContext.getString(R.string.confirm_error),
					Toast.LENGTH_SHORT).show();
			// Only the confirmation field is cleared, so the user re-enters just that field.
			fragment.confirmPasswordEdit.setText(null);
			return;
		}
		fragment.changePassword(oldPwd, newPwd);
	}
	
}
