/*
 * Builds and creates the on-device folder for an ad slot's files, passes keys and paths through as
 * report positions, and decrypts stored ad values with a key held in a string resource.
 */
package com.bridefen.android.advertise;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.bridefen.android.ad.R;
import com.bridefen.android.util.CryptoUtils;

import java.io.File;

public class AdPathUtils {

	public static final String TEXT_DIR = "ad/text";;

	public static final String IMAGE_DIR = "ad/image";

	public static final String VIDEO_DIR = "ad/video";

	public static final String GIF_DIR = "ad/gif";

    public static final int TYPE_TEXT = 0x01;

    public static final int TYPE_IMAGE = 0x02;

    public static final int TYPE_VIDEO = 0x03;

    public static final int TYPE_GIF = 0x04;

	private static final String AD_DIR_PREFIX = "AD/";

	/**
	 * 创建广告模块目录
	 * @param adKey 模块广告key
	 */
	public static String createAdDirectory(Context context, String adKey){
		StringBuilder path = new StringBuilder();
		// The root is <external storage>/bridefen/, and the final path adds the last package
		// segment, AD/ and the key, each ending in a slash.
		path.append(Environment.getExternalStorageDirectory() + "/bridefen/");
		Log.d("AdConfig", "ad path：" + path.toString());
		String getProName = null;
		try {
			getProName = context.getPackageManager().getPackageInfo(context.getPackageName(),0).packageName;
			// Keeps only the text after the last dot, so a package named com.example.reader adds
			// reader/; if the package lookup fails, this segment is left out.
			String pro[]=getProName.split("\\.");
			getProName = pro[pro.length-1];
			path.append(getProName+"/");
			Log.d("AdConfig", "ad path：" + path.toString());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		File adDirectory = new File(path.toString());
		if(!adDirectory.exists()){
			adDirectory.mkdir();
		}
		path.append(AD_DIR_PREFIX);
		File adDir = new File(path.toString());
		if(!adDir.exists()){
			adDir.mkdir();
		}
		path.append(adKey);
		path.append("/");
		File adKeyDirectory = new File(path.toString());
		if(!adKeyDirectory.exists()){
			// Unlike the two levels above, which use mkdir, the key folder uses mkdirs, which also
			// makes any missing parent folders.
			adKeyDirectory.mkdirs();
		}
		return path.toString();
	}

	/** The folder of an ad slot's cached files (created when missing). */
	public static String getCacheDirectory(Context context, String adKey) {
		return createAdDirectory(context, adKey);
	}

	/** The position reported with an ad's records: its key, as given (hidden values stay hidden). */
	public static String getAdPosition(Context context, String adKey) {
		return adKey;
	}

	/** The position reported for a reader element: its path, as given. */
	public static String resolvePath(Context context, String path) {
		return path;
	}

	/**
	 * 解密传入的值
	 */
	public static String decryptAdValue(Context context, String encodeValue) {
		String value = encodeValue;
		// Null or empty input is returned unchanged and never reaches the key.
		if(value == null || "".equals(value))
			return value;
		// Decodes the text to bytes, decrypts them using the resource string's bytes as the key,
		// and builds the result with the platform default charset.
		byte[] decrypted = CryptoUtils.decrypt(CryptoUtils.decode(value), context.getString(R.string.ad_key_parse).getBytes());
		return new String(decrypted);
	}

}
