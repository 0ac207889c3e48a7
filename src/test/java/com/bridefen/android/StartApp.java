/*
 * Drives the app inside Robolectric from the command line. start picks a launcher class from the
 * start property and prepares the environment: tablet qualifiers, mounted storage, bound services,
 * the StubServer and media info. It then launches that class and replays each id in the clicks
 * property. After the launch and after each click, follow settles the main looper and builds each
 * activity the current top started until none is pending. print then dumps the top window's
 * visible view tree and any toast, and writes a PNG.
 */
package com.bridefen.android;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.bridefen.android.ad.AdEngineService;
import com.bridefen.android.online.service.OnlineService;
import com.bridefen.stubs.StubServer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The start command: launches one of the app's launchers as Android would, follows each
 * activity it starts, and prints the top screen (and writes it as a PNG under target/).
 * Run by: mvn -q test -Dtest=StartApp -Dstart=store|book|paper [-Dclicks=id,id,...]
 * -Dstart also takes an activity's full class name. The stand-in server (stubs/) plays the app's
 * servers on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestClock.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Counts the pictures written so far, so the files are numbered screen-1.png, screen-2.png and
	 * so on.
	 */
	private int shots;

	@Test
	public void start() throws Exception {
		// native graphics looks up its JDK classes on first use; from an app's background thread that aborts the JVM
		Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(16));
		String start = System.getProperty("start", "store");
		// The three short names map to launcher classes, e.g. -Dstart=paper launches
		// StartPaperActivity; any other value is used as a class name just as it stands.
		String name = "store".equals(start) ? "com.bridefen.android.screen.pad.slshjqk.IndependentPadActivity"
				: "book".equals(start) ? "com.bridefen.android.pad.test.StartActivity"
				: "paper".equals(start) ? "com.bridefen.android.pad.test.StartPaperActivity" : start;
		// the store and the shipped books are laid out for a landscape tablet
		RuntimeEnvironment.setQualifiers("xlarge-land");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		// The shadow hands bindService the binder of a service set up in-process, so binding
		// either service connects without a separate service component running.
		for (Class<? extends Service> service : Arrays.asList(OnlineService.class, AdEngineService.class)) {
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
					new ComponentName(app, service), Robolectric.setupService(service).onBind(new Intent()));
		}
		StubServer server = new StubServer(new File("stubs/data"), new File("src/main/assets"));
		AppPaths.httpPrefix = server.getBaseUrl();
		System.out.println("== stand-in server at " + server.getBaseUrl());
		// Every media source reports a 60000 ms duration and no preparation delay, so
		// setDataSource finds media info for any source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setClassName(RuntimeEnvironment.getApplication(), name);
		// setup runs create, start and resume on the launcher before follow moves on to what it
		// started.
		Activity top = follow(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get());
		print(top);
		String clicks = System.getProperty("clicks", "");
		// Blank entries are skipped, including the single empty one that an empty property splits
		// into. An id that is not found is reported, and the loop carries on with the same screen.
		for (String id : clicks.split(",")) {
			if (id.trim().length() == 0) {
				continue;
			}
			View view = find(top, id.trim());
			System.out.println("== click " + id.trim() + (view == null ? ": no such view on screen" : ""));
			if (view != null) {
				view.performClick();
				top = follow(top);
				print(top);
			}
		}
		server.stop();
	}

	/** Runs the main looper until quiet and moves on to each activity that was started. */
	private Activity follow(Activity top) throws Exception {
		while (true) {
			settle();
			// getNextStartedActivity removes the intent it returns. Each pass builds one started
			// activity, makes it the top, and from then on looks only at what the new top starts.
			Intent next = shadowOf(top).getNextStartedActivity();
			if (next == null) {
				return top;
			}
			System.out.println("== started " + next.getComponent().getClassName());
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			top = Robolectric.buildActivity(cls, next).setup().get();
		}
	}

	/** Idles the main looper, giving background threads time to post their results. */
	private void settle() throws InterruptedException {
		// Returns only after the looper is found idle on three checks in a row, 200 ms apart. Any
		// pending work resets the count to 0, so this keeps waiting while tasks keep arriving.
		for (int quiet = 0; quiet < 3;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(200);
			quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
		}
	}

	private void print(Activity top) throws Exception {
		System.out.println("== screen: " + top.getClass().getName());
		View root = top.getWindow().getDecorView();
		// A showing dialog replaces the activity's window as the view tree that gets dumped and
		// drawn.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog on top");
			root = dialog.getWindow().getDecorView();
		}
		dump(root, "");
		// The latest toast is printed every time, even if an earlier screen already printed it.
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
		}
		// A window that has not been laid out has zero size and gets no picture; the target
		// directory must already exist for the file to open.
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File("target/screen-" + (++shots) + ".png");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("== picture: " + file.getAbsolutePath());
		}
	}

	private void dump(View view, String indent) {
		// A hidden or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		// An id with no resource name makes getResourceEntryName throw, so that id is printed in
		// hex instead.
		if (view.getId() > 0) {
			try {
				line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (Exception e) {
				line.append(" #").append(Integer.toHexString(view.getId()));
			}
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				dump(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}

	private View find(Activity top, String idName) {
		// getIdentifier returns 0 for an unknown name. A showing dialog is searched first, and the
		// activity is searched only when the dialog lacks the view.
		int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
			return dialog.findViewById(id);
		}
		return id == 0 ? null : top.findViewById(id);
	}
}
