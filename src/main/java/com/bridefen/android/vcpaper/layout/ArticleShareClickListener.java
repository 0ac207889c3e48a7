/*
 * Handles a tap on a picture block by sharing its article. On the first tap it looks up the
 * article content from LayoutData and stores it back into the PictureBlock, so later taps reuse
 * it. If no content is found, it shows a toast and stops. Otherwise it launches ShareActivity with
 * the block's page index, the article description and the path of a cached image file.
 * PictureBlock.findFile finds that file inside the article's cache directory.
 */
package com.bridefen.android.vcpaper.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.bridefen.android.AppPaths;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.mainfile.ReaderFlags;
import com.bridefen.android.reader.share.ShareActivity;

/**
 * <li>Description: 点击每个文章实现分享
 */
class ArticleShareClickListener implements OnClickListener{
	private final Context context;
	final PictureBlock owner;
	private final LayoutData pageRecord;
	ArticleShareClickListener(PictureBlock maxtixAdapter
			, LayoutData paperReader
			, Context context) {
		this.owner = maxtixAdapter;
		this.pageRecord = paperReader;
		this.context = context;
	}
	@Override
	public void onClick(View v) {
		if (owner.content == null) {
			owner.content = pageRecord.getChannelItem(owner.pageNumber, owner.slot.getTitle());
		}
		if ( owner.content == null )
		{
			Toast.makeText( context, context.getString(R.string.news_content_no_existent), Toast.LENGTH_SHORT).show();
			return;
		}
		
		Intent intent=new Intent(context,ShareActivity.class);
		Bundle bd=new Bundle();
        bd.putInt("ID", owner.pageIndex);
        bd.putString("CONTENT",  owner.content.getDescription());
        // The per-article cache directory is the cache root plus "/." plus the content id, for
        // example ".../.42" for id 42.
        String str = AppPaths.getCacheRoot(context) + "/." + owner.content.getId();
        final String url = Uri.decode(owner.content.getPictureUrl());
        // lastIndexOf returns -1 when there is no "=", so substring(0) keeps the whole decoded
        // URL. For "a?img=p1.jpg" the suffix is "p1.jpg".
        String mm = url.substring(url.lastIndexOf("=")+1);
        String fffA = "";
        // An empty suffix skips the file search, so "IMAGE" is sent as an empty string.
        if  ( !TextUtils.isEmpty(mm)) {
            fffA = owner.findFile(str, mm); 
         }
        bd.putString("IMAGE", fffA);
        intent.putExtras(bd);
        context.startActivity(intent);
        // The context must be an Activity here, because it is cast to set the enter animation.
        if (ReaderFlags.slideTransition)
        	((Activity) context).overridePendingTransition(R.anim.push_left_in, 0);
        else
        	((Activity) context).overridePendingTransition(R.anim.fade_in, 0);
	}
	
}
