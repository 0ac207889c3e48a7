/*
 * Runs on the UI thread when the current, still unloaded chapter fails: it replaces the progress
 * view with the reload view, so a tap can retry, and may show a network toast.
 */
package com.bridefen.android.reader.util;

import android.view.ViewGroup;
import android.widget.Toast;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.Reader;

class ShowReloadRunnable implements Runnable {
    final ReaderDownloadListener owner;
    private final int errorCode;

    ShowReloadRunnable(ReaderDownloadListener owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        Reader.containerLayout.removeView(owner.owner.progressView);
        // Detached first because a view may have only one parent.
        if (owner.owner.reloadView.getParent() != null) {
            ((ViewGroup) owner.owner.reloadView.getParent()).removeView(owner.owner.reloadView);
        }
        Reader.containerLayout.addView(owner.owner.reloadView, owner.owner.layoutParams);

        // Only error codes 1, -1 and -200 also show the net_info_not_available_1 toast; the reload
        // view appears for any code.
        if (errorCode == 1 || errorCode == -1 || errorCode == -200) {
            Toast.makeText(owner.owner.reader, owner.owner.reader.getString(R.string.net_info_not_available_1),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
