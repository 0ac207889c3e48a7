/*
 * Builds the pages of the controller's thumbnail gallery. A page below controller.pageCount
 * becomes a ScrollView holding a centred vertical column, with one ImageView per TextPair in that
 * page's note list. Each ImageView starts with the default icon while an ImageLoadTask fetches its
 * image on controller.executor, and ThumbClickListener handles its click using the pair key.
 * Positions from pageCount on are built by controller.addThumbnail. A non-null convertView is
 * returned as it is.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.ReaderManager;
import com.bridefen.android.reader.model.TextPair;
import com.bridefen.android.reader.util.ImageLoadTask;
import com.bridefen.android.reader.view.ImageView;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

class PageAdapter extends BaseAdapter {
	final ControllerWindow controller;

	private Context context;
	private LayoutData data;

	public PageAdapter(ControllerWindow controllerwindow, Context context,
			LayoutData data) {
		super();
		controller = controllerwindow;

		this.context = context;
		this.data = data;
	}

	public int getCount() {
		int count = 0;
		// The end page adds one slot: 5 note lists give 5 pages, or 6 when
		// ReaderManager.hasEndPage is set.
		if (ReaderManager.hasEndPage) {
			count = data.getNotes().size() + 1;
		} else {
			count = data.getNotes().size();

		}
		return count;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(final int position, View convertView,
			ViewGroup parent) {
		View galleryView = null;
		if (convertView != null) {
			galleryView = convertView;

		} else {
			galleryView = new ScrollView(context);
			LinearLayout item = new LinearLayout(context);
			item.setOrientation(LinearLayout.VERTICAL);
			item.setGravity(Gravity.CENTER_HORIZONTAL);

			if (position < controller.pageCount) {
				ArrayList list1 = (ArrayList) data.getNotes().get(position);
				for (int i = 0; i < list1.size(); i++) {
					TextPair pair = (TextPair) list1.get(i);
					ImageView imageview = new ImageView(context);
					imageview.setImageResource(R.drawable.vc_reader_defaulticon);
					imageview.setLayoutParams(new Gallery.LayoutParams(
							controller.thumbWidth, controller.thumbWidth));
					ImageLoadTask task = new ImageLoadTask(imageview, position, context,
							data, pair.getValue());
					// Once the executor has been shut down, which several click listeners do,
					// execute throws RejectedExecutionException. The failure is only logged and
					// the thumbnail keeps its default icon.
					try {
						controller.executor
								.execute(task);
					} catch (RejectedExecutionException e) {
						Log.v(ControllerWindow.TAG,
								"submit task fail");
					}
					imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
					imageview
							.setTag(R.id.tag_first, pair.getKey());
					imageview.setOnClickListener(new ThumbClickListener(controller));
					item.addView(imageview);
				}
				((ViewGroup) galleryView).addView(item);
				galleryView.setLayoutParams(new Gallery.LayoutParams(
						controller.thumbWidth, ViewGroup.LayoutParams.FILL_PARENT));
				galleryView.setTag(Integer.valueOf(position));
			} else {
				controller.addThumbnail(galleryView, item, data);

			}

		}

		return galleryView;
	}
}
