/*
 * Tracks which pages of one content are downloaded and picks the next page to fetch. init must run
 * first: it sets the storage location, then either copies a saved manifest or builds one PageGroup
 * per theme page name plus PageProgress for hidden entries. Every change saves the whole object
 * through OnlineStatusRecorder under "manifest". nextPage walks the groups in the turn's direction
 * and falls back to hidden entries, and percentComplete combines both sources.
 */
package com.bridefen.android.online.models;

import android.annotation.SuppressLint;

import com.bridefen.android.online.loader.OnlineStatusRecorder;
import com.bridefen.android.reader.model.Node;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Manifest implements Serializable {

	private static final long serialVersionUID = 5705966678267153448L;

	private boolean complete = false;
	
	/**
	 * Keys are Integer group positions, while groups uses the same positions as Strings. A group's
	 * flag turns true once all its pages are done.
	 */
	private Hashtable pageFlags = new Hashtable();//Hashtable<Integer, boolean>

	private Hashtable groups = new Hashtable();  //Hashtable<String, PageGroup>

	private PageProgress progress = new PageProgress();

	private String baseDir;

	private int contentId;

	public synchronized void setComplete(boolean complete) {
		this.complete = complete;
		if(this!=null) OnlineStatusRecorder.save(baseDir, contentId,"manifest", this);
	}

	public boolean isComplete() {
		return this.complete;
	}

	@SuppressLint("UseSparseArrays")
	public Manifest() {
	}

	public void init(String baseDir, int contentId,HiddenResourceIndex index) {
		this.contentId = contentId;
		this.baseDir = baseDir;
		loadOrBuild(index);
	}
	
	/**
	 * Copies the saved instance's fields into this object, so later saves store the loaded state
	 * under the same key.
	 */
	private synchronized void loadOrBuild(HiddenResourceIndex index){
		Manifest manifest=(Manifest)OnlineStatusRecorder.load(baseDir, contentId, "manifest");//缓存中获取manifest
		if(manifest!=null){
			this.complete=manifest.complete;
			this.pageFlags=manifest.pageFlags;
			this.groups=manifest.groups;
			this.progress=manifest.progress;
		}
		else{
			buildPages(index);
			if(this!=null) OnlineStatusRecorder.save(baseDir, contentId, "manifest", this);
		}
	}

	/**
	 * Group i comes from theme page name i, and the hidden entries' keys become pages in progress.
	 */
	private void buildPages(HiddenResourceIndex index) {
		List listC = index.getRoot().getTheme().getPageNames();
		if (listC != null) {
			int levelOneSize = listC.size();
			for (int i = 0; i < levelOneSize; i++) buildGroup(index, i, (String) listC.get(i));
		}
		
		progress.initPages(index.getHiddenEntries());
	}

	@SuppressLint("UseValueOf")
	private void buildGroup(HiddenResourceIndex index, int pos, String name) {
		PageGroup pGroup = new PageGroup();
		groups.put(new StringBuilder().append(pos).toString(), pGroup);

		List l = index.getRoot().getNavigation().getNodes();

		Node tNode = (Node) l.get(pos);

		if (!tNode.getName().equals(name)) {

			int levelOneSize = l.size();
			for (int i = 0; i < levelOneSize; i++) {
				// When names differ, the first node with a matching name is found, and the hrefs
				// and children added are taken from that node.
				if (((Node) l.get(i)).getName().equals(name)) {
					pGroup.addPage(((Node) l.get(i)).getHref());
					pageFlags.put(pos, false);
					List subList = ((Node) l.get(i)).getChildren();
					// A node without children contributes only its own href.
					if (subList == null)
						return;
					int subSize = subList.size();
					for (int j = 0; j < subSize; j++)
						pGroup.addPage(((Node) subList.get(j)).getHref());

					break;
				}
			}
		} else {
			pGroup.addPage(tNode.getHref());
			pageFlags.put(pos, false);

			List subList = tNode.getChildren();
			if (subList == null)
				return;
			int subSize = subList.size();
			for (int j = 0; j < subSize; j++)
				pGroup.addPage(((Node) subList.get(j)).getHref());
		}
	}

	/**
	 * The group flag is set true only when markDone reports every page in that group done.
	 */
	public synchronized void markPageDone(PageTarget next) {
		if (next != null) {
			PageGroup group = (PageGroup) groups.get(Integer.toString(next.getTurnIndex()));
			if (group.markDone(next)) {
				pageFlags.put(next.getTurnIndex(),true);
			}
			if(this!=null) OnlineStatusRecorder.save(baseDir, contentId, "manifest", this);
		}
	}

	public synchronized void markDone(String key) {
		progress.setPage(key, true);
		if(this!=null) OnlineStatusRecorder.save(baseDir, contentId, "manifest", this);
	}

	/**
	 * Picks the page by subpage position through pageFor, whatever its done state.
	 */
	@SuppressLint("UseValueOf")
	public PageTarget findPage(Turn turn) {
		PageGroup group = (PageGroup) groups.get(String.valueOf(turn.getPageId()));
		String token = group.pageFor(turn);
		PageTarget next = new PageTarget();
		next.setTurnIndex(turn.getPageId());
		next.setTaskIndex(turn.getSubPageId());
		next.setToken(token);
		return next;
	}

	/**
	 * Returns null when pageId is -1. Moving right, it scans groups upward from pageId for one not
	 * done, then wraps to 0..pageId-1. Moving left, it scans down to 0, then upward from pageId.
	 * Only the turn's own group starts at its subpage and direction; any other group starts at its
	 * first page going down. Example: flags {0:false,1:true,2:true,3:false}, pageId 1, moving
	 * right: groups 1 and 2 are done, so group 3 is chosen.
	 */
	public PageTarget nextPage(Turn turn) {
		PageTarget next = null;
		String pageName = null;
		int pageSize;
		PageGroup group;
		if (turn.getPageId() != -1) {
			pageSize = this.groups.size();
			if (turn.isRight()) {
				
				for (int i = turn.getPageId(); i < pageSize; i++) {
					// A group that failed to match a navigation node has no flag and is skipped,
					// as it holds no pages.
					if (Boolean.FALSE.equals(this.pageFlags.get(i))) {
						group = (PageGroup) groups.get(Integer.toString(i));
						if (i == turn.getPageId()){
							next = group.nextPage(turn);
						}
						else {
							next = group.nextPage(null);
						}
						next.setTurnIndex(i);
						pageName = next.getToken();
						break;
					} 
				}

				if ((pageName == null) || ("".equals(pageName))) {
					for (int i = 0; i < turn.getPageId(); i++) {
						if (Boolean.FALSE.equals(this.pageFlags.get(i))) {
							if(i == turn.getPageId()){
								group = (PageGroup) groups.get(Integer.toString(i));
								next = group.nextPage(turn);
							}
							else{
								group = (PageGroup) groups.get(Integer.toString(i));
								next = group.nextPage(null);
							}
							next.setTurnIndex(i);
							break;
						}
					}
				} 
			} else {
				for (int i = turn.getPageId(); i >= 0; i--) {
					if (Boolean.FALSE.equals(this.pageFlags.get(i))) {
						
							if(i == turn.getPageId()){
								group = (PageGroup) groups.get(Integer.toString(i));
								next = group.nextPage(turn);
							}
							else{
								group = (PageGroup) groups.get(Integer.toString(i));
								next = group.nextPage(null);
							}
							next.setTurnIndex(i);
						pageName = next.getToken();
						break;
					}
				}

				if ((pageName == null) || ("".equals(pageName)) ) {
					for (int i = turn.getPageId(); i < pageSize; i++) {
						if (Boolean.FALSE.equals(this.pageFlags.get(i))) {
							if(i == turn.getPageId()){
								group = (PageGroup) groups.get(Integer.toString(i));
								next = group.nextPage(turn);
							} else{
								group = (PageGroup) groups.get(Integer.toString(i));
								next = group.nextPage(null);
							}
							next.setTurnIndex(i);
							break;
						}
					}
				}
			}
			// When no group yields a page, the first unfinished hidden entry is returned with only
			// its token set.
			if (next == null && !progress.isComplete()) {
				String pageN = progress.firstUnfinishedPage();
				if (pageN != null) {
					next = new PageTarget();
					next.setToken(pageN);
				}
			}
		}
		return next;
	}
	
	/**
	 * Completed groups report 0, so only open groups add to the count.
	 */
	public int countUnfinished(){
		int count=0;
		for(Iterator it=groups.entrySet().iterator();it.hasNext();){
			Map.Entry entry=(Map.Entry)it.next();
			count+=((PageGroup)entry.getValue()).countUnfinished();
		}
		return count;
	}
	
	public int totalPages(){
		int count=0;
		for(Iterator it=groups.entrySet().iterator();it.hasNext();){
			Map.Entry entry=(Map.Entry)it.next();
			count+=((PageGroup)entry.getValue()).getPageCount();
		}
		return count;
	}
	
	/**
	 * Example: groups of 8 pages with 2 unfinished, plus 2 hidden entries with 1 unfinished, give
	 * unfinished 3 of total 10. That is (10-3)/10*100, so "70" is returned. The default locale's
	 * NumberFormat keeps up to two decimals, as in "33.33".
	 */
	public String percentComplete(){
		String percent=null;
		if(complete){
			percent=String.valueOf(100);
		}
		else{
			int unfinished=countUnfinished()+progress.countUnfinished();
			if(unfinished==0) percent=String.valueOf(100);
			else{
				int total=totalPages()+progress.getPages().size();
				if(unfinished>=total) percent=String.valueOf(0);
				else{
					NumberFormat nf=NumberFormat.getInstance();
					nf.setMaximumFractionDigits(2);
					percent=nf.format(((float)(total-unfinished)/total)*100);
					if(percent==null||"".equals(percent))	percent=String.valueOf(0);
				}
			}
		}
		return percent;
	}
}
