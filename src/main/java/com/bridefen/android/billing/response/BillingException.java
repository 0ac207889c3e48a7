/*
 * Checked exception for billing failures; its fixed serialVersionUID keeps the serialized form
 * stable across builds of the class.
 */
package com.bridefen.android.billing.response;

public class BillingException extends Exception {
    private static final long serialVersionUID = -6236202638839756763L;

    public BillingException() {
    }

    public BillingException(Throwable cause) {
    }

    public BillingException(String message) {
    }

    public BillingException(String message, Throwable cause) {
        super(cause);
    }
}
