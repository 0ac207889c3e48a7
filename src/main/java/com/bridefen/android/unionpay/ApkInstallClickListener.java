/*
 * Positive-button handler of the install prompt. It asks the installer to chmod +x the APK file,
 * then opens that file through an ACTION_VIEW intent typed as an Android package, so the system
 * installer can take over.
 */
package com.bridefen.android.unionpay;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ApkInstallClickListener implements DialogInterface.OnClickListener {
	
	final UnionPayInstaller installer;
	
	private final String apkPath;
	
	ApkInstallClickListener(UnionPayInstaller parent, String filePath){
		installer = parent;
		apkPath = filePath;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		installer.makeExecutable(apkPath);
		Intent intent = new Intent(Intent.ACTION_VIEW);	
		
		intent.setDataAndType(Uri.parse("file:" + apkPath),
				"application/vnd.android.package-archive");		
		installer.context.startActivity(intent);
	}

}
