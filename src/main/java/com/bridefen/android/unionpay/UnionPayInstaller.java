/*
 * Makes sure the payment plug-in app is installed. When it is missing, ensurePlugin copies the
 * bundled APK out of assets, shows a progress dialog and starts PluginDownloadTask on a new
 * thread. That task posts MSG_PLUGIN_READY to handler, which dismisses the progress dialog and
 * calls showInstallDialog. The helper classes share progressDialog, context and handler through
 * package access. Because handler binds to the creating thread's Looper, the installer must be
 * built on a thread that has one, such as the UI thread.
 */
package com.bridefen.android.unionpay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.Toast;

import com.bridefen.android.R;
import com.bridefen.android.AppPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class UnionPayInstaller {
	
	/**
	 * The message PluginDownloadTask sends and InstallHandler matches.
	 */
	static final int MSG_PLUGIN_READY = 1;
	
	ProgressDialog progressDialog = null;
	
	Context context = null;
	
	Handler handler = new InstallHandler(this);
	
	public UnionPayInstaller(Context context) {
		super();
		this.context = context;
	}	
	
	/**
	 * Returns true only when the plug-in is already installed. It returns false both when the
	 * asset copy fails, after showing a toast, and when the background check has started, so false
	 * never means the plug-in is ready.
	 */
	public boolean ensurePlugin(){		
		boolean hasPlugin = isPluginInstalled();
		
		if(!hasPlugin){
			String apkPath = AppPaths.baseDir + File.separator + "temp.apk";
			// An existing temp.apk is overwritten.
			// No plug-in apk is shipped: without it there is nothing to install.
			if (!copyAssetToFile(UnionPayConstants.PLUGIN_APK_NAME, apkPath)) {
				Toast.makeText(context, R.string.unionpay_no_plugin, Toast.LENGTH_SHORT).show();
				return false;
			}
			
			progressDialog = new ProgressDialog(context);
			progressDialog.setTitle(null);
			progressDialog.setMessage("正在检测安全支付服务版本");
			progressDialog.setCancelable(false);
			progressDialog.setOnKeyListener(new BackKeyListener(this));
			progressDialog.show();
			new Thread(new PluginDownloadTask(this, apkPath)).start();
		}
		
		return hasPlugin;
	}
	
	/**
	 * Copies the asset in chunks of up to 1024 bytes; a 2500-byte asset takes reads of 1024, 1024
	 * and 452. Any IOException, such as a missing asset, gives false.
	 */
	private boolean copyAssetToFile(String source, String targetPath){
		boolean result = false;
		try {
			InputStream in = this.context.getAssets().open(source);
			File target = new File(targetPath);
			target.createNewFile();
			FileOutputStream out = new FileOutputStream(target);
			byte[] buffer = new byte[1024];
			int bytesRead = 0;
			while((bytesRead = in.read(buffer)) > 0){
				out.write(buffer, 0, bytesRead);
			}
			out.close();
			in.close();
			result = true;
			
		} catch (IOException e) {
			e.printStackTrace();
		}		
		return result;
	}

	
	
	public static PackageInfo getArchiveInfo(Context context, String apkFilePath) {
		PackageManager packageManager = context.getPackageManager();
		return packageManager.getPackageArchiveInfo(
				apkFilePath, PackageManager.GET_META_DATA);
	}
	
	private boolean isPluginInstalled(){
		boolean installed = false;
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> list = packageManager.getInstalledPackages(0);
		
		for(int i=0; i<list.size(); ++i){
			PackageInfo packageInfo = list.get(i);
			if(packageInfo.packageName.equalsIgnoreCase("com.unionpay.uppay")){
				installed = true;
				break;
			}
		}
		return installed;
	}
	
	/**
	 * Runs chmod as a separate process and does not wait for it to finish.
	 */
	void makeExecutable(String fileName){
		try{
			String command = "chmod +x " + fileName;
			Runtime.getRuntime().exec(command);
		}
		catch(IOException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Clearing the field makes a repeated call do nothing. An exception from dismiss is printed
	 * rather than thrown.
	 */
	final void dismissProgress(){
		try{
			if(progressDialog != null){
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void showInstallDialog(Context context,String apkFilePath) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.install_plugin_title));
		builder.setMessage(context.getResources().getString(R.string.install_plugin_message));
		builder.setPositiveButton(R.string.sure, new ApkInstallClickListener(this,apkFilePath));
		builder.setNegativeButton(context.getResources().getString(R.string.cancel),
				new CancelClickListener(this));
		builder.show();
	}
	
	String getDownloadUrl(int versionCode) {
		return null;
	}
	
	final boolean downloadPlugin(Context context, String url, String filePath) {
		return false;
	}
}
