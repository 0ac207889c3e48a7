/*
 * Keeps the share activity's character counter in step with its text box. onTextChanged recomputes
 * remaining as maxLength minus CharCounter.count of the current text, and afterTextChanged writes
 * that value to counterText and colours it. beforeTextChanged runs the same display code before
 * the change, so it shows the value left by the previous edit.
 */
package com.bridefen.android.pad.screen.share;

import android.text.Editable;
import android.text.TextWatcher;

import com.bridefen.util.CharCounter;
import com.bridefen.android.pad.R;

class CounterWatcher implements TextWatcher {

    final ShareControlActivity activity;

    CounterWatcher(ShareControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s,
            int start, int before, int count)
    {
        // Example: 150 counted characters give 140 - 150 = -10.
        activity.remaining = activity.maxLength - CharCounter.count(activity.contentEdit.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
            int count, int after)
    {
        if (activity.remaining >= 0) {
            activity.counterText.setText(String.valueOf(activity.remaining));
        } else {
            activity.counterText.setText("-" + Math.abs(activity.remaining));
        }

        if (CharCounter.count(activity.contentEdit.getText().toString()) > activity.maxLength) {
            activity.counterText.setTextColor(activity.getResources().getColor(R.color.text_color2));
        } else {
            activity.counterText.setTextColor(activity.getResources().getColor(R.color.grey));
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Negative values print as "-" plus the absolute value, so -10 shows as "-10". Over the
        // limit the text uses text_color2, otherwise grey.
        if (activity.remaining >= 0) {
            activity.counterText.setText(String.valueOf(activity.remaining));
        } else {
            activity.counterText.setText("-" + Math.abs(activity.remaining));
        }

        if (CharCounter.count(activity.contentEdit.getText().toString()) > activity.maxLength) {
            activity.counterText.setTextColor(activity.getResources().getColor(R.color.text_color2));
        } else {
            activity.counterText.setTextColor(activity.getResources().getColor(R.color.grey));
        }
    }
}
