/*
 * Download states stored as cover-image view tags on shelf cells.
 */
package com.bridefen.android.pad.screen.home;

/*
 * 下载状态枚举
 */
public enum DownloadState {

	read, pause, down, unzip, online;

	private DownloadState() {
	}
}
