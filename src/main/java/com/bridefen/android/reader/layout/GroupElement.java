/*
 * Shows a group of pages from an Interaction model and lets one be selected or toggled off. showIn
 * builds and shows one PageElement per model page and marks the target index as current.
 * selectPage stops all media, then either hides every child when the same index is chosen again,
 * or, for a new index, removes and re-shows every child's views and records it as current. The
 * context, layout, listener and caption saved by showIn are reused by selectPage, so showIn must
 * run first.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;

import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.Interaction;
import com.bridefen.android.reader.model.Page;
import com.bridefen.android.reader.model.PageNode;
import com.bridefen.android.reader.util.MediaController;
import com.bridefen.android.reader.view.AbsoluteLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupElement extends PageItem {
	private Context context = null;
	private AbsoluteLayout layout = null;
	private LayoutData listener = null;
	private Caption pageInfo = null;

	/**
	 * Index of the shown page; -1 after selecting the shown index again hides the group.
	 */
	private int currentIndex = -1;
	/**
	 * Starts as the first page's rotation value, so indices here are rotation values, not list
	 * positions.
	 */
	private int targetIndex = 0;
	private List children = null;
	private int switchCount;
	private PageNode attributes;

	private Interaction model = null;

	public GroupElement(Interaction swipe) {
		model = swipe;
		// Requires the model to have at least one page; get(0) throws otherwise.
		targetIndex=model.getPages().get(0).getRotation();
	}

	public boolean isMultiple(){
		return !"multiple".equals(model.getMode());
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
		if (model.getPages() != null && model.getPages().size() > 0) {
			// The list is created once; each showIn call appends one PageElement per page to it.
			if (children == null) {
				children = new ArrayList();
			}
			// Set before the children are built, and each child is constructed with this group.
			currentIndex=targetIndex;
			for (Iterator it = this.model.getPages().iterator(); it.hasNext();) {
				Page page = (Page) it.next();

				PageElement pageItem = new PageElement(page,this);
				pageItem.showIn(context, layout, listener, caption);
				children.add(pageItem);
			}
		}
		return true;

	}

	/**
	 * Toggle example: with currentIndex 2, selectPage(2) removes all child views and sets
	 * currentIndex to -1; a second selectPage(2) finds -1 != 2, re-shows the children and sets
	 * currentIndex back to 2. Returns false when there is no model or showIn has not built the
	 * children.
	 */
	public boolean selectPage(int index) {
		if (model == null)
			return false;
		targetIndex=index;
		if (children != null) {
			Reader vreader=null;
			if(context!=null&&context instanceof Reader){
				vreader=(Reader)context;
			}
			 MediaController mediaController=MediaController.getInstance();
				 
			// Media is stopped on every call, including the toggle-off case.
			mediaController.stopAll() ;
			
			if (currentIndex == targetIndex) {
				for (Iterator it = this.children.iterator(); it.hasNext();) {
					PageElement pageItem = (PageElement) it.next();
					pageItem.removeViews(context, layout, listener, pageInfo);
				}
				currentIndex = -1;
				return true;
			}
			
			// Reader media, popups and the switch count are only touched when the context is a
			// Reader, so switchCount counts switches made inside the reader.
			if(vreader!=null){
				vreader.stopMedia();
				vreader.closePopups();
				switchCount++;
			}
			
			// Every child's views are removed before any are shown again, so showViews runs on an
			// emptied set.
			for (Iterator it = this.children.iterator(); it.hasNext();) {
				PageElement pageItem = (PageElement) it.next();
				pageItem.removeViews(context, layout, listener, pageInfo);
			}
			for (Iterator it = this.children.iterator(); it.hasNext();) {
				PageElement pageItem = (PageElement) it.next();
				pageItem.showViews(context, layout, listener, pageInfo);
			}
			currentIndex = targetIndex;
			return true;
		}
		return false;

	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	
	public int getTargetIndex() {
		return targetIndex;
	}

	public void setTargetIndex(int targetIndex) {
		this.targetIndex = targetIndex;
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

	public int getSwitchCount() {
		return switchCount;
	}

	public void setSwitchCount(int switchCount) {
		this.switchCount = switchCount;
	}

	public PageNode getAttributes() {
		return attributes;
	}

	public void setAttributes(PageNode attributes) {
		this.attributes = attributes;
	}
}
