package com.bridefen.android.exception;

/**
 * A reply that could not be read into its model. The error code is the one the clients
 * report for an unreadable reply.
 */
public class ModelException extends Exception {
	/**
	 * The code for an unreadable reply, next to NetworkException's 1.
	 */
	public static final int ERROR_CODE = 2;

	public ModelException(String message) {
		super(message);
	}

	public ModelException(Throwable cause) {
		super(cause);
	}

	public int getErrorCode() {
		return ERROR_CODE;
	}
}
