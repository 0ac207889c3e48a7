/*
 * Handles a tap in the background-change grid by first closing the dialog. Position 0 starts a
 * camera capture that writes to a file in the camera directory, and position 1 starts an image
 * picker. Both need mounted external storage and show a toast otherwise. Results return to the
 * bound activity under the dialog's request codes.
 */
package com.bridefen.android.reader.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.common.BitmapCache;
import com.bridefen.android.reader.paths.StoragePaths;

import java.io.File;

class BgChangeItemClickListener implements AdapterView.OnItemClickListener {
  private final Activity activity;
  final BgChangeDialog dialog;

  BgChangeItemClickListener(BgChangeDialog t, Activity _activity) {
    dialog = t;
    activity = _activity;
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int position, long id) {
    // Dismissed first, so the dialog closes even when storage is missing or no app can be
    // launched.
    dialog.dismiss();
    switch (position) {
    case 0:
      // 判断外部存储卡是否可用 
      try {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
          File fileDir = new File(StoragePaths.cameraDir);
          if (!fileDir.exists()) {
            fileDir.mkdirs();
          }
          // The file name comes from BitmapCache's getKeepSuffix(); EXTRA_OUTPUT asks the camera
          // app to write the full image to this file.
          File imgFile = new File(StoragePaths.cameraDir, BitmapCache.getInstance().getKeepSuffix());
          Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
          i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
          activity.startActivityForResult(i, BgChangeDialog.CAMERA_REQUEST);
        } else {
          Toast.makeText(activity, activity.getString(R.string.SD_card_miss), Toast.LENGTH_SHORT)
              .show();
        }
      } catch (ActivityNotFoundException e) {
        // Reached when no installed app handles the capture intent.
        Toast.makeText(activity, activity.getString(R.string.start_program_fail),
            Toast.LENGTH_SHORT).show();
      }
      break;
    case 1:
      // 判断外部存储卡是否可用 
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        Intent bintent = new Intent();
        // 设置文件类型  
        bintent.setType("image/*");
        bintent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(bintent, BgChangeDialog.GALLERY_REQUEST);
      } else {
        Toast.makeText(activity, activity.getString(R.string.SD_card_miss), Toast.LENGTH_SHORT)
            .show();
      }

      break;
    default:
      break;
    }
  }
}
