/*
 * Turns the two message codes posted by RequestThread, ImageLoadThread and CloseTimer into UI work
 * on the handler's looper thread. Code 2 notifies the listeners, draws the downloaded bitmap and
 * starts the close countdown. Code 3 reports cancel and close.
 */
package com.ad.banner;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {

	final BannerView banner;

	BannerHandler(BannerView bannerview) {
		banner = bannerview;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// ImageLoadThread posts this only after it has set adBitmap, so the bitmap is ready by the
		// time it is read here.
		case 2:
			if (banner.adListener != null) {
				banner.adListener.onAdReady();
			}
			if (banner.adCallback != null) {
				banner.adCallback.onAdShow();
			}

			// 获取图片后绘制到view
			BitmapDrawable drawable = new BitmapDrawable(banner.getResources(),
					banner.adBitmap);
			banner.imageView.setBackgroundDrawable(drawable);
			
			// 启动倒计时，时间到发出消息关闭本视图
			new CloseTimer(banner, BannerView.closeDelayMs, 200).start();
			
			break;
		// Posted on every failure path and when CloseTimer finishes. It only notifies the
		// callbacks and does not remove the view.
		case 3:
			if (banner.adListener != null) {
				banner.adListener.onAdCancel();
			}
			if (banner.adCallback != null) {
				banner.adCallback.onAdClose();
			}
			break;
		}
	}
}
