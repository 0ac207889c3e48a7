/*
 * Opens the in-app trade page for a book when tapped inside a Reader. It builds the URL from
 * string resources and from book info parsed from the owning element's region, then starts the
 * Trade activity with a slide-in animation.
 */
package com.bridefen.android.reader.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.common.trade.Trade;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.BookInfo;
import com.bridefen.android.reader.parser.EbookInfoParser;

import java.net.URLEncoder;

class TradeClickListener implements View.OnClickListener {

    private final Context context;
    final ButtonElement owner;

    TradeClickListener(ButtonElement owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        if (context instanceof Reader) {
            BookInfo bookInfo = new EbookInfoParser(owner.item).parseEbookInfo();
            String url;
            // With no package id or no user id, only the URL-encoded ISBN is appended as url. With
            // both, the app code, package id, user id, ISBN, title and publisher are appended as
            // query pairs.
            if (Reader.packageId == null || Reader.userId == null) {
                // The one-argument URLEncoder.encode uses the platform default charset.
                url = context.getString(R.string.http_prefix)+context.getString(R.string.trade_url)+"url="+URLEncoder.encode(bookInfo.getIsbn());
            } else {
                url = context.getString(R.string.http_prefix)+context.getString(R.string.trade_url)+
                        "&appcode="+context.getString(R.string.app_code)+
                        "&pkgid="+Reader.packageId+"&uid="+Reader.userId+"&url="+URLEncoder.encode(bookInfo.getIsbn())+
                        "&eb="+bookInfo.getTitle()+"&mid="+bookInfo.getPublisher();

            }
            Intent intent = new Intent(context, Trade.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(R.anim.push_left_in, 0);
        }
    }
}
