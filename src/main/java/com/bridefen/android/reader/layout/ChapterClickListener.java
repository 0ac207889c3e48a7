/*
 * Jumps the reader to a chapter when tapped. The first entry of the layout's current item is used
 * as a chapter title and loaded through LayoutData.loadChapter, and the loaded node's title is
 * passed to Reader.gotoPage; nothing happens outside a Reader.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;

class ChapterClickListener implements View.OnClickListener {

    private final Context context;
    final ButtonElement owner;
    private final LayoutData layoutData;

    ChapterClickListener(ButtonElement owner, Context context,LayoutData layoutData) {
        this.owner = owner;
        this.context = context;
        this.layoutData=layoutData;
    }

    @Override
    public void onClick(final View view) {
        if (context instanceof Reader) {
            String item = layoutData.getCurrentItem().getItems().get(0);
            String title =  layoutData.loadChapter(context, item).getTitle();
            ((Reader)context).gotoPage(title);
        }
    }
}
