/*
 * Maps the clients' result codes to string resources, then either shows the message as a short
 * toast or returns its text. Both public methods share one lookup, so a new code needs only a new
 * case there.
 */
package com.bridefen.android.pad.screen;

import android.content.Context;
import android.widget.Toast;

import com.bridefen.android.pad.R;

/**
 * Turns the result codes of the clients (HTTP status codes, 1 network, 2 unreadable reply) into
 * messages.
 */
public class ErrorHandler {

	public static void showError(Context context, int code) {
		// The caller's context resolves the string, so the toast appears over that screen.
		Toast.makeText(context, context.getString(getMessageId(code)), Toast.LENGTH_SHORT).show();
	}

	public static String getErrorMessage(int code) {
		// Uses the static application context, so it works without a screen but only after
		// MyApplication.onCreate has set that context.
		return MyApplication.context.getString(getMessageId(code));
	}

	private static int getMessageId(int code) {
		switch (code) {
		// -1 falls through to case 1, so both codes show the same network message.
		case -1:
		case 1: return R.string.net_info_not_available_1;
		case 0: return R.string.net_info_ok;
		case 2: return R.string.parse_error;
		case 401: return R.string.net_info_no_registration_401;
		case 402: return R.string.net_info_no_order_402;
		case 403: return R.string.net_info_no_userID_403;
		case 404: return R.string.net_info_no_content_404;
		case 405: return R.string.net_info_illegal_access_405;
		case 410: return R.string.net_info_no_username_410;
		case 411: return R.string.net_info_userpassword_error_411;
		case 412: return R.string.net_info_password_userID_error_412;
		case 413: return R.string.net_info_have_user_413;
		case 416: return R.string.net_info_range_error_416;
		case 418: return R.string.net_info_x_bridefen_agent_418;
		case 419: return R.string.net_info_max_download_419;
		case 420: return R.string.net_info_r_login_420;
		case 421: return R.string.net_info_fast_421;
		case 422: return R.string.net_info_pwd_input_error_422;
		case 423: return R.string.net_info_pwd_input_null_423;
		case 424: return R.string.net_info_no_thirdbind_424;
		case 500: return R.string.net_info_server_error_500;
		case 503: return R.string.net_info_forbidden_503;
		// Any code not listed, such as 406 or 502, gets the generic message instead of failing the
		// lookup.
		default: return R.string.net_info_sorry;
		}
	}
}
