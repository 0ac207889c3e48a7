/*
 * Touch handler that gives the exit button pressed feedback by swapping its background to a
 * selected image on finger down and back to the normal image on finger up.
 */
package com.bridefen.android.reader.common.trade;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.bridefen.android.pad.test.R;

class ExitTouchListener implements View.OnTouchListener{
	private final Button exitButton;
	final Trade trade;
	ExitTouchListener(Trade trade, Button exitButton) {
		super();
		this.trade=trade;
		this.exitButton=exitButton;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			exitButton.setBackgroundResource(R.drawable.exit_trade_selected);
		}else if(event.getAction()==MotionEvent.ACTION_UP){
			exitButton.setBackgroundResource(R.drawable.exit_trade);
		}
		// Returning false leaves the event unconsumed, so the button still handles it and its
		// click listener can fire.
		return false;
	}
}
