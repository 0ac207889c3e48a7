package com.bridefen.android.unionpay;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bridefen.android.R;

/**
 * The page the UPPay plug-in opens with its outcome (extra PayResult or pay_result: success, fail
 * or cancel): says it in a PayResultDialog and closes with it.
 */
public class UnionPayResult extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String result = getIntent().getStringExtra(UnionPayConstants.PAY_RESULT_EXTRA);
		if (result == null) {
			// Falls back to the second extra name; either may carry the outcome.
			result = getIntent().getStringExtra(UnionPayConstants.PAY_RESULT_KEY);
		}
		PayResultDialog dialog = new PayResultDialog(this, this);
		// Case is ignored; anything that is not success or cancel, a missing extra included, shows
		// as failure.
		dialog.setMessage(getString(UnionPayConstants.RESULT_SUCCESS.equalsIgnoreCase(result) ? R.string.unionpay_success
				: UnionPayConstants.RESULT_CANCEL.equalsIgnoreCase(result) ? R.string.unionpay_cancel
				: R.string.pay_failed));
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.sure), new DismissClickListener(this));
		// Back cannot dismiss it; only the button can.
		dialog.setCancelable(false);
		dialog.show();
	}
}
