/*
 * Runs on the given looper and steers the reader's progress dialog and post-load refresh by
 * msg.what. A what of 0 shows the dialog, creating it on first use, but only while the reader is
 * running. A what of 2 dismisses it. Any other value is treated as a load result whose arg2
 * chooses the follow-up. ParallelFetchRunnable sends 2 and then 1 with arg2 set.
 */
package com.bridefen.android.vcpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.dialogs.MessageProgressDialog;

class PaperReaderHandler extends Handler {
    final PaperReader reader;

    PaperReaderHandler(PaperReader reader, Looper looper) {
        super(looper);
        this.reader = reader;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Skipped when the dialog is already showing, so repeated show requests do not stack.
            if (reader.progressDialog == null || !reader.progressDialog.isShowing()) {
                if (reader.progressDialog == null) {
                    reader.progressDialog = new MessageProgressDialog(reader);
                }
                if (reader.running) {
                    reader.progressDialog.show();
                }
            }
        } else if (msg.what == 2) {
            if (reader.progressDialog != null) {
                reader.progressDialog.dismiss();
            }
        } else {
            Log.e("PaperReader", "net work over................." + msg.arg2);
            // An arg2 of 0 pushes the channel list and refreshes the view. 3 does the same but
            // returns early, leaving the dialog up. 1 shows the network-unavailable toast, and any
            // other code shows the access-error toast. Every case except 3 dismisses the dialog.
            if (msg.arg2 == 0) {
                reader.channelBar.setChannelList(reader.channelList);
                reader.refreshView();
            } else if (msg.arg2 == 3) {
                reader.channelBar.setChannelList(reader.channelList);
                reader.refreshView();
                return;
            } else if (msg.arg2 == 1) {
                Toast.makeText(reader, reader.getString(R.string.network_not_available), Toast.LENGTH_SHORT).show();
            } else if (msg.arg2 != 3) {
                Toast.makeText(reader, reader.getString(R.string.network_access_error), Toast.LENGTH_SHORT).show();
            }
            if (reader.progressDialog != null) {
                reader.progressDialog.dismiss();
            }
        }
    }
}
