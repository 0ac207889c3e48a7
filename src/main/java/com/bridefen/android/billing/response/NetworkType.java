/*
 * Three connection states: none, mobile data or Wi-Fi, declared in that ordinal order.
 */
package com.bridefen.android.billing.response;

public enum NetworkType {
    NOTHING,
    MOBILE,
    WIFI
}
