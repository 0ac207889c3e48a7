/*
 * Consumes taps without action; setting a listener still makes the image clickable.
 */
package com.bridefen.android.reader.layout;

import android.view.View;

class NoOpClickListener implements View.OnClickListener{

    final ButtonElement owner;

    NoOpClickListener(ButtonElement owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        //do nothing
    }

}
