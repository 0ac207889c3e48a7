package com.bridefen.android.online.service;

import android.os.RemoteException;

import com.bridefen.android.online.DownloadListener;
import com.bridefen.android.online.callback.RegisterCallBack;
import com.bridefen.android.online.download.DownloadTask;
import com.bridefen.android.online.download.ErrorState;
import com.bridefen.android.online.download.PrepareState;
import com.bridefen.android.online.download.StartState;
import com.bridefen.android.online.download.StopState;
import com.bridefen.android.online.loader.OnlineStatusRecorder;
import com.bridefen.android.online.models.Manifest;
import com.bridefen.android.online.models.Task;
import com.bridefen.android.online.models.Turn;
import com.bridefen.android.reader.paths.StoragePaths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine of the online service: one DownloadTask per package id. It hears the tasks' events
 * and passes them on to the reader's OnlineCallBack; error texts come from the registered
 * RegisterCallBack.
 */
public class OnlineDownloader implements DownloadListener {

	/**
	 * One task per package id. A new start for the same id replaces the earlier task.
	 */
	private final Map<Integer, DownloadTask> tasks = new HashMap<Integer, DownloadTask>();

	private OnlineCallBack callback;

	private RegisterCallBack register;

	public void register(RegisterCallBack register) {
		this.register = register;
	}

	/**
	 * Starts reading a package online into <baseDir><pkgId>/, from its first page; a task already
	 * there for the package is stopped and replaced.
	 */
	public synchronized void start(OnlineCallBack callback, String baseDir, int pkgId,
			int contentId) {
		// The old task is paused and removed before its replacement is stored.
		cancel(pkgId);
		// One callback serves every package; the latest start sets it.
		this.callback = callback;
		DownloadTask task = new DownloadTask(contentId, pkgId, baseDir, this);
		Turn turn = new Turn();
		turn.setPkgId(pkgId);
		turn.setContentId(contentId);
		task.setTurn(turn);
		tasks.put(pkgId, task);
		task.setState(new PrepareState());
		task.advance();
	}

	/**
	 * Makes the turn its package's current one. Once the package's files are known, the download
	 * goes on (or starts again) from it, and a page already on disk is reported at once; when
	 * content.opf could not be had, the package is prepared again.
	 */
	public synchronized void turn(Turn turn) {
		DownloadTask task = tasks.get(turn.getPkgId());
		if (task != null) {
			task.setTurn(turn);
			// With a loader the task goes to StartState. Without one, only an ErrorState task is
			// prepared again. In any other state the new turn is just kept.
			if (task.loader != null) {
				task.setState(new StartState());
				task.advance();
			} else if (task.getState() instanceof ErrorState) {
				task.setState(new PrepareState());
				task.advance();
			}
		}
	}

	public synchronized void pause(int pkgId) {
		DownloadTask task = tasks.get(pkgId);
		if (task != null) {
			task.setState(new StopState());
			task.advance();
		}
	}

	public synchronized void resume(int pkgId) {
		DownloadTask task = tasks.get(pkgId);
		// Resuming replays the task's own current turn through turn().
		if (task != null)
			turn(task.turn);
	}

	public synchronized void cancel(int pkgId) {
		pause(pkgId);
		tasks.remove(pkgId);
	}

	public synchronized void stop() {
		// The keys are copied first, because cancel removes entries while they are being iterated.
		for (Integer pkgId : new ArrayList<Integer>(tasks.keySet()))
			cancel(pkgId);
	}

	public synchronized void addTasks(List<Task> list) {
		// Reuses the callback from the latest start; it is null if start was never called.
		for (Task task : list)
			start(callback, task.getBaseDir(), task.getPkgId(), task.getContentId());
	}

	/**
	 * "xmlName;percent", the percent of the package downloaded.
	 */
	public String queryInfo(int pkgId, String xmlName) {
		return xmlName + ";" + percent(pkgId);
	}

	/**
	 * "pkgId;percent".
	 */
	public String getTaskInfo(int pkgId) {
		return pkgId + ";" + percent(pkgId);
	}

	/**
	 * The task info of each running package, comma-separated.
	 */
	public synchronized String getStatus() {
		StringBuilder status = new StringBuilder();
		// HashMap order, so packages are listed in no fixed order. For example, package 3 at "40"
		// gives "3;40".
		for (Integer pkgId : tasks.keySet())
			status.append(status.length() > 0 ? "," : "").append(getTaskInfo(pkgId));
		return status.toString();
	}

	public int getCount() throws RemoteException {
		return register != null ? register.getCount() : 0;
	}

	/**
	 * From the running loader, else from the progress saved on the shelf, else 0.
	 */
	private synchronized String percent(int pkgId) {
		DownloadTask task = tasks.get(pkgId);
		if (task != null && task.loader != null)
			return task.loader.getPercent();
		// With no running loader, the manifest saved under the shelf folder is read instead.
		Manifest saved = (Manifest) OnlineStatusRecorder.load(StoragePaths.shelfDir, pkgId,
				"manifest");
		return saved != null ? saved.percentComplete() : "0";
	}

	@Override
	public void onPrepare(int pkgId) {
		try {
			if (callback != null)
				callback.onStart();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart(int pkgId) {
		try {
			if (callback != null)
				callback.onResume();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop(int pkgId) {
		try {
			if (callback != null)
				callback.onPause();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageReady(int pkgId, Turn turn) {
		try {
			if (callback != null)
				callback.onTurn(turn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onProgress(int pkgId, int code) {
		try {
			if (callback != null)
				callback.onProgress(pkgId, code);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpdate() {
	}

	@Override
	public void onError(int pkgId, int code, String message) {
		DownloadTask task = tasks.get(pkgId);
		// ErrorState is set only while there is no loader. A loader's failures are only reported,
		// and a later turn restarts them through StartState.
		if (task != null && task.loader == null)
			task.setState(new ErrorState(code, message));
		try {
			if (callback != null)
				callback.onError(code, message);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onComplete(int pkgId) {
		try {
			if (callback != null)
				callback.onFinish();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The registered callback's text, or the code itself when none is registered.
	 */
	@Override
	public String getErrorMessage(int code) {
		try {
			if (register != null)
				return register.getErrorMessage(code);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Also returned when the registered callback throws.
		return String.valueOf(code);
	}
}
