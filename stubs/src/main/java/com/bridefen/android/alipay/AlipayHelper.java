package com.bridefen.android.alipay;

import android.app.Activity;
import android.widget.Toast;

import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;
import com.bridefen.android.pad.R;

/**
 * Stands in for the app's wrapper of the Alipay SDK (outside code). No payment is made: pay
 * only says that the payment failed.
 */
public class AlipayHelper {
	private final Activity activity;

	public AlipayHelper(Activity activity, BookChapter chapter, Book book) {
		this.activity = activity;
	}

	public void pay(String userId, String name, String periodType, Float price) {
		Toast.makeText(activity, R.string.pay_failed, Toast.LENGTH_SHORT).show();
	}
}
