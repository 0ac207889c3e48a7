package com.bridefen.android.unionpay;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the installer's thread. MSG_PLUGIN_READY closes the progress dialog and offers to
 * install the APK whose path is in obj.
 */
class InstallHandler extends Handler {

	final UnionPayInstaller installer;
	
	InstallHandler(UnionPayInstaller parent) {
		super();
		installer = parent;
	}

	@Override
	public void handleMessage(Message message) {
		try{
			switch (message.what) {
			case UnionPayInstaller.MSG_PLUGIN_READY:{
				installer.dismissProgress();
				String apkFilePath = (String)message.obj;
				installer.showInstallDialog(installer.context, apkFilePath);				
				break;		
			}
			default:
				break;
			}
			super.handleMessage(message);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
