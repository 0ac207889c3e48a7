package com.bridefen.android.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.bridefen.android.AppPaths;
import com.bridefen.android.advertise.AdPathUtils;
import com.bridefen.android.models.AdGroup;
import com.bridefen.android.models.AdItem;
import com.bridefen.android.models.AdResource;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/**
 * Stands in for the ad engine's binder: prepareAd writes one ad group (one grey placeholder
 * image linking to the local server) where AdLayout reads it, as the real engine would after a
 * download; nothing else is fetched and the records are a log line.
 */
class AdEngineBinder extends AdServiceStub {

	private static final String TAG = "AdEngineService";

	private static final String IMAGE = "placeholder.png";

	final Context context;

	AdEngineBinder(Context context) {
		this.context = context;
	}

	@Override
	public int prepareAd(String adId, boolean reFetch) {
		String dir = AdPathUtils.createAdDirectory(context, adId);
		String link = AppPaths.getHttpPrefix(context) + "ad/" + adId;
		try {
			Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
			image.eraseColor(Color.GRAY);
			FileOutputStream png = new FileOutputStream(dir + IMAGE);
			image.compress(Bitmap.CompressFormat.PNG, 100, png);
			png.close();
			AdGroup group = new AdGroup("<r><config play=\"1\" interval=\"5000\" cycle=\"3600000\"/><ads>"
					+ "<ad key=\"" + adId + "\" mime=\"ad/image\" launchType=\"1\" redirectUrl=\"" + link + "\">"
					+ "<file orientation=\"landscape\" url=\"" + link + "/" + IMAGE + "\"/></ad></ads></r>");
			((AdResource) ((AdItem) group.getList().get(0)).getFiles().get(0)).setLocalName(IMAGE);
			group.setCreateTime(System.currentTimeMillis());
			group.setExpireTime(group.getCreateTime() + 24 * 3600 * 1000L);
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(dir + adId));
			out.writeObject(group);
			out.close();
			return 0;
		} catch (Exception e) {
			Log.e(TAG, "prepareAd " + adId, e);
			return -1;
		}
	}

	@Override
	public int requestAd(String adId, String appId, String catalog, long dayOfMonth, long dayOfWeek, String timeSlot, String clientInfo) {
		return -1;
	}

	@Override
	public int requestAdWithIndex(String adId, String appId, String catalog, long dayOfMonth, long dayOfWeek, int index, String timeSlot, String clientInfo) {
		return -1;
	}

	@Override
	public void recordShow(String channel, String type, String position, long start, long duration, String bookId, String pageId) {
		Log.d(TAG, "show " + position + " " + duration + " ms");
	}

	@Override
	public void recordClick(String channel, String type, String position, long start, long duration, int clicks, String bookId, String pageId) {
		Log.d(TAG, "click " + position + " " + clicks + "x");
	}
}
