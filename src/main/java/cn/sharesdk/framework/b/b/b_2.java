/*
 * Builds a pipe-separated text record tagged "[AUT]" by extending the superclass's toString with
 * this class's fields. It also keeps a timestamp and a counter in static fields that every
 * instance shares.
 */
package cn.sharesdk.framework.b.b;

import android.text.TextUtils;
import android.util.Base64;

public class b_2  extends c {

	/**
	 * These are static, so a(long) and f() update values shared by all instances, and e() and d()
	 * read them back.
	 */
	private static long o;
	private static int n;

	public int a;
	public String b;
	public String c;
	public String d_2;

	protected String a() {
		return "[AUT]";
	}

	protected void a(long time) {
		o = time;
	}

	protected int b() {
		return 5000;
	}

	protected int c() {
		return 5;
	}

	protected long d() {
		return n;
	}

	protected long e() {
		return o;
	}

	protected void f() {
		n++;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append('|').append(a);
		sb.append('|').append(b);
		sb.append('|');
		if (!TextUtils.isEmpty(d_2)) {
			try {
				// The first 16 characters of f are passed along with d_2. If f is shorter,
				// substring throws, the catch below logs it, and this slot stays empty.
				byte[] bs = com.mob.tools.utils.b_2.a(f.substring(0, 16)
						, d_2);
				String encoded = Base64.encodeToString(bs, 0);
				// Base64 flag 0 wraps long output with newlines, so they are removed to keep the
				// record on one line and the pipe layout intact.
				if (!TextUtils.isEmpty(encoded)
						&& encoded.contains("\n")) {
					encoded = encoded.replace("\n", "");
				}
				sb.append(encoded);
			} catch (Throwable t) {
				cn.sharesdk.framework.utils.d.a().d(t);
			}
		}
		sb.append('|');
		if (!TextUtils.isEmpty(m)) {
			sb.append(m);
		}
		sb.append('|');
		if (!TextUtils.isEmpty(c)) {
			sb.append(c);
		}

		return sb.toString();
	}

}
