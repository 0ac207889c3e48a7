/*
 * Shows an image region from its href at the region's position, layer and zoom, and records when
 * it appeared for duration reporting. An href ending in "gif" gets a view from GifLoader, a
 * GifClickListener and registration with the shared MediaController; any other href gets an
 * ImageView filled by ImageLoader, stretched with FIT_XY and brought to the front, with an
 * ImageClickListener. Either view is kept in the element's view list and animated by the region's
 * name. The click listeners read the view field to remove it, then call reportDuration.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.Region;
import com.bridefen.android.reader.util.GifLoader;
import com.bridefen.android.reader.util.MediaController;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.ImageView;

import java.util.ArrayList;

public class ImageElement extends TrackedElement {

	public ImageElement(Region region, PageController controller) {
		super(region, controller);
	}

	/**
	 * Package-visible so the click listeners can remove or stop this exact view.
	 */
	View view;

	@Override
	public boolean showIn(Context context, AbsoluteLayout layout,
			LayoutData listener, Caption pageInfo) {
		// Start of the display period; reportDuration sends endTime minus this.
		startTime=System.currentTimeMillis();
		this.context=context;
		android.widget.AbsoluteLayout.LayoutParams LayoutParams = this.createLayoutParams(
				listener, item.getScrollX(), item.getScrollY(), item.getLayer(),
				item.getZoom());
		// The suffix test is case-sensitive: "a.gif" takes this branch, "a.GIF" does not.
		if (item.getHref().endsWith("gif")) {
			view =new GifLoader().createGifView(listener, context, item.getHref(),
					pageInfo, LayoutParams);
			view.setOnClickListener(new GifClickListener(this,layout) );

			layout.addView(view, LayoutParams);
			if (this.getViews() == null) {
				this.setViews(new ArrayList());
			}
			this.getViews().add(view);
			MediaController mediaController=MediaController.getInstance();
			// Registered with the shared MediaController so it can be reached alongside other
			// media.
			mediaController.addGifView(view) ;
		} else {
			view = new ImageView(context);

			com.bridefen.android.reader.util.ImageLoader.getInstance().loadImage((ImageView)view, context,
					listener, item.getHref(), pageInfo,
					LayoutParams, null);
			((ImageView) view).setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			((ImageView) view).bringToFront();

			view.setOnClickListener(new ImageClickListener(this,layout) );
			layout.addView(view, LayoutParams);
			layout.bringChildToFront(view);
			if (this.getViews() == null) {
				this.setViews(new ArrayList());
			}
			this.getViews().add(view);

		}
		if (view != null) {
			String name = item.getName();

			// The animation is chosen by the region's name.
			applyAnimation(context, view,
					name);
		}

		return true;
	}

}
