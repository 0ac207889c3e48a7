/*
 * Runs off the UI thread, started by ensurePlugin. It reads the copied APK's version code and
 * downloads to the same path when a URL is returned. Then it posts MSG_PLUGIN_READY with that path
 * to the installer's handler.
 */
package com.bridefen.android.unionpay;

import android.os.Message;

class PluginDownloadTask implements Runnable{
	final UnionPayInstaller installer;
	private final String apkPath;
	
	PluginDownloadTask(UnionPayInstaller parent, String filePath){
		installer = parent;
		apkPath = filePath;
	}
	
	@Override
	public void run() {
		int versionCode = UnionPayInstaller.getArchiveInfo(installer.context, apkPath).versionCode;
		String downloadUrl = installer.getDownloadUrl(versionCode);
		if(downloadUrl!=null){
			installer.downloadPlugin(installer.context, downloadUrl, apkPath);
		}
				
		Message message = new Message();
		message.what = UnionPayInstaller.MSG_PLUGIN_READY;
		message.obj = apkPath;
		installer.handler.sendMessage(message);
	}
}
