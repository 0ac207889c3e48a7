/*
 * Listens to image loads started for an ImgLayoutItem. Only a completed load with a non-null
 * bitmap has any effect: it hands the target view to ImgLayoutItem.applyImage with the stored
 * context. Start, failure and cancellation are ignored.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bridefen.android.reader.image.ImageLoadingListener;

/**
 * 显示图片回调函数
 */
class ImageLoadCallback implements ImageLoadingListener {
	final ImgLayoutItem owner;

	ImageLoadCallback(ImgLayoutItem owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	private final Context context;

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, String failedReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			// applyImage receives the view and null, not the loaded bitmap.
			ImgLayoutItem.applyImage(context, view, null);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
