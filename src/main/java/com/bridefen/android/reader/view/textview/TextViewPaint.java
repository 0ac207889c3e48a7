/*
 * A text paint that remembers the font family last applied, so an unchanged family skips the
 * typeface lookup.
 */
package com.bridefen.android.reader.view.textview;

import android.text.TextPaint;

class TextViewPaint extends TextPaint {
	final MyTextView owner;
	String fontName = "";

	TextViewPaint(MyTextView owner) {
		this.owner = owner;
	}
}
