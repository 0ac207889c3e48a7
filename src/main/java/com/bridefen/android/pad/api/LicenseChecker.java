package com.bridefen.android.pad.api;

import android.content.Context;
import android.net.Uri;

import com.bridefen.android.AppPaths;
import com.bridefen.android.api.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ModelException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Product;

/**
 * Client of the licence and account server. Each call returns a status code: 200 done, 1 no
 * network, 2 unreadable reply, else the server's HTTP status.
 */
public class LicenseChecker {
	private static final LicenseChecker instance = new LicenseChecker();

	/** The app context of the last call that gave one. */
	private Context context;
	/** The allowance the last passed licence check granted; 0 when none passed. */
	private int count;
	/** The account of the last passed login or register. */
	private Product user;

	public static LicenseChecker getInstance() {
		return instance;
	}

	/**
	 * Checks the licence for the stored product (null: for this install alone). On 200 the reply
	 * is the product, which is stored, and its host count is the allowance.
	 */
	public int check(Context context, Product product) {
		this.context = context.getApplicationContext();
		count = 0;
		String id = product == null ? "" : product.getId();
		try {
			Product checked = new Product(ApiClient.send(context, "licence/check?product=" + Uri.encode(id), null));
			AppPaths.saveProduct(context, checked);
			count = checked.getHost() == null ? 0 : checked.getHost().getCount();
			return 200;
		} catch (ModelException e) {
			return ModelException.ERROR_CODE;
		} catch (NetworkException e) {
			return NetworkException.ERROR_CODE;
		} catch (ApiException e) {
			return e.getCode();
		}
	}

	public int getCount() {
		return count;
	}

	public Product getUser() {
		return user;
	}

	/** Signs in; on 200 the reply is the account (getUser). */
	public int login(Context context, String name, String password) {
		return signIn(context, "user/login?name=" + Uri.encode(name) + "&password=" + Uri.encode(password));
	}

	/** Registers and signs in; on 200 the reply is the new account (getUser). */
	public int register(Context context, String name, String email, String password) {
		return signIn(context, "user/register?name=" + Uri.encode(name) + "&email=" + Uri.encode(email)
				+ "&password=" + Uri.encode(password));
	}

	public int changePassword(Context context, String name, String oldPassword, String password) {
		this.context = context.getApplicationContext();
		return status("user/password?name=" + Uri.encode(name) + "&old=" + Uri.encode(oldPassword)
				+ "&password=" + Uri.encode(password));
	}

	public int logout() {
		return status("user/logout");
	}

	private int signIn(Context context, String path) {
		this.context = context.getApplicationContext();
		try {
			user = new Product(ApiClient.send(context, path, null));
			return 200;
		} catch (ModelException e) {
			return ModelException.ERROR_CODE;
		} catch (NetworkException e) {
			return NetworkException.ERROR_CODE;
		} catch (ApiException e) {
			return e.getCode();
		}
	}

	private int status(String path) {
		try {
			ApiClient.send(context, path, null);
			return 200;
		} catch (NetworkException e) {
			return NetworkException.ERROR_CODE;
		} catch (ApiException e) {
			return e.getCode();
		}
	}
}
