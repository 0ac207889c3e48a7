package com.bridefen.android.online.fetch;

/**
 * Outcome of a fetch: the HTTP code (200 ok, -1 when the server cannot be reached) and
 * Boolean.TRUE when the file was written.
 */
public class FetchResult {

	private final int code;

	/**
	 * ContentFetcher.fetch stores a Boolean here, so callers must cast.
	 */
	private final Object result;

	public FetchResult(int code, Object result) {
		this.code = code;
		this.result = result;
	}

	public int getCode() {
		return code;
	}

	public Object getResult() {
		return result;
	}
}
