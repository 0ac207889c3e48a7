/*
 * Handles taps on a ClickableArea according to its kind, reading the owner's kind and article at
 * click time. Favorite stores the article through FavoriteStore and confirms with a toast. Viewing
 * or writing comments opens the matching activity with the article id as the newsId extra. Each of
 * these three shows a not-existent message instead when no article is set.
 */
package com.bridefen.android.vcpaper.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.vcpaper.FavoriteStore;
import com.bridefen.android.vcpaper.SeeCommentsActivity;
import com.bridefen.android.vcpaper.WriteCommentsActivity;
import com.bridefen.android.vcpaper.content.ActionType;

class ActionClickListener implements View.OnClickListener {
	final ClickableArea owner;
	private final Context context;
	
	ActionClickListener(ClickableArea owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if(owner.kind == ActionType.FAVORITE) // 喜欢
		{
			if(this.owner.comment == null){
				Toast.makeText(context, context.getString(R.string.news_content_no_existent), Toast.LENGTH_SHORT).show();
			
			}else{
				//将该文章添加到喜欢
				FavoriteStore.add(context, owner.comment);
				Toast.makeText(context, context.getString(R.string.vc_reader_have_faviate), Toast.LENGTH_SHORT).show();
			}
		}
		else if(owner.kind == ActionType.PRAISE || owner.kind == ActionType.VOTE) // 赞
		{		
		}
		else if(owner.kind == ActionType.VIEW_COMMENTS) // 查看评论
		{
			if(this.owner.comment == null){
				Toast.makeText(context, context.getString(R.string.news_content_no_existent), Toast.LENGTH_SHORT).show();
			}else{
				// The context must be an Activity, since the transition call below casts it; the
				// new screen slides in from the left with no exit animation.
				Intent intent=new Intent(context, SeeCommentsActivity.class);
				intent.putExtra("newsId", owner.comment.getId());
				context.startActivity(intent);	
				((Activity)context).overridePendingTransition(R.anim.push_left_in, 0);
			}
			
		}
		else if(owner.kind == ActionType.WRITE_COMMENT) // 发表评论
		{
			if(this.owner.comment == null){
				Toast.makeText(context, context.getString(R.string.news_content_no_existent), Toast.LENGTH_SHORT).show();
			}else{
				// Same launch as for viewing comments; only the target activity differs.
				Intent intent=new Intent(context, WriteCommentsActivity.class);
				intent.putExtra("newsId", owner.comment.getId());
				context.startActivity(intent);		
				((Activity)context).overridePendingTransition(R.anim.push_left_in, 0);
			}
			
		}
	}
}
