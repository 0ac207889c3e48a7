/*
 * Shows one text box of a page at its margins and size. A caption with text replaces the element's
 * own text. Text starting with "<Text" is parsed into paragraphs for a MyTextView; any other text
 * goes into a plain TextView with an optional scaled font size and colour.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.util.TypedValue;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.TextView;

import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.parser.XmlParser;
import com.bridefen.android.reader.util.ColorParser;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.textview.MyTextView;

/**
 * A text box of a page. The caption's text, when set, replaces the box's own. Rich text
 * (&lt;Text&gt;&lt;Paragraph ...&gt;) shows in a MyTextView, where a long press selects text to copy
 * or share.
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
		// The caption wins only when both it and its text are non-null; otherwise the element's
		// own text is used.
		String text = caption != null && caption.getText() != null ? caption.getText() : element.getText();
		// textView is not assigned on this path, so getTextView gives null for a rich box on a new
		// instance.
		if (text != null && text.startsWith("<Text")) {
			MyTextView richView = new MyTextView(context);
			richView.setParagraphs(new XmlParser().parseList(text));
			richView.scale = page.getBrightness();
			richView.contentHeight = lp.height;
			layout.addView(richView, lp);
			return true;
		}
		textView = new TextView(context);
		textView.setText(text);
		if (element.getFontSize() > 0) {
			// Sizes are in page pixels times the page scale, e.g. 20 × 1.5 = 30 px; zero or less
			// keeps the default size.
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
