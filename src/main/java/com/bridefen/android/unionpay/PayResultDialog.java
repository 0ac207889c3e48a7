/*
 * A plain alert dialog that only stores the result page it belongs to.
 */
package com.bridefen.android.unionpay;

import android.app.AlertDialog;
import android.content.Context;

class PayResultDialog extends AlertDialog {
	final UnionPayResult resultPage;
	PayResultDialog (UnionPayResult parent, Context context){
		super(context);
		resultPage = parent;
	}
}
