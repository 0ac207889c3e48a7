/*
 * Shows the user's downloads in a list. When the network is available, onCreateView starts a
 * LoadThread, which loads the license data off the UI thread and sends MSG_LOAD_DONE with the
 * status to handler; LoadHandler then calls refreshList on the thread that created it, which fills
 * the adapter from MyApplication.downloadStore. refreshItem lets callers redraw the visible rows
 * after a download changes.
 */
package com.bridefen.android.pad.screen.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bridefen.android.models.BookChapter;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.BaseFragment;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.pad.screen.ScreenMetrics;

public class DownloadListFragment extends BaseFragment{
    ProgressBar progressBar;
    @SuppressLint("HandlerLeak")
    Handler handler = new LoadHandler(this);
    private DownloadAdapter adapter;
    private ListView listView;

    /**
     * The msg.what that LoadThread sends and that LoadHandler checks.
     */
    static final int MSG_LOAD_DONE = 3;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View parent = null;
		if(null != container){
			 parent = inflater.inflate(R.layout.fragment_download_list, null);
			 initViews(parent);
		}
		return parent;
	}
	
	private void initViews(View parent) {
        listView = (ListView)parent.findViewById(R.id.download_list);

        // Without a network no thread starts and the list gets no adapter.
        if (ScreenMetrics.isNetworkAvailable(MyApplication.instance)) {
            if (null != progressBar) {
                progressBar.setVisibility(View.VISIBLE);
            }
            loadData();
        }
    }
	
	 private void loadData() {
	        LoadThread thread = new LoadThread(this);
	        thread.start();
	    }
	 
	 /**
	  * The adapter is created once and reused; each call reloads the book list from the download
	  * store and reattaches it.
	  */
	 final void refreshList() {
	        if (null == adapter) {
	            adapter = new DownloadAdapter(getActivity());
	        }
	        adapter.setBooks(MyApplication.downloadStore.getContents());
	        listView.setAdapter(adapter);
	        adapter.notifyDataSetChanged();
	    }
	 
	 @Override
	    public void onStop() {
	        super.onStop();
	    }
	 
	 public void refreshItem(int chapterId) {
	        int count = listView.getChildCount();
	        for (int i = 0; i < count; i++) {
	            View v = listView.getChildAt(i);
	            // Only children currently in the list view are visited; rows without a holder tag
	            // are skipped.
	            DownloadItemHolder holder = (DownloadItemHolder)v.getTag();
	            if (null == holder) {
	                continue;
	            }

	            if (null != holder && null != holder.download
	                    && ((BookChapter)holder.download.getPackages().get(0)).getId() == chapterId) {
	            }
	            // 所有可见项都会刷新
	            holder.refresh();
	        }
	    }
	
}
