/*
 * Opens the messaging app with prefilled text when tapped, or shows a toast if the SIM is not
 * ready.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.model.Reference;
import com.bridefen.android.reader.parser.ShareContentParser;

class SmsClickListener implements View.OnClickListener {

        private final Context context;
        final ButtonElement owner;

        SmsClickListener(ButtonElement owner, Context context) {
            this.owner = owner;
            this.context = context;
        }

        @Override
        public void onClick(final View view) {
        	if (!owner.isSimReady(context)) {
    			Toast.makeText(context, context.getString(R.string.sim_cannot_use),
    			Toast.LENGTH_SHORT).show();
    		} else {
	            // The parsed reference's name becomes the smsto: recipient and its target the
	            // sms_body extra; ACTION_SENDTO only opens a composer, so the user still sends the
	            // message.
	            Reference ref = new ShareContentParser(owner.item).parse();
	            Uri smsToUri = Uri.parse("smsto:"+ref.getName());
	            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
	            intent.putExtra("sms_body", ref.getTarget());
	            context.startActivity(intent);
    		}
        }
    }
