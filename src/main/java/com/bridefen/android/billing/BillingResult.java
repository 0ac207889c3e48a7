package com.bridefen.android.billing;

/**
 * Outcome of a billing call: the billing service's response code (0 is success) and its
 * message.
 */
public class BillingResult {
	private final int response;
	private final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public boolean isSuccess() {
		// Only response 0 is success; every other code is a failure.
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		// Shows only the message, not the response code.
		return "BillingResult: " + message;
	}
}
