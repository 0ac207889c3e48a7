/*
 * Shows a grid of share targets and starts sharing for the one picked. ShareGridAdapter fills the
 * grid from AppSettings.shareTypes and uses getShareLabel and setShareIcon to map each integer
 * code to text and icon; both item and icon clicks end in shareTo. shareTo either opens
 * ShareControlActivity with the code, content id and name, or starts ShareSDK authorization for a
 * platform that is not yet valid.
 */
package com.bridefen.android.pad.screen.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;

import com.bridefen.share.ShareHelper;
import com.bridefen.android.pad.screen.share.ShareControlActivity;

public class ShareDialog extends Dialog
{
	LayoutInflater inflater;
	/**
	 * Must be an Activity, since shareTo casts it to call overridePendingTransition.
	 */
	Context context;
	private GridView gridView;
	private final int contentId;
	private String contentName;

	public ShareDialog(Context ctx, int id, String name, int resource)
	{
		// The resource argument is passed to Dialog as its theme.
		super(ctx, resource);

		this.context = ctx;

		this.inflater = LayoutInflater.from(this.context);

		this.contentId = id;
		this.contentName = name;
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_share);

		this.gridView = ((GridView)findViewById(R.id.share_grid));
		this.gridView.setAdapter(new ShareGridAdapter(this));
		this.gridView.setOnItemClickListener(new ShareItemClickListener(this));
	}

	/**
	 * Codes other than 1, 2, 4, 5, 6, 7, 9 and 10 return an empty label.
	 */
	public String getShareLabel(Context ctx, int shareType)
	{
		String label = "";
		switch (shareType)
		{
		case 5:
			label = ctx.getResources().getString(R.string.ShareTypeSinaMicroBlog);
			break;
		case 4:
			label = ctx.getResources().getString(R.string.ShareTypeTencentMicroBlog);
			break;
		case 9:
			label = ctx.getResources().getString(R.string.ShareTypeWeixin);
			break;
		case 10:
			label = ctx.getResources().getString(R.string.ShareTypeQQ);
			break;
		case 1:
			label = ctx.getResources().getString(R.string.ShareTypeFacebook);
			break;
		case 2:
			label = ctx.getResources().getString(R.string.ShareTypeTwitter);
			break;
		case 6:
			label = ctx.getResources().getString(R.string.ShareTypeRenren);
			break;
		case 7:
			label = ctx.getResources().getString(R.string.ShareTypeCopyLink);
		}
		return label;
	}

	/**
	 * Handles the same codes as getShareLabel; any other code leaves the background untouched, so
	 * a recycled cell keeps its earlier icon.
	 */
	void setShareIcon(ImageView imageView, int shareType)
	{
		switch (shareType)
		{
		case 5:
			imageView.setBackgroundResource(R.drawable.xinlang);
			break;
		case 4:
			imageView.setBackgroundResource(R.drawable.tengxun);
			break;
		case 9:
			imageView.setBackgroundResource(R.drawable.weixin);
			break;
		case 10:
			imageView.setBackgroundResource(R.drawable.qq);
			break;
		case 6:
			imageView.setBackgroundResource(R.drawable.renren);
			break;
		case 1:
			imageView.setBackgroundResource(R.drawable.facebook);
			break;
		case 2:
			imageView.setBackgroundResource(R.drawable.twitter);
			break;
		case 7:
			imageView.setBackgroundResource(R.drawable.copy_link);
		}
	}

	final void shareTo(int shareType) {
		// Codes 7, 1 and 2 go straight to ShareControlActivity without checking a ShareSDK
		// platform.
		if ((shareType == 7) || (shareType == 1) || (shareType == 2))
		{
			Intent intent = new Intent(context, ShareControlActivity.class);
			Bundle args = new Bundle();
			args.putInt("share_type", shareType);
			args.putInt("content_id", contentId);
			args.putString("content_name", contentName);
			intent.putExtras(args);
			context.startActivity(intent);

			((Activity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

			// The dialog is closed once the share screen has been launched.
			dismiss();
		}
		else
		{
			Platform platform = ShareHelper.getPlatform(getContext(), shareType);
			// An unauthorized platform drops into the authorize branch. A null platform does
			// nothing.
			if ((platform != null) && (platform.isValid()))
			{
				// Same extras as the direct branch: share_type, content_id and content_name.
				Intent intent = new Intent(context, ShareControlActivity.class);
				Bundle args = new Bundle();
				args.putInt("share_type", shareType);
				args.putInt("content_id", contentId);
				args.putString("content_name", contentName);
				intent.putExtras(args);
				context.startActivity(intent);

				((Activity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

				dismiss();
			}
			else if (platform != null)
			{
				// ShareAuthListener only shows a toast on success, so this path does not open the
				// share screen; the user has to pick the target again.
				platform.setPlatformActionListener(new ShareAuthListener(this));
				platform.authorize();
			}
		}
	}
}
