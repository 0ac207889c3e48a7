/*
 * Turns an image element's box into an invisible tap target on a page and routes taps to
 * ActionClickListener, which acts on this area's kind and article.
 */
package com.bridefen.android.vcpaper.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.models.ArticleContent;
import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.layout.PageItem;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.view.AbsoluteLayout;

/* 用来显示“点赞”、“评论”的控件 */
public class ClickableArea extends PageItem {

	private ImageElement element;
	int kind;
	
	/**
	 * Read when tapped rather than when shown, so setComment can run after showIn and still take
	 * effect; while null, the actions show a not-existent toast.
	 */
	ArticleContent comment = null;

	public ClickableArea(ImageElement element,int kind) {
		this.element = element;
		this.kind = kind;
	}

	@Override
	public boolean showIn(Context context, AbsoluteLayout page, LayoutData layoutData,
			Caption pageinfo) {
		
		View clickArea = new View(context);
		page.addView(clickArea,createLayoutParams(layoutData, 
				this.element.getMarginLeft(), this.element.getMarginTop(),
				this.element.getWidth(),this.element.getHeight()));
		
		clickArea.setOnClickListener(new ActionClickListener(this,context));
		return true;
	}
	
	public void setComment(ArticleContent comment) {
		this.comment = comment;
	}
}
