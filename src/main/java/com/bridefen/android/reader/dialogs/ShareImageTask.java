/*
 * Shares a screenshot of the reader page to the platform a ShareDialog row stands for.
 * onPreExecute, on the UI thread, closes the share dialog, shows a LoadingDialog and grabs the
 * drawing cache of Reader.contentView. doInBackground then saves that bitmap if no extras were
 * preset, adds the platform code as "ID" and starts ShareActivity. onPostExecute closes the
 * LoadingDialog.
 */
package com.bridefen.android.reader.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.ReaderFlags;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.paths.StoragePaths;
import com.bridefen.android.reader.share.ShareActivity;
import com.bridefen.android.reader.share.ShareImageUtils;
import com.bridefen.android.reader.view.LoadingDialog;

public class ShareImageTask extends AsyncTask {
  public LoadingDialog progressDialog;
  public Activity activity;
  private Bitmap bitmap;
  /**
   * Row position tapped in the share dialog, not a platform code.
   */
  public int shareType;
  final ShareDialog dialog;

  @Override
  protected Object doInBackground(Object[] args) {
    // The String array passed to execute is not read by shareImage.
    return shareImage((String[]) args);
  }

  @Override
  protected void onPostExecute(Object shareNewsListResponse) {
    // The Integer result is always 0 and is ignored.
    dismissProgress((Integer) shareNewsListResponse);
  }

  public ShareImageTask(ShareDialog t, Activity _activity, int type) {
    this.dialog = t;
    activity = _activity;
    shareType = type;
  }

  @Override
  protected void onPreExecute() {
    if (dialog.isShowing()) {
      dialog.dismiss();
    }

    progressDialog = new LoadingDialog(this.activity);
    progressDialog.show();

    // 截取当前页面
    Reader.contentView.setDrawingCacheEnabled(true);
    Reader.contentView.buildDrawingCache();
    bitmap = Reader.contentView.getDrawingCache();
  }

  protected Integer shareImage(String... args) {

    // A null extras means no caller preset data, so the screenshot goes to
    // ShareImageUtils.saveBitmap and the shotsDir path is stored as "IMAGE". Once set, extras
    // stays on the dialog, so later shares from the same dialog skip this block and reuse that
    // Bundle and path.
    if (dialog.extras == null) {
      dialog.extras = new Bundle();
      ShareImageUtils.saveBitmap(bitmap);
      dialog.extras.putString("IMAGE", StoragePaths.shotsDir + "shots.jpg");
    }
    Intent intent = new Intent();
    intent.setClass(activity, ShareActivity.class);
    // The position indexes the codes that ShareDialog listed, so skipped codes shift nothing.
    switch (shareType) {
    case 0:
      // With configured codes, position p sends shownPlatforms.get(p); position 1 of {"1", "4"}
      // sends ID 4. Without them, the fixed IDs follow the default row order.
      if (Reader.sharePlatforms != null) {
        dialog.extras.putInt("ID", Integer.parseInt(dialog.shownPlatforms.get(0)));
      } else {
        dialog.extras.putInt("ID", 1);
      }
      intent.putExtras(dialog.extras);
      activity.startActivity(intent);
      break;
    case 1:
      if (Reader.sharePlatforms != null) {
        dialog.extras.putInt("ID", Integer.parseInt(dialog.shownPlatforms.get(1)));
      } else {
        dialog.extras.putInt("ID", 2);
      }
      intent.putExtras(dialog.extras);
      activity.startActivity(intent);
      break;
    case 2:
      if (Reader.sharePlatforms != null) {
        dialog.extras.putInt("ID", Integer.parseInt(dialog.shownPlatforms.get(2)));
      } else {
        dialog.extras.putInt("ID", 4);
      }
      intent.putExtras(dialog.extras);
      activity.startActivity(intent);
      break;
    case 3:
      if (Reader.sharePlatforms != null) {
        dialog.extras.putInt("ID", Integer.parseInt(dialog.shownPlatforms.get(3)));
      } else {
        dialog.extras.putInt("ID", 5);
      }
      intent.putExtras(dialog.extras);
      activity.startActivity(intent);
      break;
    case 4:
      if (Reader.sharePlatforms != null) {
        dialog.extras.putInt("ID", Integer.parseInt(dialog.shownPlatforms.get(4)));
      } else {
        dialog.extras.putInt("ID", 6);
      }
      intent.putExtras(dialog.extras);
      activity.startActivity(intent);
      break;
    case 5:
      if (Reader.sharePlatforms != null) {
        dialog.extras.putInt("ID", Integer.parseInt(dialog.shownPlatforms.get(5)));
      } else {
        dialog.extras.putInt("ID", 7);
      }
      intent.putExtras(dialog.extras);
      activity.startActivity(intent);
      break;
    case 6:
      if (Reader.sharePlatforms != null) {
        dialog.extras.putInt("ID", Integer.parseInt(dialog.shownPlatforms.get(6)));
      } else {
        dialog.extras.putInt("ID", 9);
      }
      intent.putExtras(dialog.extras);
      activity.startActivity(intent);
      break;
    case 7:
      if (Reader.sharePlatforms != null) {
        dialog.extras.putInt("ID", Integer.parseInt(dialog.shownPlatforms.get(7)));
      } else {
        dialog.extras.putInt("ID", 10);
      }
      intent.putExtras(dialog.extras);
      activity.startActivity(intent);
      break;
    // Positions 8 and above start nothing, yet the transition below is still applied.
    default:
      break;
    }
    // ReaderFlags.slideTransition chooses the enter animation for ShareActivity; the exit
    // animation is 0, meaning none.
    if (ReaderFlags.slideTransition) {
      // 水平动画
      activity.overridePendingTransition(R.anim.push_left_in, 0);
    } else {
      activity.overridePendingTransition(R.anim.fade_in, 0);
    }
    return 0;
  }

  /**
   * Closes the LoadingDialog shown in onPreExecute; the result value is unused.
   */
  protected void dismissProgress(Integer integer) {
    progressDialog.dismiss();
  }

}
