/*
 * A background thread that sends requestUrl as an HTTP GET and expects a JSON body whose status is
 * "200" and whose result holds targetUrl and creativeUrl. It stores those values on the banner and
 * starts ImageLoadThread. Every failure, whether in transport, HTTP status, JSON shape or status
 * value, posts code 3 so the listeners are told.
 */
package com.ad.banner;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.device.AppLog;

class RequestThread extends Thread {

	final BannerView banner;

	RequestThread(BannerView bannerview) {
		banner = bannerview;
	}

	@Override
	public void run() {
		try {
			AppLog.debug("请求串", banner.requestUrl);
			HttpGet httpGet = new HttpGet(banner.requestUrl);
			HttpClient httpClient = new DefaultHttpClient();

			// 发送请求，获取响应
			HttpResponse httpResp = httpClient.execute(httpGet);
			// Only HTTP 200 continues; any other status is logged and ends in code 3.
			if (httpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 响应消息正文获取
				String responseStr = EntityUtils.toString(httpResp.getEntity());
				AppLog.debug("请求成功返回串：", responseStr);
				JSONObject respJson;
				try {
					respJson = new JSONObject(responseStr);

					AppLog.debug("handler处理返回数据", responseStr);
					String status = respJson.getString("status");
					// The HTTP request succeeded here, but the server's own status must also equal
					// "200".
					if (!status.equals("200")) {
						AppLog.error("请求失败，返回码", status);
						banner.handler.sendEmptyMessage(3);
					} else {
						// result is parsed again from its string form, so it must hold JSON text
						// that contains both keys.
						String resultstring = respJson.getString("result");
						JSONObject resultjson = new JSONObject(resultstring);
						// clickUrl is set before the image download starts, so a tap can open the
						// target while the image is still loading.
						banner.clickUrl = resultjson.getString("targetUrl");
						AppLog.debug("------clickUrl------", banner.clickUrl);
						// 取得creativeUrl
						banner.imageUrl = resultjson.getString("creativeUrl");
						AppLog.debug("------imgurl------", banner.imageUrl);
						// 获取图片
						new ImageLoadThread(banner).start();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					banner.handler.sendEmptyMessage(3);
				}

			} else {
				AppLog.error("第一次请求失败", "请求失败，返回码:"
						+ httpResp.getStatusLine().getStatusCode());
				banner.handler.sendEmptyMessage(3);
			}
		} catch (Exception e) {
			e.printStackTrace();
			banner.handler.sendEmptyMessage(3);
		}

	}

}
