/*
 * Lists the share targets as icon-and-label rows. The rows come from the numeric codes in
 * Reader.sharePlatforms or, when that is null, from a fixed list of eight. bindActivity attaches
 * ShareItemClickListener, which passes the tapped position to ShareImageTask. The task maps that
 * position to a platform code through shownPlatforms or, with no configured codes, through the
 * same fixed order. extras carries the data handed to the share screen and can be preset with
 * setExtras.
 */
package com.bridefen.android.reader.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.Reader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDialog extends Dialog {

  /**
   * If null when a share starts, ShareImageTask fills it with a screenshot path; a preset Bundle
   * is used as it is, with only "ID" added.
   */
  Bundle extras;

  /**
   * Each entry is {drawable id, string id}, and list order equals row position.
   */
  private List<int[]/* resourceId, stringId */> shareItems = new ArrayList<int[]>();

  /**
   * The codes of Reader.sharePlatforms that are listed, in display order; ShareImageTask reads the
   * tapped position's code here.
   */
  List<String> shownPlatforms = new ArrayList<String>();

  ListView listView;

  /**
   * Leaves the content and listView unset; bindActivity depends on listView, which only the themed
   * constructor assigns.
   */
  public ShareDialog(Context context) {
    super(context);
  }

  public ShareDialog(Context context, int theme) {
    super(context, theme);
    setContentView(R.layout.share_dialog);
    setCanceledOnTouchOutside(true);
    // Unknown platform codes are skipped; shownPlatforms keeps the listed ones by position.
    if (Reader.sharePlatforms != null) {
      int len = Reader.sharePlatforms.length;
      for (int i = 0; i < len; i++) {
        // Size before this code is handled, so any growth afterwards means the code was
        // recognised.
        int listed = shareItems.size();
        // Each code must be a decimal integer or parseInt throws NumberFormatException. For
        // example, codes {"1", "3", "4"} list the weixin and sina rows and make shownPlatforms
        // {"1", "4"}.
        switch (Integer.parseInt(Reader.sharePlatforms[i])) {
        case 1:
          // 1：微信
          shareItems.add(new int[] { R.drawable.ssdk_oks_classic_wechat, R.string.weixin });
          break;
        case 2:
          // 2：微信朋友圈
          shareItems.add(new int[] { R.drawable.ssdk_oks_classic_wechatmoments,
              R.string.weixin_moment });
          break;
        case 4:
          // 4：新浪微博
          shareItems.add(new int[] { R.drawable.ssdk_oks_classic_sinaweibo, R.string.sina });
          break;
        case 5:
          // 5：QQ空间
          shareItems.add(new int[] { R.drawable.ssdk_oks_classic_qzone, R.string.qzone });
          break;
        case 6:
          // 6：QQ好友
          shareItems.add(new int[] { R.drawable.ssdk_oks_classic_qq, R.string.qq });
          break;
        case 7:
          // 7：邮箱
          shareItems.add(new int[] { R.drawable.ssdk_oks_classic_email, R.string.email });
          break;
        case 9:
          // 9：Facebook应用
          shareItems.add(new int[] { R.drawable.ssdk_oks_classic_facebook, R.string.facebook });
          break;
        case 10:
          // 10：Twitter应用
          shareItems.add(new int[] { R.drawable.ssdk_oks_classic_twitter, R.string.twitter });
          break;
        default:
          break;
        }
        if (shareItems.size() > listed) {
          shownPlatforms.add(Reader.sharePlatforms[i]);
        }
      }
    } else {
      // Same order as the IDs 1, 2, 4, 5, 6, 7, 9, 10 that ShareImageTask falls back to by
      // position, so the two lists must change together.
      shareItems.add(new int[] { R.drawable.ssdk_oks_classic_wechat, R.string.weixin });
      shareItems.add(new int[] { R.drawable.ssdk_oks_classic_wechatmoments,
          R.string.weixin_moment });
      shareItems.add(new int[] { R.drawable.ssdk_oks_classic_sinaweibo, R.string.sina });
      shareItems.add(new int[] { R.drawable.ssdk_oks_classic_qzone, R.string.qzone });
      shareItems.add(new int[] { R.drawable.ssdk_oks_classic_qq, R.string.qq });
      shareItems.add(new int[] { R.drawable.ssdk_oks_classic_email, R.string.email });
      shareItems.add(new int[] { R.drawable.ssdk_oks_classic_facebook, R.string.facebook });
      shareItems.add(new int[] { R.drawable.ssdk_oks_classic_twitter, R.string.twitter });
    }
    listView = (ListView) findViewById(R.id.share_linearLayout);
    List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    for (int[] item : shareItems) {
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("image", item[0]);
      map.put("itemText", context.getString(item[1]));
      data.add(map);
    }
    SimpleAdapter adapter = new SimpleAdapter(getContext(), data, R.layout.grid_item_image,
        new String[] { "image", "itemText" }, new int[] { R.id.item_image, R.id.item_text });
    listView.setAdapter(adapter);
    ((TextView) findViewById(R.id.title)).setText(getContext().getString(R.string.weibo_share_to));
    // Highlight drawable shown behind a row while it is pressed or selected.
    Drawable d = context.getResources().getDrawable(R.drawable.share_item_clicked);
    listView.setSelector(d);
  }

  public ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  /**
   * Must run after the themed constructor, and before any tap, for rows to start a share.
   */
  public void bindActivity(Activity activity) {
    setOwnerActivity(activity);
    listView.setOnItemClickListener(new ShareItemClickListener(this, activity));
  }

  public Bundle getExtras() {
    return extras;
  }

  public void setExtras(Bundle extras) {
    this.extras = extras;
  }

}
