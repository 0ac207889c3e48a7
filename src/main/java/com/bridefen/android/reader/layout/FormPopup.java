package com.bridefen.android.reader.layout;

import android.content.Context;

import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.PageNode;
import com.bridefen.android.reader.model.Region;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * The popup of a hotspot: the book page its href names (a page XML) shown as an overlay, or else
 * the web page at href.
 */
public class FormPopup extends TrackedElement {

	private final PageController controller;

	public FormPopup(Region region, PageController controller) {
		super(region, controller);
		this.controller = controller;
	}

	@Override
	public boolean showIn(Context context, AbsoluteLayout layout, LayoutData page, Caption caption) {
		// An href that names no page of the book falls back to a web popup at that address, and
		// that element's result is returned.
		PageNode node = page.findChapter(context, item.getHref());
		if (node == null) {
			return new WebElement(item, controller).showIn(context, layout, page, caption);
		}
		// The context must be the Reader: its overlays list keeps the new panel until closePopups
		// or onOverlayClosed drops it.
		Reader reader = (Reader) context;
		// The hotspot counts as showing its popup until the overlay closes.
		reader.overlays.add(new FormOverlay(this, context, layout, page, page.loadChapter(context, node.getTitle())));
		return true;
	}
}
