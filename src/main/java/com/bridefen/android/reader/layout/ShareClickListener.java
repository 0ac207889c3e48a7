/*
 * Shares page content when tapped, choosing the route by the start offset of an Anchor parsed from
 * the owning element's region. Offset 1 shows the share dialog, offsets 3 and 2 start
 * ShareActivity with ID 6 and 4, and any other value does nothing. Every route fills its extras
 * through ButtonElement.fillShareBundle and needs an Activity context.
 */
package com.bridefen.android.reader.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.dialogs.ShareDialog;
import com.bridefen.android.reader.mainfile.ReaderFlags;
import com.bridefen.android.reader.model.Anchor;
import com.bridefen.android.reader.parser.ShareInfoParser;
import com.bridefen.android.reader.share.ShareActivity;

class ShareClickListener implements View.OnClickListener {

        private final Context context;
        final ButtonElement owner;

	private final LayoutData data;

        ShareClickListener(ButtonElement owner, Context context, LayoutData data) {
            this.owner = owner;
            this.context = context;
            this.data = data;
        }

        @Override
        public void onClick(final View view) {
        	Anchor anchor = new ShareInfoParser(owner.item).parse();
			if (anchor.getStartOffset() == 1) {
				Bundle extras = new Bundle();
				owner.fillShareBundle(extras, context, data, anchor);
				ShareDialog dialog = new ShareDialog(context,
						R.style.shareDilog);
				dialog.bindActivity((Activity) context);
				dialog.show();
				dialog.setExtras(extras);
			} else if (anchor.getStartOffset() == 3) {
				Intent intent = new Intent(context, ShareActivity.class);
				Bundle extras = new Bundle();
				// ID is put first, and fillShareBundle adds only CONTENT and IMAGE, so the ID is
				// not overwritten.
				extras.putInt("ID", 6);
				owner.fillShareBundle(extras, context, data, anchor);
				intent.putExtras(extras);
				context.startActivity(intent);
				// The global slideTransition flag picks the slide or fade entry animation, and the
				// call must follow startActivity to apply to that launch.
				if (ReaderFlags.slideTransition) {
					((Activity) context).overridePendingTransition(
							R.anim.push_left_in, 0);
				} else {
					((Activity) context).overridePendingTransition(
							R.anim.fade_in, 0);
				}
			} else if (anchor.getStartOffset() == 2) {
				Intent intent = new Intent(context, ShareActivity.class);
				Bundle extras = new Bundle();
				extras.putInt("ID", 4);
				owner.fillShareBundle(extras, context, data, anchor);
				intent.putExtras(extras);
				context.startActivity(intent);
				if (ReaderFlags.slideTransition) {
					((Activity) context).overridePendingTransition(
							R.anim.push_left_in, 0);
				} else {
					((Activity) context).overridePendingTransition(
							R.anim.fade_in, 0);
				}
			}
        }
}
