/*
 * Pairs a raw list of line items with one TextStyle; the list starts empty.
 */
package com.bridefen.android.reader.view.textview;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本区域类，主要维护以下信息，绘制文本时，根据这些信息进行绘制。
 * 
 */
public class TextContent {
	/** 文本行项目集 */
	public List items;
	public TextStyle content;

	public TextContent() {
		items = new ArrayList();
	}
}
