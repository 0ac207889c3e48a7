/*
 * Shows an Interaction as a swipeable set of pages. showIn adds a touch view covering the model's
 * start and end values, then, by two flags, either a PagerHost placed over the first page's first
 * section or a PaperPager placed over a marked image, each with a 10-pixel page indicator, plus
 * one SwipePageElement per page. Flings on the touch view go through a GestureDetector into
 * navigate with an offset of 1 or -1; navigate moves currentIndex to the neighbouring page's
 * rotation value, stops playing media, and removes then re-shows every page's views. Calls from a
 * pager's own listener pass flag true, and only calls with flag false scroll the embedded pager.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.model.Interaction;
import com.bridefen.android.reader.model.Page;
import com.bridefen.android.reader.model.PageNode;
import com.bridefen.android.reader.util.MediaController;
import com.bridefen.android.reader.view.AbsoluteLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SwipeElement extends PageItem implements GestureDetector.OnGestureListener,
		View.OnTouchListener {
	/**
	 * Incremented in navigate only when the context is a Reader.
	 */
	private int switchCount;
	/**
	 * Created only in page mode, and only when a marked image is found on the first page.
	 */
	public com.bridefen.android.vcpaper.layout.PaperPager pagePlayer;
	/**
	 * Both indices hold page rotation values, matched against each item's page in navigate, not
	 * positions in items.
	 */
	private int previousIndex = 0;
	private int currentIndex = 0;
	private Context context = null;
	private AbsoluteLayout layout = null;
	private LayoutData listener = null;
	private Caption pageInfo = null;
	private GestureDetector gestureDetector;
	private PagerHost mediaHost;
	private PageNode attributes;
	/**
	 * showIn tests hostEnabled first, so with both set only the PagerHost branch runs; with
	 * neither set only the touch view is added and items stays null.
	 */
	private boolean hostEnabled=false,pageEnabled=false;
	private Interaction model = null;
	/**
	 * Filled by showIn in one of the enabled modes; navigate and reloadItems iterate it.
	 */
	private List items = null;

	public SwipeElement(Interaction swipe) {
		model = swipe;
	}

	@Override
	public boolean showIn(Context context, AbsoluteLayout layout,
			LayoutData listener, Caption caption) {
		if (model == null)
			return false;

		this.context = context;
		this.layout = layout;
		this.listener = listener;
		this.pageInfo = caption;

		// lp is reused for the pager area; lp1 is a strip 10 high along its bottom edge, e.g. lp
		// y=100, height=300 gives lp1 at y=390 with the same x and width.
		android.widget.AbsoluteLayout.LayoutParams lp, lp1;

		ImageView view = new ImageView(context);
		// This view receives the touches that drive onTouch and, through the detector, onFling.
		view.setOnTouchListener(this);
		view.setLongClickable(true);
		gestureDetector = new GestureDetector(this);
		lp = this.createLayoutParams(listener, model.getStartX(),
				model.getStartY(), model.getEndX(), model.getEndY());
		layout.addView(view, lp);
		if(isHostEnabled()){
		if (model.getPages().size() > 0) {
			if (items == null) {
				items = new ArrayList();
			}
			// Starting index is the first page's rotation value, matching how navigate compares
			// indices.
			currentIndex=model.getPages().get(0).getRotation();
			for (Iterator it = this.model.getPages().iterator(); it.hasNext();) {
				Page page = (Page) it.next();

				SwipePageElement pageItem = new SwipePageElement(page,this);
				pageItem.showIn(context, layout, listener, caption);
				items.add(pageItem);
			}
		}
			// The get(0) calls below need at least one page with at least one section, whatever
			// the size check above found.
			mediaHost = new PagerHost();
			lp = this.createLayoutParams(listener,
					model.getPages().get(0).getSections().get(0)
							.getX(),
					model.getPages().get(0).getSections().get(0)
							.getY(),
					model.getPages().get(0).getSections().get(0)
							.getWidth(),
					model.getPages().get(0).getSections().get(0)
							.getHeight());
			layout.addView(
					mediaHost.createView(this, model, context, listener,
							caption,lp), lp);

			lp1 = new android.widget.AbsoluteLayout.LayoutParams(lp.width, 10, lp.x, lp.y
					+ lp.height - 10);
			layout.addView((View) mediaHost.pageIndicator, lp1);
		}else if (isPageEnabled()) {
			ImageElement image = null;
			for (Iterator it = this.model.getPages().get(0).getImages()
					.iterator(); it.hasNext();) {
				ImageElement element = (ImageElement) it.next();
				if (element.getText().contains("图片")) {
					image = element;
					break;
				}
			}
			if (image != null) {
				lp = this.createLayoutParams(listener, image.getMarginLeft(),
						image.getMarginTop(), image.getWidth(),
						image.getHeight());
				pagePlayer = new com.bridefen.android.vcpaper.layout.PaperPager();
				layout.addView(
						pagePlayer.createView(this, model, context, listener,
								caption,lp), lp );
				lp1 = new android.widget.AbsoluteLayout.LayoutParams(lp.width, 10, lp.x, lp.y
						+ lp.height - 10);
				layout.addView((View) pagePlayer.pageIndicator, lp1);
			}
			// In this mode the page items are built after the pager; in host mode they are built
			// before it.
			if (model.getPages().size() > 0) {
				if (items == null) {
					items = new ArrayList();
				}
				currentIndex=model.getPages().get(0).getRotation();
				for (Iterator it = this.model.getPages().iterator(); it.hasNext();) {
					Page page = (Page) it.next();

					SwipePageElement pageItem = new SwipePageElement(page,this);
					pageItem.showIn(context, layout, listener, caption);
					items.add(pageItem);
				}
			}

		}
		return true;

	}

	/**
	 * Does navigate's stop, remove and re-show cycle without changing the index; needs items built
	 * by showIn.
	 */
	public void reloadItems() {
		for (Iterator it = this.items.iterator(); it.hasNext();) {
			SwipePageElement pageItem = (SwipePageElement) it.next();
			if (pageItem.player!=null&&pageItem.player.mediaPlayer.isPlaying()) {
				pageItem.player.stop();
				MediaController.pendingPlayers.remove(pageItem.player);
			}
			pageItem.removeViews(context, layout, listener, pageInfo);
		}
		for (Iterator it = this.items.iterator(); it.hasNext();) {
			SwipePageElement pageItem = (SwipePageElement) it.next();
			pageItem.showViews(context, layout, listener, pageInfo);
		}
		layout.invalidate();
	}

	/**
	 * Returns true only when the page actually changed. Edges do not wrap: offset > 0 at the last
	 * item or offset < 0 at the first returns false. Example with 4 items and currentIndex
	 * matching position 2: offset 1 selects position 3, offset -1 selects position 1. Adding size
	 * before the modulo keeps the dividend non-negative when a negative offset is larger than i.
	 * If no item's rotation matches currentIndex, nothing changes and false is returned.
	 */
	public boolean navigate(int offset, boolean flag) {
		if (model == null||
				(model.getPages() == null)
				|| model.getPages().size()<1)
			return false;

	int size=	model.getPages().size();
		// A single page has nowhere to move.
		if(size==1){
			return false;
		}
		previousIndex = currentIndex;
		for (int i = 0; i < items.size(); i++) {
			if (((SwipePageElement) items.get(i)).getPage().getRotation() == previousIndex) {

				if (offset > 0 && i == items.size() - 1)
					return false;
				else if (offset < 0 && i == 0)
					return false;

				currentIndex = ((SwipePageElement) items
						.get((i + offset + size) % size)).getPage().getRotation();
				break;
			}
		}
		if(previousIndex!=currentIndex){//若切换后的页面与切换前的页面不一样，才执行内容更新操作
			
		// Inside the reader a switch first stops the reader's media and closes its popups.
		if(context instanceof Reader){
			Reader vreader=(Reader)context;
			vreader.stopMedia();
			vreader.closePopups();
			switchCount++;
		}
		
		for (Iterator it = this.items.iterator(); it.hasNext();) {
			SwipePageElement pageItem = (SwipePageElement) it.next();
			// Playing players are stopped and taken out of MediaController.pendingPlayers before
			// their views are removed.
			if (pageItem.player!=null&&pageItem.player.mediaPlayer.isPlaying()) {
				pageItem.player.stop();
				MediaController.pendingPlayers.remove(pageItem.player);
			}
			pageItem.removeViews(context, layout, listener, pageInfo);
		}
		for (Iterator it = this.items.iterator(); it.hasNext();) {
			SwipePageElement pageItem = (SwipePageElement) it.next();
			pageItem.showViews(context, layout, listener, pageInfo);
		}
		// Forces a redraw after the views were swapped.
		layout.invalidate();

			// flag false means the move came from a fling on this element, so the embedded pager
			// is scrolled by the same offset; flag true means the pager already moved.
			if (isHostEnabled() && !flag) {
				mediaHost.scrollToOffset(offset, flag);
			}
			if (isPageEnabled() && !flag) {
				pagePlayer.scrollToOffset(offset, flag);
			}
		
		return true;
		}
		return false;
	}

	public Interaction getModel() {
		return model;
	}

	public Context getContext() {
		return context;
	}

	public AbsoluteLayout getLayout() {
		return layout;
	}

	public LayoutData getListener() {
		return listener;
	}

	public void setListener(LayoutData listener) {
		this.listener = listener;
	}

	public Caption getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(Caption pageInfo) {
		this.pageInfo = pageInfo;
	}

	public int getPreviousIndex() {
		return previousIndex;
	}

	public void setPreviousIndex(int previousIndex) {
		this.previousIndex = previousIndex;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	/**
	 * While a finger is down, the reader's page and scroll containers may not intercept and their
	 * paging is off. On UP or CANCEL paging is turned back on unless the current chapter's type is
	 * "Application/x-BrideFen-Hidden", in which case it stays off. A NullPointerException anywhere
	 * here is swallowed, and true is always returned so the rest of the gesture comes here.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Reader vreader=null;

		try {

			if (context instanceof Reader) {
				vreader = (Reader) context;
			}
			if (vreader != null) {
				vreader.pageContainer.requestDisallowInterceptTouchEvent(true);
				vreader.scrollContainer.requestDisallowInterceptTouchEvent(true);
				vreader.scrollContainer.setPagingEnabled(false);
				vreader.pageContainer.setPagingEnabled(false);
			}
			if (!vreader.currentChapter.getType().equalsIgnoreCase("Application/x-BrideFen-Hidden")
					&& (event.getAction() == MotionEvent.ACTION_CANCEL || event
							.getAction() == MotionEvent.ACTION_UP)) {
				vreader.scrollContainer.setPagingEnabled(true);
				vreader.pageContainer.setPagingEnabled(true);
			}

			gestureDetector.onTouchEvent(event);

		} catch (NullPointerException e) {
		}
		return true;
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Horizontal target needs more than 10 px of raw x movement and more x than y movement; a
		// fling to the right goes back (-1), to the left forward (+1). Example: x 300 to 100 with
		// 20 px of y change gives navigate(1, false). The vertical case works the same on y, with
		// a downward fling going back; any other target is ignored.
		if ("horizontal".equals(model.getTarget())
				&& Math.abs(e2.getRawX() - e1.getRawX()) > 10.0f
				&& Math.abs(e2.getRawX() - e1.getRawX()) > Math.abs(e2
						.getRawY() - e1.getRawY())) {
			this.navigate((e2.getRawX() > e1.getRawX() ? -1 : 1), false);
		} else if ("vertical".equals(model.getTarget())
				&& Math.abs(e2.getRawY() - e1.getRawY()) > 10.0f
				&& Math.abs(e2.getRawY() - e1.getRawY()) > Math.abs(e2
						.getRawX() - e1.getRawX())) {
			this.navigate((e2.getRawY() > e1.getRawY() ? -1 : 1), false);
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

	public void setSwitchCount(int switchCount) {
		this.switchCount = switchCount;
	}

	public int getSwitchCount() {
		return switchCount;
	}

	public PageNode getAttributes() {
		return attributes;
	}

	public void setAttributes(PageNode attributes) {
		this.attributes = attributes;
	}

	public boolean isHostEnabled() {
		return hostEnabled;
	}

	/**
	 * Must be set before showIn, which builds the pager only for the flag set at that time;
	 * navigate also reads it to decide which pager to scroll.
	 */
	public void setHostEnabled(boolean hostEnabled) {
		this.hostEnabled = hostEnabled;
	}

	public boolean isPageEnabled() {
		return pageEnabled;
	}

	public void setPageEnabled(boolean pageEnabled) {
		this.pageEnabled = pageEnabled;
	}
}
