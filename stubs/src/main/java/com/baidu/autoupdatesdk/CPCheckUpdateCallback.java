package com.baidu.autoupdatesdk;

/**
 * Stands in for the Baidu auto-update SDK's check callback (the SDK passes an update info
 * object; the stand-in passes the newer version's name, null for none).
 */
public interface CPCheckUpdateCallback {
	void onCheckUpdateCallback(String versionName);
}
