package com.bridefen.android.exception;

/**
 * The server answered, but not with a usable reply (a 5xx status, or a body that is not the
 * expected XML).
 */
public class ServerException extends Exception {
	/**
	 * Carries no code; the cause holds the 5xx ApiException or the ModelException.
	 */
	public ServerException(String message) {
		super(message);
	}

	public ServerException(String message, Throwable cause) {
		super(message, cause);
	}
}
