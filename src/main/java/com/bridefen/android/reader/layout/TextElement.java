package com.bridefen.android.reader.layout;

import android.content.Context;
import android.util.TypedValue;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.TextView;

import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.util.ColorParser;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * A text box of a page. The caption's text, when set, replaces the box's own.
 */
public class TextElement extends PageItem {

	private final ImageElement element;

	private TextView textView;

	public TextElement(ImageElement element) {
		this.element = element;
	}

	@Override
	public boolean showIn(Context context, AbsoluteLayout layout, LayoutData page, Caption caption) {
		LayoutParams lp = createLayoutParams(page, element.getMarginLeft(), element.getMarginTop(),
				element.getWidth(), element.getHeight());
		textView = new TextView(context);
		textView.setText(caption != null && caption.getText() != null ? caption.getText() : element.getText());
		if (element.getFontSize() > 0) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, element.getFontSize() * page.getBrightness());
		}
		if (element.getBackgroundColor() != null) {
			textView.setTextColor(ColorParser.parseColor(element.getBackgroundColor(), null));
		}
		layout.addView(textView, lp);
		return true;
	}

	public TextView getTextView() {
		return textView;
	}
}
