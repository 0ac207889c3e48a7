/*
 * Opens a full-screen, focusable popup over the parent and renders a page node into it when the
 * context is a PaperReader. The constructor creates and shows the window, then showContent builds
 * the content layer. The dismiss and touch listeners share that layer and the popup through this
 * object's fields.
 */
package com.bridefen.android.vcpaper.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.layout.PopupBase;
import com.bridefen.android.reader.mainfile.ReaderFlags;
import com.bridefen.android.reader.mainfile.ReaderManager;
import com.bridefen.android.reader.model.PageNode;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.vcpaper.PaperReader;

//===========需要API 11版本===============
@SuppressLint("NewApi") 
public class ContentPopup extends PopupBase {

	AbsoluteLayout contentLayer = null;


	public ContentPopup(Context context,AbsoluteLayout parent,LayoutData layoutData,PageNode content) {
		super();

		// No new window is made while the inherited popup is still showing.
		if(popup == null || !popup.isShowing()) {

			AbsoluteLayout root = new AbsoluteLayout(context);
			root.setBackgroundColor(Color.argb(0, 0, 0, 0));

			if(context instanceof PaperReader) {

				popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
				popup.setAnimationStyle(R.style.NewsContentPopupAnimation);
				popup.setBackgroundDrawable(new BitmapDrawable());
				popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
				popup.update();

				popup.setOnDismissListener(new PopupDismissListener(this));

				showContent(context,root,layoutData,content);
			}
		}
	}


	@SuppressLint("NewApi")
	private void showContent(Context context,AbsoluteLayout root,LayoutData layoutData,PageNode content) {
		if(context instanceof PaperReader) {
			PaperReader reader = (PaperReader) context;
			contentLayer = new AbsoluteLayout(context);
			// This title tag is what PopupDismissListener later passes to
			// BitmapCache.purgeCategory, so the layer's bitmaps are dropped when the popup closes.
			contentLayer.setTag(R.id.tag_second, "contentPage");
			contentLayer.setTag(R.id.tag_first, content.getTitle());

			reader.showChapterView(content, contentLayer);
			reader.showPage(content, reader.pageContainer,contentLayer);
			contentLayer.setOnTouchListener(new PopupTouchListener(this));

			root.addView(contentLayer);

			// View.setX and setY exist only from API 11, hence the SDK check; on older devices the
			// offset is not applied.
			if (ReaderFlags.applyOffset) {
				if (Build.VERSION.SDK_INT > 10) {//API 11
					contentLayer.setX(ReaderManager.getInstance().getOffsetX());
					contentLayer
							.setY(ReaderManager.getInstance().getOffsetY());
				} 
			}
		}
	}


}
