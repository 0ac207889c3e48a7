package com.bridefen.android.reader.layout;

import android.content.Context;

import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.model.Note;
import com.bridefen.android.reader.model.Page;
import com.bridefen.android.reader.util.MediaCallback;
import com.bridefen.android.reader.util.MediaController;
import com.bridefen.android.reader.util.MediaFileLoader;
import com.bridefen.android.reader.view.AbsoluteLayout;

import java.util.ArrayList;

/**
 * One page of a swipe block: its texts and its sound, shown while the block is on it. Its
 * pictures are in the block's pager.
 */
public class SwipePageElement extends PageItem {

	private final Page page;

	private final SwipeElement swipe;

	/** The page's sound, while it plays. */
	MediaCallback player;

	public SwipePageElement(Page page, SwipeElement swipe) {
		this.page = page;
		this.swipe = swipe;
	}

	public Page getPage() {
		return page;
	}

	@Override
	public boolean showIn(Context context, AbsoluteLayout layout, LayoutData data, Caption caption) {
		setViews(new ArrayList());
		showViews(context, layout, data, caption);
		return true;
	}

	public void showViews(Context context, AbsoluteLayout layout, LayoutData data, Caption caption) {
		if (page.getRotation() != swipe.getCurrentIndex()) {
			return;
		}
		for (ImageElement text : page.getImages()) {
			if (text.getText().trim().startsWith("<") && !text.getText().startsWith("<Text")) {
				continue; // a paper tag, read by the paper's pager and lists, not shown
			}
			TextElement element = new TextElement(text);
			element.showIn(context, layout, data, caption);
			getViews().add(layout.getChildAt(layout.getChildCount() - 1)); // its text or rich text view
		}
		if (page.getSounds().size() > 0) {
			Note sound = page.getSounds().get(0);
			player = new MediaCallback(context);
			new MediaFileLoader().loadPageResource(context, data, sound.getText(), player, sound.getLevel());
			MediaController.getInstance().addPendingPlayer(player);
		}
	}

	public void removeViews(Context context, AbsoluteLayout layout, LayoutData data, Caption caption) {
		clearViews(layout);
		getViews().clear();
	}
}
