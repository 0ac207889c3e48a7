package com.bridefen.android.reader.layout;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.Toast;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.Region;
import com.bridefen.android.reader.util.ImageLoader;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.ImageView;

import java.util.ArrayList;

/**
 * A region of a page. An "image" region shows its picture; the others are hotspots whose tap, by
 * type, opens a link, a popup picture, a web or page popup, a sound, a video, or closes the top
 * overlay.
 */
public class PageController extends PageItem {

	Region pageInfo;

	/** A popup of this hotspot is showing, so a tap does not open another. */
	boolean popupShown;

	public PageController(Region region) {
		pageInfo = region;
	}

	@Override
	public boolean showIn(Context context, AbsoluteLayout layout, LayoutData page, Caption caption) {
		// The region's scroll x, scroll y, layer and zoom become the view's x, y, width and
		// height.
		LayoutParams lp = createLayoutParams(page, pageInfo.getScrollX(), pageInfo.getScrollY(),
				pageInfo.getLayer(), pageInfo.getZoom());
		String type = pageInfo.getType();
		String href = pageInfo.getHref();
		View view;
		// An image region is only shown: it gets no tap handler, and the loader gets no callback.
		if ("image".equals(type)) {
			view = new ImageView(context);
			((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().loadImage((ImageView) view, context, page, href, caption, lp, null);
			applyAnimation(context, view, pageInfo.getName());
		} else {
			view = new View(context);
			if ("link".equals(type)) {
				view.setOnClickListener(new LinkClickListener(this, href, context));
			} else if ("popup".equals(type)) {
				view.setOnClickListener(new MenuClickListener(this, context, layout, page, caption));
			} else if ("sound".equals(type)) {
				view.setOnClickListener(new PlayToggleListener(this, context, href, page));
			} else if ("video".equals(type)) {
				view.setOnClickListener(new PopupVideoClickListener(this, context, href, page));
			} else if ("close".equals(type)) {
				view.setOnClickListener(new PopupCloseListener(this, context));
			} else {
				view.setOnClickListener(new DialogOpenListener(this, context, layout, page, caption));
			}
		}
		// Each region shows as one view, which setViews records as the item's only view.
		layout.addView(view, lp);
		ArrayList views = new ArrayList();
		views.add(view);
		setViews(views);
		return true;
	}

	public void setPopupShown(boolean shown) {
		popupShown = shown;
	}

	/**
	 * This has the same effect as setPopupShown.
	 */
	public void setShowing(boolean shown) {
		popupShown = shown;
	}

	/** Starts the app named by target "pkg:name"; says so when it is not installed. */
	public void openPackage(String target, Context context) {
		// target must start with a four-character prefix such as "pkg:", and the rest is the
		// package name. A target shorter than four characters throws here.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(target.substring(4));
		if (intent == null) {
			Toast.makeText(context, context.getString(R.string.open_app_erro), Toast.LENGTH_SHORT).show();
			return;
		}
		context.startActivity(intent);
	}
}
