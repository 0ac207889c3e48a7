package com.bridefen.android.exception;

/**
 * The server could not be reached. The message is "No Signal" when the device has no network
 * at all; the callers tell the two cases apart by it.
 */
public class NetworkException extends Exception {
	/**
	 * Callers compare the message with this text to recognise that the device has no network.
	 */
	public static final String NO_SIGNAL = "No Signal";
	/**
	 * The code for an unreachable server, next to ModelException's 2.
	 */
	public static final int ERROR_CODE = 1;

	public NetworkException(String message) {
		super(message);
	}

	public NetworkException(String message, Throwable cause) {
		super(message, cause);
	}

	public int getErrorCode() {
		return ERROR_CODE;
	}
}
