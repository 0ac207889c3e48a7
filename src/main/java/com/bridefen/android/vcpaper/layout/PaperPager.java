/*
 * Builds a swipeable slideshow for an Interaction, with one empty AbsoluteLayout per page.
 * showPage fills a page on demand with a single picture from that page's first picture-typed
 * element. PageChangeListener updates currentPage and previousPage, fills neighbours after each
 * settle and may post ScrollRunnable to step the host SwipeElement. createView must run before
 * showPage or scrollToOffset, because it sets pageLayouts, pageCount and viewPager.
 */
package com.bridefen.android.vcpaper.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.bridefen.android.models.ArticleContent;
import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.layout.SwipeElement;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.model.Interaction;
import com.bridefen.android.reader.model.Section;
import com.bridefen.android.reader.util.PageAdapter;
import com.bridefen.android.reader.view.CirclePageIndicator;
import com.bridefen.android.reader.view.ImageView;
import com.bridefen.android.reader.view.PageIndicator;
import com.bridefen.android.vcpaper.FavoriteStore;
import com.bridefen.android.vcpaper.NewsContentViews;
import com.bridefen.android.vcpaper.PaperParser;
import com.bridefen.android.vcpaper.content.ArticleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperPager {
	
	protected int currentPage;
	protected int previousPage;
	public ViewPager viewPager;
	public PageIndicator pageIndicator;
	/**
	 * The listener is created during field initialisation, holding this pager, and is attached
	 * through the indicator in createView.
	 */
	public OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	private List pageLayouts;
	Interaction pageData;
	private LayoutData renderContext;
	private Caption renderParams;
	SwipeElement layoutHost;
	Handler autoHandler;
	public int pageCount;
	public boolean userScrolling;
	Context context;
	
	public View createView(SwipeElement swipeLayout, Interaction		SwipeView, Context context
			, LayoutData data, Caption renderParams, AbsoluteLayout.LayoutParams layoutParams) {
		layoutHost = swipeLayout;
		this.context = context;
		renderContext=data;
		this.renderParams=renderParams;
		pageData = SwipeView;
		viewPager = new ViewPager(context);
		pageLayouts = new ArrayList();
		pageCount = SwipeView.getPages().size();
		// Pages start empty. Only the current and next pages are filled here; the rest are filled
		// as PageChangeListener reaches them.
		for (int i=0;i<pageCount;i++) {
			com.bridefen.android.reader.view.AbsoluteLayout pageLayout = new com.bridefen.android.reader.view.AbsoluteLayout(context);
			pageLayouts.add(pageLayout);
		}
		showPage(currentPage);
		showPage(currentPage+1);
		viewPager.setAdapter(new PageAdapter(pageLayouts));
		pageIndicator = new CirclePageIndicator(context);
		pageIndicator.setViewPager(viewPager);
		pageIndicator.setOnPageChangeListener(pageChangeListener);
		// Auto play starts only when the data is enabled and has a positive duration, which is
		// used as the message delay in milliseconds.
		if (SwipeView.isEnabled() && SwipeView.getDuration() > 0)
			startAutoPlay();
     return viewPager;
	}
	
	@SuppressWarnings("deprecation")
	private ImageView buildSlotImage(Context context, LayoutData data, ArticleInfo slot, 
			Caption renderParams, ImageElement element) {
		ImageView icon = new ImageView(context);
		// The slot's first video entry is read as a 1-based article position, so "3" gives 2. A
		// missing entry, non-numeric text or "0" leaves -1, and null is returned.
		int position = -1;
		if (slot.getVideos().size() > 0) {
			int added = -1;
			try {
				added = Integer.parseInt((String)slot.getVideos().get(0));
				position = added - 1;
			} catch (NumberFormatException e) {
			} catch (Exception e) {
			}
		}
		if ( position == -1 )
		{
			return null;
		}
		ArticleContent content = data.getChannelItem(position, slot.getTitle());
        NewsContentViews itemViews=null;
        // This is the same two-level cache PaperBlockView uses, keyed here by slot title and
        // position.
        if(!FavoriteStore.getContentViewCache().containsKey(slot.getTitle())){
        	Map<Integer, NewsContentViews> cachedContentView=new HashMap<Integer, NewsContentViews>();
        	itemViews=new NewsContentViews();
        	cachedContentView.put(position, itemViews);
        	FavoriteStore.getContentViewCache().put(slot.getTitle(), cachedContentView);
        }else{
        	//此慢卡已经存在:
        	Map<Integer, NewsContentViews> cachedContentView=(Map<Integer, NewsContentViews>)FavoriteStore.getContentViewCache().get(slot.getTitle());
        	//判断当前页码记录是否存在
        	if(cachedContentView.containsKey(position)){
        		itemViews=cachedContentView.get(position);
        	}else{
        		itemViews=new NewsContentViews();
        		cachedContentView.put(position, itemViews);
        	}
        }
        Section section = new Section();
		// Without content or a picture URL, the slot position becomes 0 and the image source is
		// empty. Otherwise the slot holds the content id and the section holds the picture URL.
		if ( content == null || content.getPictureUrl() == null)
		{
			slot.setPosition(0);
			section.setTitle("");
		}
		else {
			slot.setPosition(content.getId());
			section.setTitle(content.getPictureUrl());
		}
		section.setX(element.getMarginLeft());
		section.setY(element.getMarginTop());
		section.setWidth(element.getWidth());
		section.setHeight(element.getHeight());
		section.setSubtitle(element.getAlt());
		section.setScene(slot);
		PaperImgLayoutItem item = new PaperImgLayoutItem(section);
		item.setImageView(icon);
		item.loadImage(context, null, data, renderParams);
		//将图片缓存到父框架
        itemViews.setImageView(icon);
		bindSlotListeners(context, icon, data, position, slot);
		return icon;
	}
	
	public void scrollToOffset(int offset, boolean userScrolling) {
		this.userScrolling = userScrolling;
		// A target outside 0..pageCount-1 is ignored, for example offset -1 on page 0, but
		// userScrolling is still updated.
		if (currentPage+offset>=0 && currentPage+offset<pageCount)
			viewPager.setCurrentItem(currentPage+offset);	
	}

	
	private void bindSlotListeners(Context context, ImageView icon, LayoutData data, int position, ArticleInfo slot) {
		
		icon.setOnTouchListener(new PaperTouchListener(this, context));
		icon.setOnClickListener(new PaperItemClickListener(this, context, data, slot, position));
		
	}
	
	
	public void showPage(int position) {
		if (position < 0 || position >= pageCount)
			return;
		
		com.bridefen.android.reader.view.AbsoluteLayout pageLayout = (com.bridefen.android.reader.view.AbsoluteLayout) pageLayouts.get(position);

		// A page is built only once; pages that already have children are left as they are.
		if (pageLayout.getChildCount() <= 0) {
			ImageElement element = null;
			for (ImageElement each : pageData.getPages().get(position).getImages())
				if (each.getText().contains("图片")) {
					element = each;
					break;
				}
			if (null == element)
				return;
			PaperParser parser = new PaperParser(element);
			ArticleInfo slot = parser.parse();
			// An empty parsed title is replaced by the host's default title before the content
			// lookup.
			if (slot.getTitle() == null || slot.getTitle().equalsIgnoreCase(""))
				slot.setTitle(layoutHost.getAttributes().getDefaultTitle());
			 ImageView icon = buildSlotImage(this.context, renderContext, slot, renderParams, element); 
			// buildSlotImage may return null, and then nothing is added.
			if (icon != null)
				pageLayout.addView(icon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			
		}
	}
	
	public void startAutoPlay() {
		autoHandler = new PaperSwitchHandler(this);
		// Message code 0 is sent to PaperSwitchHandler after the data's duration.
		Message message = autoHandler.obtainMessage(0);
		autoHandler.sendMessageDelayed(message, pageData.getDuration());
	}

}
