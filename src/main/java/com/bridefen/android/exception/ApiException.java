package com.bridefen.android.exception;

/**
 * The server refused the call with an error code (an HTTP status such as 401 or 411); the
 * callers show the message that belongs to the code.
 */
public class ApiException extends Exception {
	private final int code;

	public ApiException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * The same value as getCode, matching the getErrorCode of the other exceptions.
	 */
	public int getErrorCode() {
		return code;
	}
}
