/*
 * Sends mail through ShareClient when tapped. It passes the publisher, language, title and author
 * fields of metadata parsed from the owning element's region as the first four arguments, and null
 * as the fifth.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.share.ShareClient;
import com.bridefen.android.reader.model.Metadata;
import com.bridefen.android.reader.parser.MailParser;

class ServiceClickListener implements View.OnClickListener {

        private final Context context;
        final ButtonElement owner;

        ServiceClickListener(ButtonElement owner, Context context) {
            this.owner = owner;
            this.context = context;
        }

        @Override
        public void onClick(final View view) {
        	Metadata metadata = new MailParser(owner.item).parseMail();
        		new ShareClient(context).sendMail(metadata.getPublisher(), metadata
						.getLanguage(), metadata.getTitle(), metadata
						.getAuthor(), null);
        }
    }
