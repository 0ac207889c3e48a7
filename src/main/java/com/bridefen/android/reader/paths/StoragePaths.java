/*
 * Holds the app's external-storage paths as mutable static strings, with every folder except
 * rootDir built under testDir.
 */
package com.bridefen.android.reader.paths;

import android.os.Environment;

public class StoragePaths {

	public static String rootDir = Environment.getExternalStorageDirectory() + "/bridefen/";

	public static String testDir = rootDir + "test/";

	public static String tempDir = testDir + "temp/";
	public static String picDir = testDir + "pic/";
	public static String shotsDir = picDir + ".shots/";
	public static String shelfDir = testDir + ".shelf/";
	public static String cameraDir = testDir + ".mycamera/";
	
	/**
	 * Recomputes every derived path from newDir and leaves rootDir unchanged. newDir needs a
	 * trailing "/": "/x/" yields shotsDir "/x/pic/.shots/".
	 */
	public static void setTestDir(String newDir) {
		testDir = newDir;
		tempDir = testDir + "temp/";
		picDir = testDir + "pic/";
		shotsDir = picDir + ".shots/";
		shelfDir = testDir + ".shelf/";
		cameraDir =  testDir + ".mycamera/";
	}
}
