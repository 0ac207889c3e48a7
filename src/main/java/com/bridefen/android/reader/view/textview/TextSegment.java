/*
 * The text of one drawn line, plus the style runs covering its character ranges.
 */
package com.bridefen.android.reader.view.textview;

import java.util.ArrayList;
import java.util.List;

public class TextSegment {
	public List runs = new ArrayList();

	public String text = "";
}
