/*
 * Click handler that closes the Trade activity and plays a slide-out animation for the leaving
 * screen, with no entering animation.
 */
package com.bridefen.android.reader.common.trade;

import android.view.View;

import com.bridefen.android.pad.test.R;

class ExitClickListener implements View.OnClickListener {
	final Trade trade;
	ExitClickListener(Trade trade) {
		super();
		this.trade = trade;
	}

	@Override
	public void onClick(View v) {
		trade.finish();
		trade.overridePendingTransition(0,R.anim.push_right_out);
	}
}
