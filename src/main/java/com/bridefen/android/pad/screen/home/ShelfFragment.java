/*
 * Shows the books as a grid with live progress for downloads and online loading. A RefreshThread
 * started in onCreate waits on its own monitor until ready is set and there is work. Then
 * refreshProgress merges the online service's "id;percent" status into progressInfo, and
 * RefreshHandler calls updateProgress to paint the visible cells. Lifecycle and download callbacks
 * set ready and notify; onDetach and onDestroy set destroyed so the thread exits. Pause, restart
 * and delete go to DownloadService as intents.
 */
package com.bridefen.android.pad.screen.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.bridefen.android.ad.third.Analytics;
import com.bridefen.android.ad.third.PageEvent;
import com.bridefen.android.pad.down.DownloadHelper;
import com.bridefen.android.pad.down.DownloadRequest;
import com.bridefen.android.pad.down.DownloadService;
import com.bridefen.android.pad.screen.BaseFragment;
import com.bridefen.android.pad.screen.MyApplication;

import java.util.List;

@SuppressLint("HandlerLeak")
public class ShelfFragment extends BaseFragment {

	private GridView gridView;
	ShelfAdapter adapter;

	static final int REFRESH_WHAT = 17;
	boolean refreshing;
	/**
	 * Latest online-loading status as "id;percent", e.g. "42;37", written by RefreshThread in
	 * refreshProgress and read on the handler's thread.
	 */
	String progressInfo;
	/**
	 * RefreshThread reads ready and destroyed in its wait condition; each write in the methods
	 * below happens inside synchronized(refreshThread) followed by notify, so the waiting thread
	 * rechecks them.
	 */
	boolean destroyed = false;
	boolean ready = false;
	boolean editMode = false;

	/**
	 * Started once in onCreate; the thread object is also the monitor that all wake-ups lock and
	 * notify.
	 */
	final Thread refreshThread = new RefreshThread(this);

	/**
	 * Built in the field initializer, so it uses the looper of the thread that constructs the
	 * fragment.
	 */
	Handler handler = new RefreshHandler(this);

	/**
	 * Creates a shelf fragment carrying the given title in its arguments.
	 */
	static ShelfFragment newInstance(String titlename) {

		ShelfFragment f = new ShelfFragment();
		Bundle args = new Bundle();
		args.putString("titlename", titlename);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.refreshThread.start();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_shelf, null);
	}

	public void wakeRefresh() {
		synchronized (this.refreshThread) {
			this.ready = true;
			this.refreshThread.notify();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		this.gridView = ((GridView) this.getActivity().findViewById(
				R.id.shelf_grid));
		this.adapter = new ShelfAdapter(this, this.getActivity());
		this.gridView.setAdapter(this.adapter);
		this.gridView.setNumColumns(this.getResources().getInteger(
				R.integer.shelf_numberColunm));
		this.gridView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
		this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		this.gridView.getParent().requestDisallowInterceptTouchEvent(true);

		// Setting ready alone is not enough: the thread keeps waiting until a download is active
		// or the online service is busy.
		synchronized (this.refreshThread) {
			this.ready = true;
			this.refreshThread.notify();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		this.refreshing = false;
		if (this.adapter != null) {
			this.adapter.notifyDataSetChanged();
		}
		synchronized (this.refreshThread) {
			this.ready = true;
			this.refreshThread.notify();
		}

		// Opens a page-view event that onPause closes under the same name.
		PageEvent event = new PageEvent();
		event.setPageName("BaseFragment");
		Analytics.onPageStart(event);
	}

	/**
	 * Two passes over the visible cells: first the online progress text from info, then the
	 * download bars from DownloadHelper. For info "42;37", the visible cell whose item id is 42
	 * gets text "37".
	 */
	void updateProgress(String info) {

		System.out.println("在线阅读进度：" + info);
		if (info != null) {
			String[] progress = info.split(";");
			for (int i = this.gridView.getFirstVisiblePosition(); i <= this.gridView
					.getLastVisiblePosition(); i++) {
				int id = (int) this.adapter.getItemId(i);
				if (id != Integer.parseInt(progress[0]))
					continue;
				// getChildAt takes an index relative to the first visible position, e.g. position
				// 7 with position 5 first visible is child 2.
				View v = this.gridView.getChildAt(i
						- this.gridView.getFirstVisiblePosition());
				ShelfItem item = (ShelfItem) v.getTag();
				item.setProgressText(progress[1]);
			}

		}

		List<DownloadRequest> bookdownloads = DownloadHelper.getInstance(
				this.getActivity()).getDownloads();
		if ((bookdownloads != null) && (bookdownloads.size() > 0)) {
			SparseIntArray info2 = new SparseIntArray();
			for (DownloadRequest req : bookdownloads) {
				// The float cast avoids integer division, e.g. 300 of 1200 bytes gives 25.
				int state = (int) ((float) req.getDownloadedSize()
						/ req.getTotalSize() * 100.0F);
				info2.append(req.getId(), state);
			}

			for (int i = this.gridView.getFirstVisiblePosition(); i <= this.gridView
					.getLastVisiblePosition(); i++) {
				int id = (int) this.adapter.getItemId(i);
				int state = info2.get(id, -1);
				if (state != -1) {
					ShelfItem item2 = (ShelfItem) this.gridView.getChildAt(
							i - this.gridView.getFirstVisiblePosition())
							.getTag();
					item2.progressBar.setProgress(state);
				}
			}
		}
	}

	/**
	 * Sets the tag and look of the visible cell with this book id; the tag is what
	 * ShelfActionClickListener switches on at the next tap.
	 */
	public void updateItemState(DownloadState state, int id) {
		for (int i = this.gridView.getFirstVisiblePosition(); i <= this.gridView
				.getLastVisiblePosition(); i++) {
			if (id != (int) this.adapter.getItemId(i))
				continue;
			View v = this.gridView.getChildAt(i
					- this.gridView.getFirstVisiblePosition());
			ShelfItem item = (ShelfItem) v.getTag();
			switch (state) {
			case pause:
				item.coverImage.setTag(DownloadState.pause);
				item.coverImage.setBackgroundResource(R.drawable.start);
				break;
			case down:
				item.coverImage.setTag(DownloadState.down);
				item.coverImage.setBackgroundResource(R.drawable.pause);
				// Only the down state wakes the refresh thread, as a resumed download needs
				// polling.
				synchronized (this.refreshThread) {
					this.ready = true;
					this.refreshThread.notify();
				}
				break;
			case unzip:
				item.coverImage.setVisibility(View.VISIBLE);
				item.progressBar.setVisibility(View.VISIBLE);
				item.coverImage.setTag(DownloadState.unzip);
				item.coverImage.setBackgroundResource(R.drawable.pause);
				item.coverImage.setClickable(false);
				break;
			case read:
				item.coverImage.setTag(DownloadState.read);
				item.coverImage.setVisibility(View.INVISIBLE);
				item.progressBar.setVisibility(View.INVISIBLE);
				break;
			case online:
				item.coverImage.setTag(DownloadState.online);
				item.progressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onDetach() {
		// Clearing ready and setting destroyed wakes the thread into its return path; onDestroy
		// does the same so either callback ends it.
		synchronized (this.refreshThread) {
			this.ready = false;
			this.destroyed = true;
			this.refreshThread.notify();
		}
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		synchronized (this.refreshThread) {
			this.ready = false;
			this.destroyed = true;
			this.refreshThread.notify();
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Any non-empty status string counts as work; a RemoteException counts as idle.
	 */
	final boolean isServiceBusy() {
		try {
			MyApplication app = (MyApplication) this.getActivity()
					.getApplicationContext();
			int active = app.onlineService.getStatus().length();

			return active != 0;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Merges the service status into progressInfo and reports whether there is non-zero progress.
	 * When the status id changes before the last book reached 100, that book is first reported as
	 * finished: last "42;80" and current "43;5" give "42;100", and the next poll, seeing 100,
	 * takes "43;5".
	 */
	public boolean refreshProgress() {
		if (this.getActivity() != null) {
			try {
				MyApplication app = (MyApplication) this.getActivity()
						.getApplicationContext();
				if (app == null) {
					return false;
				}
				String progress = app.onlineService.getStatus();
				if (progress.length() == 0)
					return false;

				if (this.progressInfo == null) {
					this.progressInfo = progress;
				} else {
					String[] lastProgress = this.progressInfo.split(";");
					if (lastProgress[1].equals("100")) {
						this.progressInfo = progress;
					} else {
						String[] currentProgress = progress.split(";");
						if (!lastProgress[0].equals(currentProgress[0])) {
							this.progressInfo = lastProgress[0] + ";" + "100";
						} else {
							this.progressInfo = progress;
						}
					}

				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		// With no activity or after a RemoteException, the result comes from the previous
		// progressInfo.
		return (this.progressInfo != null)
				&& (!this.progressInfo.split(";")[1].equals("0"));
	}

	/**
	 * Each download action is sent only when DownloadHelper allows it for the id; DownloadService
	 * gets the action name under "action" and the id under "id".
	 */
	void restartDownload(int id) {
		DownloadHelper helper = DownloadHelper.getInstance(this.getActivity());

		if (helper.canRestart(id)) {
			Intent intent = new Intent(this.getActivity(), DownloadService.class);
			intent.putExtra("action", "restart");
			intent.putExtra("id", id);
			this.getActivity().startService(intent);
		}
	}

	void deleteDownload(int id) {
		DownloadHelper helper = DownloadHelper.getInstance(this.getActivity());
		if (helper.canDelete(id)) {
			Intent intent = new Intent(this.getActivity(), DownloadService.class);
			intent.putExtra("action", "delete");
			intent.putExtra("id", id);
			this.getActivity().startService(intent);
		}
	}

	final void pauseDownload(int id) {
		DownloadHelper helper = DownloadHelper.getInstance(this.getActivity());
		if (helper.canPause(id)) {
			Intent intent = new Intent(this.getActivity(), DownloadService.class);
			intent.putExtra("action", "pause");
			intent.putExtra("id", id);
			this.getActivity().startService(intent);
		}
	}

	public void toggleEditMode() {
		// Cells read editMode in ShelfAdapter.getView, so the rebind shows the change.
		this.editMode = (!this.editMode);
		if (this.adapter != null)
			this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The column count comes from resources, so it is re-read for the new configuration.
		this.gridView.setNumColumns(this.getResources().getInteger(
				R.integer.shelf_numberColunm));
		this.adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		PageEvent event = new PageEvent();
		event.setPageName("BaseFragment");
		Analytics.onPageEnd(event);
	}

}
