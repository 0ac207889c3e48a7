package com.bridefen.android.unionpay;

import android.content.DialogInterface;

/**
 * Button handler for the pay result page: it dismisses the dialog first, then calls finish on the
 * result page.
 */
class DismissClickListener  implements DialogInterface.OnClickListener{
	final UnionPayResult resultPage;
	
	DismissClickListener(UnionPayResult parent){
		resultPage = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		resultPage.finish();
	}
}
