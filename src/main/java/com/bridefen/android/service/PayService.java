/*
 * Each pay call builds a query path from user, content, period and price, and sends it through
 * ApiClient.request with no body. The reply is then parsed into a model. A parse failure
 * (ModelException) is rethrown as ServerException, so callers handle only network, server and API
 * errors.
 */
package com.bridefen.android.service;

import android.content.Context;
import android.net.Uri;

import com.bridefen.android.api.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ModelException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.exception.ServerException;
import com.bridefen.android.models.OrderList2;
import com.bridefen.android.models.VcPayStatus;

/**
 * Client of the pay server: pays a content with the VC balance or starts a UnionPay order.
 */
public class PayService {
	private final Context context;

	private PayService(Context context) {
		// Holds the application context, so an Activity passed in is not kept alive by this
		// object.
		this.context = context.getApplicationContext();
	}

	public static PayService getInstance(Context context) {
		return new PayService(context);
	}

	public VcPayStatus payByVcPay(int userId, int contentId, String periodType, float price)
			throws NetworkException, ServerException, ApiException {
		try {
			return new VcPayStatus(ApiClient.request(context, query("pay/vcpay", userId, contentId, periodType, price), null));
		} catch (ModelException e) {
			// An unparseable reply counts as a server fault.
			throw new ServerException("unreadable pay reply", e);
		}
	}

	public OrderList2 payByUnionPay(int userId, int contentId, String periodType, float price)
			throws NetworkException, ServerException, ApiException {
		try {
			return new OrderList2(ApiClient.request(context, query("pay/unionpay", userId, contentId, periodType, price), null));
		} catch (ModelException e) {
			throw new ServerException("unreadable pay reply", e);
		}
	}

	/**
	 * For example, user 7, content 42, period "month" and price 9.9 give
	 * "pay/vcpay?user=7&content=42&period=month&price=9.9". Only the period is URI-encoded.
	 */
	private static String query(String path, int userId, int contentId, String periodType, float price) {
		return path + "?user=" + userId + "&content=" + contentId + "&period=" + Uri.encode(periodType)
				+ "&price=" + price;
	}
}
