package com.bridefen.android.reader.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsoluteLayout.LayoutParams;

import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.Section;
import com.bridefen.android.reader.util.ImageLoader;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.ImageView;

import java.util.ArrayList;

/**
 * A picture area of a page: showIn places the image view, loadImage places it and fills it.
 */
public class ImgLayoutItem extends PageItem {

	protected Section section;

	protected ImageView imageView;

	protected LayoutParams layoutParams;

	public ImgLayoutItem(Section section) {
		this.section = section;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public boolean showIn(Context context, AbsoluteLayout layout, LayoutData page, Caption caption) {
		// A view given through setImageView is reused; otherwise one is made here.
		if (imageView == null) {
			imageView = new ImageView(context);
		}
		imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
		// Kept so that loadImage hands the same placement to the loader.
		layoutParams = createLayoutParams(page, section.getX(), section.getY(), section.getWidth(), section.getHeight());
		layout.addView(imageView, layoutParams);
		ArrayList views = new ArrayList();
		views.add(imageView);
		setViews(views);
		return true;
	}

	/** Shows the section's picture in layout, or only loads it when layout is null. */
	public boolean loadImage(Context context, AbsoluteLayout layout, LayoutData page, Caption caption) {
		// With no layout, the view is added to nothing and layoutParams stays as it was, which is
		// null if showIn never ran.
		if (layout != null) {
			showIn(context, layout, page, caption);
		} else if (imageView == null) {
			imageView = new ImageView(context);
		}
		ImageLoader.getInstance().loadImage(imageView, context, page, section.getTitle(), caption, layoutParams,
				new ImageLoadCallback(this, context));
		return true;
	}

	/** Runs the appear animation on a view whose picture has come. */
	static void applyImage(Context context, View view, Bitmap bitmap) {
		// Only the animation runs, with no name; bitmap is not read.
		applyAnimation(context, view, null);
	}
}
