/*
 * Shows one channel's books in a pull-to-refresh grid, with an optional banner above it. The
 * channel code and title come from the arguments built by newInstance, or from saved state after
 * recreation. onActivityCreated then shows the cached ContentList for that code from
 * MyApplication.channelCache, or starts a BookLoadTask when the cache is missing or empty.
 * BookLoadTask, BookGridAdapter, PullRefreshListener and the ad runnables read and write this
 * fragment's package-visible views, list and adapter. Those fields must therefore be set in
 * onCreateView and onActivityCreated before any of them run.
 */
package com.bridefen.android.pad.screen.home;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ad.banner.BannerView;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.bridefen.android.ad.third.Analytics;
import com.bridefen.android.ad.third.PageEvent;
import com.bridefen.android.ad.third.ThirdAdConfig;
import com.bridefen.android.models.Channel;
import com.bridefen.android.pad.R;
import com.bridefen.android.models.ContentList;
import com.bridefen.android.pad.screen.BaseFragment;
import com.bridefen.android.pad.screen.MyApplication;

import java.util.List;

/**
 * 图书列表窗体类
 */
public class StoreFragment extends BaseFragment {
	public static final String TAG = "BookGridFragment";
	public static final String CHANNEL_CODE_KEY = "channelcode";

	private final int pageSize = 10;
	private final int startPage = 1;

	/**
	 * Key into MyApplication.channelCache and the code BookLoadTask loads; it stays null when the
	 * fragment has no arguments.
	 */
	String channelCode;
	private String titleName;
	PullToRefreshGridView pullToRefresh;
	LinearLayout adContainer;
	private GridView gridView;
	ProgressBar progressBar;
	TextView emptyText;

	BookGridAdapter adapter;
	/**
	 * Raw list of Book objects read by BookGridAdapter; it is null until the cache or a load fills
	 * it, which shows as zero cells.
	 */
	List books;

	static StoreFragment newInstance(Channel channel) {
		StoreFragment fragment = new StoreFragment();
		// A null channel leaves the arguments null, so onCreate sets neither the channel code nor
		// the title.
		if (channel == null) {
			fragment.setArguments(null);
		} else {
			Bundle args = new Bundle();
			args.putString(CHANNEL_CODE_KEY, channel.getCode());
			args.putString("titlename", channel.getName());
			fragment.setArguments(args);
		}
		return fragment;
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		Bundle args = getArguments();
		if (args != null) {
			this.channelCode = args.getString(CHANNEL_CODE_KEY);
			this.titleName = args.getString("titlename");
		}
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Saved state overrides the values read in onCreate, using the same keys that
		// onSaveInstanceState writes.
		if (savedInstanceState != null) {
			this.channelCode = savedInstanceState.getString(CHANNEL_CODE_KEY);
			this.titleName = savedInstanceState.getString("titlename");
		}
		View layout = inflater.inflate(R.layout.fragment_book_grid, null);
		pullToRefresh = (PullToRefreshGridView) layout
				.findViewById(R.id.pull_refresh_grid);
		adContainer = (LinearLayout) layout.findViewById(R.id.ad_container);
		progressBar = (ProgressBar) layout.findViewById(R.id.loadProgress);
		emptyText = (TextView) layout.findViewById(R.id.empty_text);
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "onActivityCreated");
		// setupAd only touches adContainer, which onCreateView has already found.
		setupAd();

		gridView = pullToRefresh.f();
		pullToRefresh.a(new PullRefreshListener(this));

		adapter = new BookGridAdapter(this, getActivity());
		gridView.setAdapter(adapter);

		gridView.setBackgroundColor(getActivity().getResources().getColor(android.R.color.transparent));
		gridView.setSelector(R.color.grid_selector);
		gridView.setNumColumns(getResources().getInteger(R.integer.grid_column_count));
		gridView.setVerticalSpacing(2);
		gridView.setHorizontalSpacing(2);
		
		ContentList cache = (ContentList) MyApplication.channelCache.get(channelCode);
		// A missing or empty cache starts a load, shows the progress bar and the loading text;
		// BookLoadTask.showResult later hides the bar and replaces the text.
		if (cache == null || cache.getCount() == 0) {
			new BookLoadTask(this).execute();
			pullToRefresh.c(true);
			progressBar.setVisibility(View.VISIBLE);
			emptyText.setText(R.string.loading_content);
		} else if (cache != null) {
			// The cases match BookLoadTask.showResult: total 0 shows the empty text, and a
			// complete list such as 30 of 30 hides it. Both pass DISABLED to the refresh view,
			// while a partial list only hides the text.
			int total = cache.getTotal();
			if (total == 0) {
				emptyText.setText(R.string.empty_content);
				pullToRefresh.a(com.handmark.pulltorefresh.library.i.DISABLED);
			} else if (total != 0 && total == cache.getCount()) {
				emptyText.setVisibility(View.GONE);
				pullToRefresh.a(com.handmark.pulltorefresh.library.i.DISABLED);
			} else {
				emptyText.setVisibility(View.GONE);
			}
			this.books = cache.getContents();
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(StoreFragment.CHANNEL_CODE_KEY, this.channelCode);
		outState.putString("titlename", this.titleName);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The cast requires adContainer's parent to be a LinearLayout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adContainer
				.getLayoutParams();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		layoutParams.width = dm.widthPixels;
		// The ad area is kept at a tenth of the current width, the same rule setupAd uses; for
		// example, 1280 px wide gives 128 px tall.
		layoutParams.height = dm.widthPixels * 1 / 10;
		// Both orientations reread the column count from resources, so a value that differs per
		// orientation takes effect.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			gridView.setNumColumns(getResources().getInteger(R.integer.grid_column_count));
			adapter.notifyDataSetChanged();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//切换为竖屏
			gridView.setNumColumns(getResources().getInteger(R.integer.grid_column_count));
			adapter.notifyDataSetChanged();
		}

	}

	public void refresh() {
		// Does nothing before onActivityCreated has created the adapter.
		if(adapter != null)
			adapter.notifyDataSetChanged();
	}
    
	@Override
	public void onResume() {
		super.onResume();
		// Page start and page end events use TAG as the page name, so the two can be paired.
		PageEvent event = new PageEvent();
		event.setPageName(TAG);
		Analytics.onPageStart(event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		PageEvent event = new PageEvent();
		event.setPageName(TAG);
		Analytics.onPageEnd(event);
	}
	
	/**
	 * 广告组件加载与布局
	 */
	private void setupAd() {
		// The banner is built only when the third-party ad config enables it; otherwise
		// adContainer keeps the visibility from its layout.
		if (ThirdAdConfig.isTiancaiEnabled(getActivity())) {
			adContainer.setVisibility(View.VISIBLE);

			// 根据屏幕宽度设定广告组件宽高
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adContainer
					.getLayoutParams();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			layoutParams.width = dm.widthPixels;
			layoutParams.height = dm.widthPixels * 1 / 10;
			BannerView bannerView = new BannerView(getActivity(), getResources().getString(R.string.ad_third_key),
					getResources().getString(R.string.ad_third_app_id), 5000, "Banner");
			// Added at index 0, so the banner sits before any other child of the container.
			adContainer.addView(bannerView, 0);
			// The banner and its container start hidden; AdReadyRunnable shows both when the ad is
			// ready, and AdCancelRunnable hides them again on cancel.
			bannerView.setVisibility(View.GONE);
			adContainer.setVisibility(View.GONE);
			bannerView.setListener(new AdCallbackListener(this, bannerView));
		}
	}
}
