/*
 * On a long press, starts a selection at the last press position recorded by the text view, unless
 * a selection is already active.
 */
package com.bridefen.android.reader.view.textview;

import android.view.View;

class LongPressListener implements View.OnLongClickListener {
	final MyTextView textView;

	LongPressListener(MyTextView paramTextView) {
		this.textView = paramTextView;
	}

	public boolean onLongClick(View paramView) {
		if (!textView.selecting) {

			textView.selecting = textView.selectAt( 
					textView.downX, textView.downY );
		}
		// Returning true consumes the long click.
		return true;
	}
}
