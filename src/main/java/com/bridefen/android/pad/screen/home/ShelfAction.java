/*
 * Download events that DownloadReceiver routes to the shelf fragment and to the open dialogs.
 */
package com.bridefen.android.pad.screen.home;

enum ShelfAction {
	start, pause, read, unzip, cancel, delete
}
