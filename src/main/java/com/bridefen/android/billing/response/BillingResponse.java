/*
 * Carries a numeric response code and a message, with named int constants for the codes. Most
 * constants reuse HTTP status numbers such as 200, 404 and 503. The code is UNKNOWN (-1) until
 * setResponseCode is called, and the message starts as an empty string rather than null.
 */
package com.bridefen.android.billing.response;

public class BillingResponse {
    /**
     * These are plain ints; setResponseCode accepts any value, and nothing here checks it against
     * these constants.
     */
    public static final int AUTHENTICATION_TIMEOUT = 419;
    public static final int ENHANCE_YOUR_CALM = 420;
    public static final int FORBIDDEN = 403;
    public static final int GONE = 410;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int LENGTH_REQUIRED = 411;
    public static final int METHOD_NOT_ALLOWED = 405;
    public static final int MISDIRECTED_REQUEST = 421;
    public static final int NOT_FOUND = 404;
    public static final int NOT_MODIFIED = 304;
    public static final int OK = 200;
    public static final int PAYLOAD_TOO_LARGE = 413;
    public static final int PAYMENT_REQUIRED = 402;
    public static final int PRECONDITION_FAILED = 412;
    public static final int RANGE_NOT_SATISFIABLE = 416;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int TEAPOT = 418;
    public static final int UNAUTHORIZED = 401;
    public static final int UNKNOWN = -1;
    private String message = "";
    private int responseCode = UNKNOWN;

    public int getResponseCode() {
        return this.responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
