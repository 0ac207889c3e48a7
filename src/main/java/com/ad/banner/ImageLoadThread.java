/*
 * A background thread that downloads the ad image from imageUrl, decodes it and scales it to the
 * screen width into adBitmap, then posts code 2. Any failure posts code 3.
 */
package com.ad.banner;

import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.device.AppLog;

class ImageLoadThread extends Thread {
	final BannerView banner;
	ImageLoadThread(BannerView bannerview) {
		banner = bannerview;
	}

	public void run() {
		try {
			// A null URL is only logged and no message is posted, so the listeners get no callback
			// in this case.
			if (null == banner.imageUrl) {
				AppLog.error("imgurl", "imgurl==null");
			} else {
				URL url = new URL(banner.imageUrl);
				HttpURLConnection urlcon = (HttpURLConnection) url
						.openConnection();
				int state = urlcon.getResponseCode();
				if (state == 200) {
					// decodeStream returns null for data it cannot decode; scaleBitmap then
					// throws, and the catch below posts code 3.
					InputStream is = urlcon.getInputStream();
					// 将获取的图片输入流转化为bitmap
					banner.adBitmap = BitmapFactory.decodeStream(is);
					// adBitmap is set before code 2 is posted, so BannerHandler reads the scaled
					// bitmap.
					banner.adBitmap = BannerView.scaleBitmap(banner.adBitmap, banner.screenWidth);
					AppLog.debug("--bitmap--", "成功获取bitmap");
					// 发送获取图片成功消息
					banner.handler.sendEmptyMessage(2);
				} else {
					AppLog.error("获取图片失败", "获取图片失败，返回码:" + state);
					banner.handler.sendEmptyMessage(3);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			banner.handler.sendEmptyMessage(3);
		}
	}
}
