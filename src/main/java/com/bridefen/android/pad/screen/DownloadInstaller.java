package com.bridefen.android.pad.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.Toast;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.widget.CustomDialogBuilder;

/**
 * The app's dialogs around start and update: storage missing, the notice, the update prompt;
 * and the guard against double taps.
 */
public class DownloadInstaller {
	private static final long CLICK_INTERVAL = 1000;

	private static long lastItemClick;
	/**
	 * Kept apart from lastItemClick, so tapping an item does not block a button.
	 */
	private static long lastActionClick;

	/** Screens of the store run full screen. */
	public static void configureActivity(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/** The paper setting changed: it applies to the books opened from now on. */
	public static void update(Context context) {
		Toast.makeText(context, R.string.setting_paper_applied, Toast.LENGTH_SHORT).show();
	}

	/** No storage for books: says so and closes the launcher. */
	public static void handleUnavailable(Activity activity) {
		Toast.makeText(activity, R.string.storage_unavailable, Toast.LENGTH_LONG).show();
		activity.finish();
	}

	public static Dialog createDialog(Context context, String title, String message,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		CustomDialogBuilder builder = new CustomDialogBuilder(context).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.sure, okListener);
		// With no cancel listener, the dialog has only the OK button.
		if (cancelListener != null) {
			builder.setNegativeButton(R.string.cancel, cancelListener);
		}
		return builder.create();
	}

	/**
	 * Offers the newer version; either answer records it as offered (AppSettings.getCurrentVersion),
	 * so it is offered once.
	 */
	public static void promptInstall(Activity activity, String current, String version) {
		// Saved before the dialog shows, so any answer, or leaving the dialog, counts as offered.
		activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
				.putString("current_version", version).commit();
		Dialog dialog = createDialog(activity, activity.getString(R.string.update_title),
				activity.getString(R.string.update_message, current, version), new UpdateClickListener(activity),
				new UpdateClickListener(null));
		dialog.show();
	}

	/** True when a store or shelf item was tapped less than a second ago. */
	public static boolean isClickBlocked() {
		long now = SystemClock.uptimeMillis();
		// The first tap (time 0) is never blocked. uptimeMillis is not changed by wall-clock
		// changes.
		boolean blocked = lastItemClick != 0 && now - lastItemClick < CLICK_INTERVAL;
		// Every call updates the time, blocked ones too, so taps kept under a second apart stay
		// blocked.
		lastItemClick = now;
		return blocked;
	}

	/** True when a download or submit button was tapped less than a second ago. */
	public static boolean isRepeatedClick() {
		long now = SystemClock.uptimeMillis();
		boolean repeated = lastActionClick != 0 && now - lastActionClick < CLICK_INTERVAL;
		lastActionClick = now;
		return repeated;
	}
}
