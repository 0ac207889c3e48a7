/*
 * Dismisses a dialog and starts a download of one book chapter when a view is clicked; the dialog,
 * activity, book and chapter are fixed at construction and handed unchanged to a new DownloadTask.
 */
package com.bridefen.android.pad.screen;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;
import com.bridefen.android.pad.down.DownloadTask;

class DownloadDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Activity activity;
    private final Book content;
    private final BookChapter book;

    DownloadDialogClickListener(Dialog dialog, Activity activity,
      Book content, BookChapter book) {
        this.dialog = dialog;
        this.activity = activity;
        this.content = content;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        // A null or already hidden dialog is skipped, and the download starts either way.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        DownloadTask downloadTask = new DownloadTask(activity, content, book);
        downloadTask.start();
    }
}
