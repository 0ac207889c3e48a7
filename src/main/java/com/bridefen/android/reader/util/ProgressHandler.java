/*
 * Turns progress strings posted by ProgressTimerTask into the percentage text of the progress
 * view, ignoring results for other chapters.
 */
package com.bridefen.android.reader.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final ViewUtils owner;

    ProgressHandler(ViewUtils owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Bundle bundle = msg.getData();
                // Null when the service query failed or returned nothing, and such messages are
                // skipped.
                String XMLData = bundle.getString("progress");
                if (XMLData == null) {
                    break;
                }
                // The expected form is "name;percent" with at least two parts. For example,
                // "c1.xml;45" shows "45%" when the turn's xml name is c1.xml.
                String[] info = XMLData.split(";");
                if (info[0].equalsIgnoreCase(owner.turn.getXmlName())) {
                    owner.progressText.setText(info[1] + "%");
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
