/*
 * Polls the online service on the Timer thread for download progress of the current turn's chapter
 * and posts the raw string to progressHandler, which updates the view on its own looper.
 */
package com.bridefen.android.reader.util;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.bridefen.android.reader.mainfile.Reader;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final ViewUtils owner;

    ProgressTimerTask(ViewUtils owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Skips the poll until the service is bound, and after it is released.
        if (owner.onlineService != null) {
            Message msg = new Message();
            msg.what = 1;
            Bundle bundle = new Bundle();
            String XMLData = null;
            try {
                // Blocking binder call, kept off the UI thread by running inside the Timer.
                XMLData = owner.onlineService.queryInfo(Integer.parseInt(Reader.packageId),
                        owner.turn.getXmlName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Stays null if the query threw, which ProgressHandler treats as nothing to show.
            bundle.putString("progress", XMLData);
            msg.setData(bundle);
            owner.progressHandler.sendMessage(msg);
        }
    }

}
