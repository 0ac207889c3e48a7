/*
 * Shows a titleless two-entry grid offering a new background from the camera or the gallery. The
 * constructor builds the grid from string ids. bindActivity then attaches
 * BgChangeItemClickListener, which starts the chosen app with one of the two request codes below
 * so the bound activity can tell the results apart.
 */
package com.bridefen.android.reader.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bridefen.android.pad.test.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BgChangeDialog extends Dialog {

  /**
   * Request codes given to startActivityForResult; the bound activity receives one of them back
   * with the result.
   */
  public static final int CAMERA_REQUEST = 2;
  public static final int GALLERY_REQUEST = 3;
  /**
   * Entry order is the click position: index 0 must stay camera and index 1 gallery, matching
   * BgChangeItemClickListener's switch.
   */
  private List<int[]/* stringId */> items = new ArrayList<int[]>();

  private GridView gridView;

  public BgChangeDialog(Context context) {
    super(context);
    items.add(new int[] { R.string.bg_change_from_camera });
    items.add(new int[] { R.string.bg_change_from_gallery });
    // Must come before setContentView, because Android rejects window features requested after
    // content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.grid_dialog);
    setCanceledOnTouchOutside(true);
    setupGrid();
  }

  private void setupGrid() {
    List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    for (int[] item : items) {
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("text", getContext().getString(item[0]));
      data.add(map);
    }
    SimpleAdapter adapter = new SimpleAdapter(getContext(), data, R.layout.grid_item_text,
        new String[] { "text" }, new int[] { R.id.item_text });
    gridView = (GridView) findViewById(R.id.mygridview);
    gridView.setAdapter(adapter);
    ((TextView) findViewById(R.id.title)).setText(getContext().getString(
        R.string.bg_change_type));
  }

  /**
   * Until this runs, taps on the grid do nothing.
   */
  public void bindActivity(Activity activity) {
    setOwnerActivity(activity);
    gridView.setOnItemClickListener(new BgChangeItemClickListener(this, activity));
  }

}
