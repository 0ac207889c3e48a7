/*
 * Calls WXEntryActivity's two WeChat callbacks directly with WXMediaMessage objects. A get-message
 * request must start one of this app's own launcher activities. A show-message request whose media
 * object is a WXAppExtendObject must show its extInfo as a toast.
 */
package com.bridefen.android.pad.test.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void weChatRequestsOpenTheAppAndShowTheExtendInfo() {
		WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		activity.onGetMessageFromWXReq(new WXMediaMessage());
		Intent next = shadowOf(activity).getNextStartedActivity();
		// the manifest holds several launchers (store, book, paper); any of the app's will do
		assertTrue(next.hasCategory(Intent.CATEGORY_LAUNCHER));
		assertEquals(activity.getPackageName(), next.getComponent().getPackageName());
		// The second message carries the extend object, and its extInfo text is what the toast is
		// expected to show verbatim.
		WXMediaMessage msg = new WXMediaMessage();
		WXAppExtendObject info = new WXAppExtendObject();
		info.extInfo = "book=3";
		msg.mediaObject = info;
		activity.onShowMessageFromWXReq(msg);
		assertEquals("book=3", ShadowToast.getTextOfLatestToast());
	}
}
