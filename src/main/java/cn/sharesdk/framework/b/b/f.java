/*
 * Builds a pipe-separated record tagged "[SHR]" from the superclass's toString and this class's
 * fields. o is written as a quoted, bracketed list. The string form of d_2 and the field n are
 * each passed with the first 16 characters of f to com.mob.tools.utils.b_2.a, and the result is
 * Base64 encoded onto one line. The static fields q and p hold a timestamp and a counter shared by
 * all instances.
 */
package cn.sharesdk.framework.b.b;

import android.text.TextUtils;
import android.util.Base64;

public class f extends c {

	private static long q;
	private static int p;

	public int a;
	public String b;
	public String c ;
	public String[] o;
	public String n;
	public f$a d_2 = new f$a();

	protected String a() {
		return "[SHR]";
	}

	protected void a(long time) {
		q = time;
	}

	protected int b() {
		return 5000;
	}

	protected int c() {
		return 30;
	}

	protected long d() {
		return p;
	}

	protected long e() {
		return q;
	}

	protected void f() {
		p++;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append('|').append(a);
		sb.append('|').append(b);
		// A null or empty c becomes an empty slot, so the number of columns stays fixed.
		sb.append('|').append(TextUtils.isEmpty(c) ? "" : c);
		String receiversStr = "";
		if (o != null && o.length > 0) {
			// For example, o = {"x","y"} gives ["x","y"]. A null or empty array leaves the slot
			// empty.
			receiversStr = "[\"" + TextUtils.join("\",\"", o)  + "\"]";
		}
		sb.append('|').append(receiversStr);
		sb.append('|');
		// d_2 is set at construction but is public, so it may have been replaced by null; in that
		// case this slot is left empty.
		if (d_2 != null) {
			String shareParamJson = d_2.toString();
			try {
				byte[] bs = com.mob.tools.utils.b_2.a(f.substring(0, 16), shareParamJson);
				shareParamJson = Base64.encodeToString(bs, 0);
				// Default Base64 output contains line breaks, which would split the record, so
				// they are removed.
				if (shareParamJson.contains("\n")) {
					shareParamJson = shareParamJson.replace("\n", "");
				}
				sb.append(shareParamJson);
			} catch (Throwable t) {
				cn.sharesdk.framework.utils.d.a().d(t);
			}
		}
		sb.append('|');
		if (!TextUtils.isEmpty(m)) {
			sb.append(m);
		}
		sb.append('|');
		if (!TextUtils.isEmpty(n)) {
			try {
				byte[] bs = com.mob.tools.utils.b_2.a(f.substring(0, 16), n);
				String extra = Base64.encodeToString(bs, 0);
				if (!TextUtils.isEmpty(extra) && extra.contains("\n")) {
					extra = extra.replace("\n", "");
				}
				sb.append(extra);
			} catch (Throwable t) {
				cn.sharesdk.framework.utils.d.a().w(t);
			}
		}
		return sb.toString();
	}

}
