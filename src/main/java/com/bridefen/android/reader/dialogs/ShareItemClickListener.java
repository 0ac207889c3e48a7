/*
 * Starts a ShareImageTask for each tapped share row, passing the row position as the share type.
 */
package com.bridefen.android.reader.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
  private final Activity activity;
  final ShareDialog dialog;

  ShareItemClickListener(ShareDialog t, Activity _activity) {
    dialog = t;
    activity = _activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // The empty String array only satisfies execute; the task reads nothing from it.
    new ShareImageTask(dialog, activity, position).execute(new String[0]);
  }
}
