/*
 * Holds one group's ordered page hrefs with a done flag per href, and picks the next unfinished
 * page within it. Manifest adds pages while building, calls nextPage to choose work and calls
 * markDone as pages finish. markDone caches whether all pages are done, and countUnfinished
 * returns 0 once that cache is true.
 */
package com.bridefen.android.online.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PageGroup implements Serializable {

	private static final long serialVersionUID = -4571847150590333202L;

	private boolean complete = false;

	/**
	 * Order gives subpage positions; a repeated href appears twice here but shares one flag.
	 */
	private List pages = new ArrayList();

	// page<String> = page.boolean
	private Hashtable pageDone = new Hashtable();

	public int getPageCount() {
		return pages.size();
	}
	
	public int  countUnfinished(){
		int count=0;
		if(!complete){
			for(Iterator it=pageDone.entrySet().iterator();it.hasNext();){
				Map.Entry entry=(Map.Entry)it.next();
				if((Boolean)entry.getValue()==false){
					count++;
				}
			}
		}
		return count;
	}

	public void reset() {
	}

	public void addPage(String page) {
		pages.add(page);
		pageDone.put(page, Boolean.valueOf(false));
	}

	/**
	 * Example with pages [a, b, c]: subpage -1 or 0 gives a, 1 gives b, and 2 or more gives c.
	 */
	public String pageFor(Turn turn) {
		String page = null;
		if ((pages.size() == 1) || (turn.getSubPageId() < 0)) {
			page = (String) pages.get(0);
		} else if (pages.size() > turn.getSubPageId() + 1) {
			page = (String) pages.get(turn.getSubPageId());
		} else {
			page = (String) pages.get(pages.size() - 1);
		}
		return page;
	}

	/**
	 * A one-page group returns its page with task index -1 even when done. Going down, it scans
	 * from subPageId to the end, then wraps from 0. Going up, it scans from subPageId (capped at
	 * the last index) down to 0, then forward from subPageId. A null turn means down from 0, and
	 * when all pages are done the token stays null.
	 */
	public PageTarget nextPage(Turn turn) {

		boolean down = true;
		int subPageId = 0;

		if (turn != null) {
			down = turn.isDown();
			subPageId = turn.getSubPageId();
		}

		PageTarget next = new PageTarget();
		int pageCount = this.pages.size();
		if (this.pages.size() == 1) {
			next.setToken((String) this.pages.get(0));
			next.setTaskIndex(-1);
			return next;
		}

		String pageName = null;
		if (down) {

			for (int i = subPageId; i < pageCount; i++) {
				if (!((Boolean) pageDone.get(this.pages.get(i))).booleanValue()) {
					next.setToken((String) this.pages.get(i));
					next.setTaskIndex(i);
					pageName = next.getToken();
					break;
				}
			}
			if ((pageName == null) || ("".equals(pageName))) {
				for (int i = 0; i < subPageId; i++) {
					if (!((Boolean) pageDone.get(this.pages.get(i))).booleanValue()) {
						next.setToken((String) this.pages.get(i));
						next.setTaskIndex(i);
						break;
					}
				}
			}
		} else {
			for (int i = Math.min(subPageId, pageCount - 1); i >= 0; i--) {
				if (!((Boolean) pageDone.get(this.pages.get(i))).booleanValue()) {
					next.setToken((String) this.pages.get(i));
					next.setTaskIndex(i);
					pageName = next.getToken();
					break;
				}
			}
			if ((pageName == null) || ("".equals(pageName))) {
				for (int i = subPageId; i < pageCount; i++) {
					if (!((Boolean) pageDone.get(this.pages.get(i))).booleanValue()) {
						next.setToken((String) this.pages.get(i));
						next.setTaskIndex(i);
						break;
					}
				}
			}
		}
		return next;
	}

	/**
	 * A token not in the group changes no flag, but completion is still recomputed and returned.
	 */
	public boolean markDone(PageTarget next) {
		if ((next != null) && (next.getToken() != null)
				&& (pageDone.containsKey(next.getToken()))) {
			pageDone.put(next.getToken(), Boolean.valueOf(true));
		}
		complete = allDone();
		return complete;
	}

	/**
	 * An empty group counts as done.
	 */
	private boolean allDone() {
		boolean done = true;
		for (Enumeration en = pageDone.elements(); en.hasMoreElements();) {
			Boolean b = (Boolean) en.nextElement();
			if (!b.booleanValue()) {
				done = false;
			}
		}
		return done;
	}
}
