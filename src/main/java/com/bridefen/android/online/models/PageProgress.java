/*
 * Tracks done flags for pages kept outside the groups, keyed by name.
 */
package com.bridefen.android.online.models;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PageProgress implements Serializable{

	private static final long serialVersionUID = 5268574735409659147L;
	private boolean complete=false;
	private Hashtable pages= new Hashtable();
	
	/**
	 * Every map key becomes a page marked not done; keys must be Strings, and an existing entry is
	 * reset to false.
	 */
	public void initPages(Map map){
		Set<Map.Entry> set= map.entrySet();
		for(Iterator<Map.Entry> it = set.iterator(); it.hasNext();) {
			Map.Entry entry = it.next();
			pages.put((String) entry.getKey(), false);
		}
	}
	
	public boolean isComplete() {
		return complete;
	}
	public Hashtable getPages() {
		return pages;
	}
	public void setPage(String key,boolean done){
		pages.put(key,done);
		// complete only ever turns true; marking a page false afterwards does not clear it.
		if(firstUnfinishedPage()==null)complete=true;
	}
	/**
	 * Hashtable iteration order is not insertion order, so "first" is whichever unfinished entry
	 * the table yields first.
	 */
	public String firstUnfinishedPage(){
		for(Iterator it=pages.entrySet().iterator();it.hasNext();){
			Map.Entry entry=(Map.Entry)it.next();
			if((Boolean)entry.getValue()==false){
				return (String)entry.getKey();
			}
		}
		return null;
	}
	/**
	 * Returns 0 once complete is set.
	 */
	public int  countUnfinished(){
		int count=0;
		if(!isComplete()){
			for(Iterator it=pages.entrySet().iterator();it.hasNext();){
				Map.Entry entry=(Map.Entry)it.next();
				if((Boolean)entry.getValue()==false){
					count++;
				}
			}
		}
		return count;
	}

}
