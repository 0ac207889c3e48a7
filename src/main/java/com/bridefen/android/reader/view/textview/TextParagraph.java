/*
 * Collects lines in add order; getLines returns null until addLine has run once.
 */
package com.bridefen.android.reader.view.textview;

import java.util.ArrayList;
import java.util.List;

public class TextParagraph {
	private List lines;

	public List getLines() {
		return lines;
	}

	public void addLine(TextLine l) {
		if (lines == null) {
			lines = new ArrayList();
		}
		lines.add(l);
	}
}
