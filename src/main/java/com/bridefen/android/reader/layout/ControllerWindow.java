/*
 * Drives the reader's bottom control drawer. The constructor looks up views in the Activity
 * layout, attaches listener objects that each keep a reference back to this controller, and picks
 * portrait or landscape sizing. When the drawer opens, DrawerOpenListener calls initPageSeekBar or
 * setupThumbnails, which fill the thumbnail gallery and the page seek bar from LayoutData and the
 * Reader's current page. The gallery and seek bar listeners then read and write the shared fields
 * pageCount, currentPage, titleView and pageSeekBar. The executor is shut down on drawer close, on
 * exit and in startDelayedRefresh, and replaced on the next open.
 */
package com.bridefen.android.reader.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.common.BitmapCache;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.mainfile.ReaderFlags;
import com.bridefen.android.reader.mainfile.ReaderManager;
import com.bridefen.android.reader.model.Tag;
import com.bridefen.android.reader.view.MultiDirectionSlidingDrawer;
import com.bridefen.android.reader.view.MyGallery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The listener classes in this package read and write the non-private fields directly, so renaming
 * or hiding those fields breaks the listeners.
 */
public class ControllerWindow{
	
	static String TAG="ControllerWindow";
	
	// 底部容器drawer
	public MultiDirectionSlidingDrawer drawer;
	
	private List menuViews;

	// 宽度
	private int screenWidth;
	
	// 高度
	private int screenHeight;
	
	// 缩略图宽度
	int thumbWidth;
	
	// 横向缩略图Gallery
	MyGallery thumbsGallery;
	
    // 页面控制SeekBar
	SeekBar pageSeekBar;
	
	// 目录列表
	private ListView catalogueList;	
	
	/**
	 * Size of the current item's page list, set only by initPageSeekBar. It stays 0 until that
	 * runs, and GalleryItemSelectedListener treats any index at or past it as the end page.
	 */
	int pageCount;
	
	int currentPage;
	
	// 底部view的容器
	FrameLayout contentLayout;
	
	// drawer 打开顶部的layout
	LinearLayout handleLayout;
	
	// 底部目录layout
	LinearLayout listLayout;
	
	//底部缩略图layout
	LinearLayout galleryLayout;
	
	// 阅读器
	Reader reader;
	
	// 章节或页标题栏
	TextView titleView;
	
	// 线程池
	ExecutorService executor = Executors.newSingleThreadExecutor();
	
	// 是否竖版
	private boolean isPortrait;
	
	Context context;
	
	LayoutData readerInfo;

	// 点击的缩略图页标题
	String pendingTitle;
	
	/**
	 * context must be an Activity, because every view lookup casts it. reader is set only when
	 * context is also a Reader, and initPageSeekBar, setupThumbnails and the exit listener all
	 * dereference reader.
	 */
	public ControllerWindow(final Context context,final LayoutData siv){
		
		this.context = context;
		this.readerInfo = siv;
		// 上下布局控制类
		drawer=(MultiDirectionSlidingDrawer)((Activity)context).findViewById(R.id.drawer);
		
		// 阅读器
		if(context instanceof Reader){
			reader=(Reader)context;
		}
		
		// 手机宽，高
		screenWidth = siv.getStartIndex();
		// The start and end indices are stored as width and height; the seek bar below gets 90% of
		// the width, truncated, so 1280 gives 1152.
		screenHeight= siv.getEndIndex();
		
		// 创建gallery
		thumbsGallery = (MyGallery)((Activity) context).findViewById(R.id.thumbs_gallery);
		
		// 创建listview
		catalogueList = (ListView)((Activity) context).findViewById(R.id.listview);
		
		// 菜单view集合
		menuViews = new ArrayList();
		
		// 底部框架容器
		contentLayout = (FrameLayout)((Activity)context).findViewById(R.id.vc_reader_config_menu_content_layout);
		
		//标题栏
		titleView = (TextView)((Activity)context).findViewById(R.id.title_textview);
	
		// 创建下方页面seekbar
		pageSeekBar=(SeekBar)((Activity)context).findViewById(R.id.thumbs_seekbar);
		// 设置seekbar宽度
		pageSeekBar.getLayoutParams().width = (int) (screenWidth * 0.9);
		
		// 获取上方打开drawer按钮的layout
		handleLayout = (LinearLayout)((Activity)context).findViewById(R.id.handle);
		
		// 获取上方打开drawer按钮的imageview
		ImageView arrowImageView = (ImageView)((Activity)context).findViewById(R.id.handle_image);
		
		// 退出按钮
		Button exitView = (Button)((Activity)context).findViewById(R.id.vc_reader_exit);
		
		// 底部显示切换控件
		final ControllerWindowDisplay exitPad = (ControllerWindowDisplay)((Activity)context).findViewById(R.id.vc_reader_config_menu_display);
		
		// 阅读模式控制器
		ReaderModeHandler mHandler = new ReaderModeHandler(this);
		
		exitPad.setListener(mHandler);

		// 分享按钮
		Button shareView = (Button)((Activity)context).findViewById(R.id.vc_reader_share);
		
		// The share button is only hidden; it still receives its click listener below.
		if(!ReaderFlags.shareEnabled){
			shareView.setVisibility(View.GONE);
		}
		
		// 返回按钮
		Button backView = (Button)((Activity)context).findViewById(R.id.vc_reader_back);
		
		// 目录按钮
		Button catalogueView = (Button)((Activity)context).findViewById(R.id.vc_reader_catalogue);
		
		// 缩略图 layout
		galleryLayout = (LinearLayout)((Activity)context).findViewById(R.id.vc_reader_config_menu_gallerylayout);
		// 目录layout
		listLayout=(LinearLayout)((Activity)context).findViewById(R.id.vc_reader_config_menu_listlayout);
		// The catalogue layout starts hidden; DrawerOpenListener later asks the display widget to
		// show either the thumbs or the list.
		listLayout.setVisibility(View.GONE);

		final LinearLayout content = (LinearLayout)((Activity)context).findViewById(R.id.content);
		
		// 底部点击事件，此处为空
		content.setOnClickListener(new ContentClickListener(this));
		
		// The close and open listeners receive the arrow image so they can swap its icon; the open
		// listener also keeps siv to pass into the setup methods.
		drawer.setOnDrawerCloseListener(new DrawerCloseListener(this, arrowImageView, context));

		drawer.setOnDrawerOpenListener(new DrawerOpenListener(this, context, arrowImageView,
				exitPad, siv));

		// More columns than rows counts as landscape here; equal counts count as portrait.
		if (siv.getColumnCount() > siv.getRowCount()){
			isPortrait = false;
		}else{
			isPortrait = true;
		}

		// 退出按钮的点击监听
		exitView.setOnClickListener(new ExitReaderClickListener(this));

		// 返回按钮的点击监听
		backView.setOnClickListener(new ExitClickListener(this));

		// 分享按钮的点击监听
		shareView.setOnClickListener(new ShareDialogClickListener(this, context));
		
		// 目录按钮的点击监听
		catalogueView.setOnClickListener(new ShareItemClickListener(this, context, siv));

		// 横版
		if (!isPortrait) {
			// 设置横向Gallery的左右间距
			thumbsGallery.setSpacing(0);
			// Landscape uses a quarter of the start index with no spacing, e.g. 1280 gives 320.
			thumbWidth = (siv.getStartIndex())/4;
		// 竖版
		} else {
			thumbsGallery.setSpacing(10);
			// Portrait subtracts 40 before dividing, e.g. 800 gives (800-40)/4 = 190.
			thumbWidth = (siv.getStartIndex()-40) / 4;
		}
	}

	/**
	 * Called from DrawerOpenListener in horizontal mode; it rebuilds the gallery through
	 * setupThumbnails first and then sizes the seek bar to the page list.
	 */
	final void initPageSeekBar(final Context context,
			final LayoutData layoutInfo) {
		this.pageCount = layoutInfo.getCurrentItem().getPages().size();//获取分页数目
		
		this.setupThumbnails(context, layoutInfo);//生成底部缩略图
		
		int current=this.reader.getCurrentPage();
		
		//生成底部章节SeekBar条
		int seekbarTotal=this.pageCount;
		// Chapter mode adds one seek bar position past the last page, so with 10 pages the max
		// becomes 10 instead of 9, matching the index GalleryItemSelectedListener treats as the
		// end page.
		if(ReaderManager.chapterMode){
			seekbarTotal++;
		}
		menuViews.add(titleView);
		
		// seekbar设置最大值
		this.pageSeekBar.setMax(seekbarTotal-1);
		// 设置当前位置
		this.pageSeekBar.setProgress(current);
		
		menuViews.add(this.pageSeekBar);
		
		//设置监听，seekbar变化，调用gallery移动
		this.pageSeekBar.setOnSeekBarChangeListener(new PageSeekBarListener(this, context, layoutInfo));


	}

	/**
	 * Fills the catalogue with bookmark titles and sizes it from the start index: half on a phone;
	 * on a pad, 0.3 in landscape (more columns than rows) and 0.4 otherwise, so 1280 on a
	 * landscape pad gives 384.
	 */
	final void setupCatalogueList(final Context context,
			final LayoutData layoutInfo) {
		// 关闭滚动缓存
		this.catalogueList.setScrollingCacheEnabled(false);
		// 设置列表宽度
		if (ReaderFlags.isPhone) {
			this.catalogueList.setAdapter(new ArrayAdapter(context, R.layout.list_item_phone, this.getBookmarkTitles(layoutInfo)));
			this.catalogueList.getLayoutParams().width = (int)(layoutInfo.getStartIndex() * 0.5);
		} else {
			this.catalogueList.setAdapter(new ArrayAdapter(context, R.layout.list_item_pad,this.getBookmarkTitles(layoutInfo)));
			if(layoutInfo.getColumnCount()>layoutInfo.getRowCount()){//横
				this.catalogueList.getLayoutParams().width = (int)(layoutInfo.getStartIndex() * 0.3);
			}else{
				this.catalogueList.getLayoutParams().width = (int)(layoutInfo	.getStartIndex()  * 0.4);
			}
		}
				
				
		// listview点击监听
		this.catalogueList.setOnItemClickListener(new PageItemClickListener(this, layoutInfo));
		
		// An alpha of 128 out of 255 makes the list background about half transparent.
		this.catalogueList.setBackgroundColor(Color.argb(128, 56, 56, 67));
		
	}

	/**
	 * Shuts down the executor, then starts a UiPostThread that hands PageJumpRunnable to the UI
	 * thread, where the drawer is closed and the reader jumps if the drawer is shown. An exception
	 * while starting is logged, not thrown.
	 */
	final void startDelayedRefresh(final Context context,	final LayoutData layoutInfo) {
		this.executor.shutdown();
		try {
			// 启动线程，在UI线程中关闭drawer并跳转
			(new UiPostThread(this, context, layoutInfo)).start();
		} catch (final Exception e) {
			Log.v(TAG, e.getMessage());
		}
	}

	/**
	 * Sets a new PageAdapter, selects and records the reader's current page, and asks BitmapCache
	 * to purge entries not ending with the current chapter's file id. Only then does it attach the
	 * selection listener.
	 */
	final void setupThumbnails(final Context context,final LayoutData layoutInfo) {
		this.thumbsGallery.setAdapter(new PageAdapter(this, context,layoutInfo));		
		// 设置gallery当前位置并加载内容
		this.thumbsGallery.setSelection(this.reader.getCurrentPage());
		//当前页码
		currentPage=this.reader.getCurrentPage();
		// 加载缩略图时，purge去掉此章节文件id以外的图片的cache
		BitmapCache.getInstance().purgeNotEndingWith(this.reader.currentChapter.getFileId());
		// gallery滑动切换监听事件
		this.thumbsGallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this, context,layoutInfo));
		
	}

	/**
	 * Maps each bookmark Tag to its value, in list order; an empty bookmark list gives an empty
	 * catalogue.
	 */
	private List getBookmarkTitles(LayoutData layoutInfo) {
		List tags = layoutInfo.getBookmarks();
		List titles = new ArrayList();

		for (int j = 0; j < tags.size(); ++j) {
			titles.add(((Tag) tags.get(j)).getValue());
		}
		return titles;
	}

	/**
	 * Builds one thumbnail image. Its background comes from endPageImageType: 1 gives read_end,
	 * while 0 and any other value give landscape. The image is sized by orientation and device,
	 * added to main, and main is then added to container. container must be a ViewGroup and main
	 * must have no parent, or the cast or addView throws.
	 */
	final void addThumbnail(final View container, final LinearLayout main,final LayoutData layoutInfo) {

		com.bridefen.android.reader.view.ImageView image = new com.bridefen.android.reader.view.ImageView(context);
		switch(ReaderFlags.endPageImageType){
		case 0:
			image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.landscape));
			break;
		case 1:
			image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.read_end));
			break;
		default:
			image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.landscape));
			break;
		}
		
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setOnClickListener(new ThumbClickListener(this));

		if (isPortrait) {
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(224,168);
			param.topMargin=15;
			image.setLayoutParams(param);
		} else {
			if (ReaderFlags.isPhone) {
				image.setLayoutParams(new Gallery.LayoutParams(150, 200));
			} else {
				image.setLayoutParams(new Gallery.LayoutParams(168, 224));
			}
		}
		final LinearLayout sub = main;
		sub.addView(image);
		((ViewGroup) container).addView(sub);
		if (isPortrait) {
			container.setLayoutParams(new Gallery.LayoutParams(250, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			if (ReaderFlags.isPhone) {
				container.setLayoutParams(new Gallery.LayoutParams(150, ViewGroup.LayoutParams.MATCH_PARENT));
			} else {
				container.setLayoutParams(new Gallery.LayoutParams(210, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		}

	}
}
