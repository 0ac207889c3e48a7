/*
 * On tap, scans the LayoutData history for entries whose title matches the record's summary. It
 * stores the chosen URL in the owning PaperBlockView's targetPage, then asks PaperReader to open
 * it with the given page number.
 */
package com.bridefen.android.vcpaper.layout;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.vcpaper.PaperReader;
import com.bridefen.android.vcpaper.content.Record;
import com.bridefen.android.vcpaper.content.ShareInfo;

import java.util.List;

/**
 * <li>Description: 图报中内容详细数据中标题点击事件
 */
class PageIndexClickListener implements OnClickListener{
	final PaperBlockView owner;
	private final LayoutData pageRecord;
	private final Record unionRecord;
	private final PaperReader context;
	private final int pageNumber;
	PageIndexClickListener(PaperBlockView maxtixAdapter
			, LayoutData paperReader, Record unionRecord
			, PaperReader context,int pageNumber) {
		this.owner = maxtixAdapter;
		this.pageRecord = paperReader;
		this.unionRecord = unionRecord;
		this.context=context;
		this.pageNumber=pageNumber;
	}
	
	@Override
	public void onClick(View v) {

       //在历史记录中查找与当前记录对应的页面地址
		for(ShareInfo Story:(List<ShareInfo>)pageRecord.getHistory()){
    		// A title-only match keeps its URL but lets the scan continue, and a later match
    		// overwrites it. A match whose summary also equals the record's author stops the loop.
    		// The result is the first full match, otherwise the last title match.
    		if(Story.getTitle().equalsIgnoreCase(unionRecord.getSummary())){
    			if(Story.getSummary()!=null && Story.getSummary().equalsIgnoreCase(unionRecord.getAuthor())){
    				owner.targetPage=Story.getUrl();
    				break;
    			}else{
    				owner.targetPage=Story.getUrl();
    			}
    		}
    	}
		// targetPage is not cleared before the scan, so when nothing matches, the target from an
		// earlier tap is opened again.
		if(owner.targetPage!=null){
			context.openPage(owner.targetPage,pageNumber);
		}
		Log.e("循环打印一下indexPage", owner.targetPage+"");
	};
	
}
