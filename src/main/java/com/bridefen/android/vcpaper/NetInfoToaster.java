/*
 * Turns the integer status codes returned by the background tasks into short toasts, each with its
 * own string resource. Values -1 to 2 are local results, 3 to 6 show nothing, and the 4xx and 5xx
 * values are API error codes.
 */
package com.bridefen.android.vcpaper;

import android.content.Context;
import android.widget.Toast;

import com.bridefen.android.pad.test.R;

public class NetInfoToaster {
	/**
	 * 显示详细的网络验证错误消息
	 */
	public static void showNetInfo(Context ctx, int netInfoResult) {
		// Every case that shows something builds the same short toast; only the string resource
		// depends on netInfoResult.
		switch (netInfoResult) {
		case -1: Toast.makeText(ctx, ctx.getString(R.string.net_info_not_available_1), Toast.LENGTH_SHORT).show(); break;
		// LoadCommentsTask and SearchNewsTask only call this for nonzero results, so this success
		// toast is never reached from them.
		case 0: Toast.makeText(ctx, ctx.getString(R.string.net_info_ok), Toast.LENGTH_SHORT).show(); break;
		// 1 is what the tasks return for a NetworkException, and it shares its message with the
		// default case.
		case 1: Toast.makeText(ctx, ctx.getString(R.string.net_info_sorry), Toast.LENGTH_SHORT).show(); break;
		// 2 is what the tasks return for a ModelException.
		case 2: Toast.makeText(ctx, ctx.getString(R.string.parse_error), Toast.LENGTH_SHORT).show(); break;
		// Codes 3 to 6 break without a toast, so these results pass silently.
		case 3: break;
		case 4: break;
		case 5: break;
		case 6: break;
			
			//Client Error
		case 401: Toast.makeText(ctx, ctx.getString(R.string.net_info_no_registration_401), Toast.LENGTH_SHORT).show(); break;
		case 402: Toast.makeText(ctx, ctx.getString(R.string.net_info_no_order_402), Toast.LENGTH_SHORT).show(); break;
		case 403: Toast.makeText(ctx, ctx.getString(R.string.net_info_no_userID_403), Toast.LENGTH_SHORT).show(); break;
		case 404: Toast.makeText(ctx, ctx.getString(R.string.net_info_no_content_404), Toast.LENGTH_SHORT).show(); break;
		case 405: Toast.makeText(ctx, ctx.getString(R.string.net_info_illegal_access_405), Toast.LENGTH_SHORT).show(); break;
		case 410: Toast.makeText(ctx, ctx.getString(R.string.net_info_no_username_410), Toast.LENGTH_SHORT).show(); break;
		case 411: Toast.makeText(ctx, ctx.getString(R.string.net_info_userpassword_error_411), Toast.LENGTH_SHORT).show(); break;
		case 412: Toast.makeText(ctx, ctx.getString(R.string.net_info_password_userID_error_412), Toast.LENGTH_SHORT).show(); break;
		case 413: Toast.makeText(ctx, ctx.getString(R.string.net_info_have_user_413), Toast.LENGTH_SHORT).show(); break;
		case 416: Toast.makeText(ctx, ctx.getString(R.string.net_info_range_error_416), Toast.LENGTH_SHORT).show(); break;
		case 418: Toast.makeText(ctx, ctx.getString(R.string.net_info_x_bridefen_agent_418), Toast.LENGTH_SHORT).show(); break;
		case 419: Toast.makeText(ctx, ctx.getString(R.string.net_info_max_download_419), Toast.LENGTH_SHORT).show(); break;
		case 420: Toast.makeText(ctx, ctx.getString(R.string.net_info_r_login_420), Toast.LENGTH_SHORT).show(); break;
		case 421: Toast.makeText(ctx, ctx.getString(R.string.net_info_fast_421), Toast.LENGTH_SHORT).show(); break;
		case 422: Toast.makeText(ctx, ctx.getString(R.string.net_info_pwd_input_error_422), Toast.LENGTH_SHORT).show(); break;
		case 423: Toast.makeText(ctx, ctx.getString(R.string.net_info_pwd_input_null_423), Toast.LENGTH_SHORT).show(); break;
		case 424: Toast.makeText(ctx, ctx.getString(R.string.net_info_no_thirdbind_424), Toast.LENGTH_SHORT).show(); break;
		case 500: Toast.makeText(ctx, ctx.getString(R.string.net_info_server_error_500), Toast.LENGTH_SHORT).show(); break;
		case 503: Toast.makeText(ctx, ctx.getString(R.string.net_info_forbidden_503), Toast.LENGTH_SHORT).show(); break;
		// Any unlisted code, for example 406 or 501, falls back to the same message as code 1.
		default: Toast.makeText(ctx, ctx.getString(R.string.net_info_sorry), Toast.LENGTH_SHORT).show(); break;
		}
	}
}
