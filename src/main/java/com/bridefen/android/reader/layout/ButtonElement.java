/*
 * Builds one tappable image on a reader page and wires its tap to an action chosen by an integer
 * code. showIn places an ImageView at the region's coordinates and loads its picture. It then
 * attaches one of the package's click listeners, each of which keeps this element as owner and
 * reads owner.item for its parameters. The listeners also call back into two helpers here: a SIM
 * check used before calls and texts, and a routine that fills the share Bundle from a parsed
 * Anchor.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.Anchor;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.ImageRegion;
import com.bridefen.android.reader.paths.StoragePaths;
import com.bridefen.android.reader.share.ShareImageUtils;
import com.bridefen.android.reader.util.ImageLoader;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.ImageView;

/**
 * 页面上的图片按钮，按动作类型绑定点击事件。
 */
public class ButtonElement extends PageItem {

	/**
	 * Region read by every listener through owner.item; its coordinates and url drive layout here,
	 * and each listener passes it to its own parser.
	 */
	ImageRegion item;

	//点击动作类型
	private int actionType;

	public ButtonElement(ImageRegion item, int actionType) {
		this.item = item;
		this.actionType = actionType;
	}

	/**
	 * Always returns true. The image is added to parent before any listener is set, and no image
	 * load is attempted when the url is null or empty. Codes map as 1 share, 2 no-op, 3 open app,
	 * 4 call, 5 SMS, 6 trade, 7 info dialog, 8 mail service, 9 navigation drawer, 10 chapter jump
	 * and 11 reader action; any other code leaves the view with no click listener.
	 */
	@Override
	public boolean showIn(Context context, AbsoluteLayout parent, LayoutData data, Caption caption) {
		android.widget.AbsoluteLayout.LayoutParams imageParams;
		ImageView imageView = new ImageView(context);
		imageParams = createLayoutParams(data, item.getX(), item.getY(), item.getWidth(), item.getHeight());
		if (item.getUrl() != null && !item.getUrl().equalsIgnoreCase("")) {
			ImageLoader.getInstance().loadImage(imageView, context, data, item.getUrl(), caption, imageParams, null);
		}
		imageView.setFocusable(true);
		imageView.setLongClickable(false);
		parent.addView(imageView, imageParams);
		if (actionType == 1) {
			View.OnClickListener listener = new ShareClickListener(this, context, data);
			imageView.setOnClickListener(listener);
		} else if (actionType == 4) {
		    View.OnClickListener listener = new CallClickListener(this, context);
		    imageView.setOnClickListener(listener);
		} else if (actionType == 3) {
            View.OnClickListener listener = new OpenAppClickListener(this, context);
            imageView.setOnClickListener(listener);
        } else if (actionType == 2) {
            View.OnClickListener listener = new NoOpClickListener(this);
            imageView.setOnClickListener(listener);
        } else if (actionType == 5) {
            View.OnClickListener listener = new SmsClickListener(this, context);
            imageView.setOnClickListener(listener);
        } else if (actionType == 6) {
            View.OnClickListener listener = new TradeClickListener(this, context);
            imageView.setOnClickListener(listener);
        } else if (actionType == 7) {
            View.OnClickListener listener = new InfoDialogClickListener(this, context);
            imageView.setOnClickListener(listener);
        } else if (actionType == 8) {
            View.OnClickListener listener = new ServiceClickListener(this, context);
            imageView.setOnClickListener(listener);
        } else if (actionType == 10) {
            View.OnClickListener listener = new ChapterClickListener(this, context, data);
            imageView.setOnClickListener(listener);
        } else if (actionType == 9) {
            View.OnClickListener listener = new NavClickListener(this, context);
            imageView.setOnClickListener(listener);
        } else if (actionType == 11) {
            View.OnClickListener listener = new ReaderActionListener(this, context);
            imageView.setOnClickListener(listener);
        }
		return true;
	}

	/**
	 * 检查 SIM 卡是否可用
	 */
	public boolean isSimReady(Context context) {
		// True only when the telephony service reports SIM_STATE_READY; any exception, such as a
		// null service, is printed and yields false.
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			return TelephonyManager.SIM_STATE_READY == tm.getSimState();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

    /**
     * Writes CONTENT from the anchor's href, then IMAGE from its title, then lets the end offset
     * override IMAGE. With viewMode 1 the title goes to prepareShareFile and IMAGE points at
     * shots.jpg in the shots directory; otherwise IMAGE is basePath plus title, e.g. "/book/" and
     * "cover.jpg" give "/book/cover.jpg". A null or empty title leaves IMAGE unset unless the end
     * offset is 4.
     */
    void fillShareBundle (Bundle extras, Context context, LayoutData data, Anchor anchor) {
        if (anchor.getHref() != null)  extras.putString("CONTENT", anchor.getHref());
        if (anchor.getTitle() != null && !anchor.getTitle().equalsIgnoreCase("")) {
            if (data.getViewMode() == 1) {
                ShareImageUtils.prepareShareFile(anchor.getTitle(), context, data);
                extras.putString("IMAGE", StoragePaths.shotsDir +
                    "shots.jpg");
            } else {
            	System.out.println(data.getBasePath() + anchor.getTitle() +"???");
                extras.putString("IMAGE", data.getBasePath() + anchor.getTitle());
            }
        }
        // Runs last so the page capture replaces any IMAGE set above; the drawing cache must be
        // enabled and built before getDrawingCache returns the bitmap.
        if (anchor.getEndOffset() == 4) {
            // 截取当前页面作为分享图片
            Reader.contentView.setDrawingCacheEnabled(true);
            Reader.contentView.buildDrawingCache();
            ShareImageUtils.saveBitmap(Reader.contentView.getDrawingCache());
            extras.putString("IMAGE", StoragePaths.shotsDir +
                "shots.jpg");
        }
    }

}
