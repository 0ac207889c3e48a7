/*
 * Places a phone call to the number parsed from the owning element's region when the button is
 * tapped, or shows a toast if the SIM is not ready.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.parser.RecipientParser;

/**
 * 拨打电话
 */
class CallClickListener implements View.OnClickListener {

    private final Context context;
    final ButtonElement owner;

    CallClickListener(ButtonElement owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
    	if (!owner.isSimReady(context)) {
			Toast.makeText(context, context.getString(R.string.sim_cannot_use),
			Toast.LENGTH_SHORT).show();
		} else {
            // ACTION_CALL dials at once rather than opening the dialer; the parsed recipient is
            // appended to tel: unchanged.
            String tel = new RecipientParser(owner.item).parseRecipient();
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+tel));
            context.startActivity(intent);
        }
    }
}
