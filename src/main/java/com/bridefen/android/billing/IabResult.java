/*
 * Holds one purchase record parsed from a JSON string, keeping the raw JSON and the signature
 * alongside the extracted fields. The four-argument constructor fills every field; the no-argument
 * one leaves them at null or zero. Inventory stores these records under getProductId. toJson
 * repackages the response code, the raw JSON and the URL-encoded signature into a new JSON object.
 */
package com.bridefen.android.billing;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class IabResult {
    String packageName;
    int purchaseState;
    long purchaseTime;
    String productId;
    String orderId;
    int responseCode;
    String developerPayload;
    String itemType;
    String token;
    String originalJson;
    String signature;

    public IabResult() {
    }

    public IabResult(int responseCode, String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        // The JSONObject constructor throws JSONException for malformed text, and this constructor
        // passes it on. The optString, optLong and optInt calls below give an empty string or 0
        // for missing keys instead of throwing.
        JSONObject o = new JSONObject(this.originalJson);
        this.orderId = o.optString("orderId");
        this.packageName = o.optString("packageName");
        this.productId = o.optString("productId");
        this.purchaseTime = o.optLong("purchaseTime");
        this.purchaseState = o.optInt("purchaseState");
        this.developerPayload = o.optString("developerPayload");
        // Prefers a "token" key and falls back to "purchaseToken"; if neither key exists the
        // result is the empty string. For example, {"purchaseToken":"x"} yields token "x".
        this.token = o.optString("token", o.optString("purchaseToken"));
        this.signature = signature;
        this.responseCode = responseCode;
    }

    public String getItemType() {
        return this.itemType;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getProductId() {
        return this.productId;
    }

    public long getPurchaseTime() {
        return this.purchaseTime;
    }

    public int getPurchaseState() {
        return this.purchaseState;
    }

    public String getDeveloperPayload() {
        return this.developerPayload;
    }

    public String getToken() {
        return this.token;
    }

    public String getOriginalJson() {
        return this.originalJson;
    }

    public String getSignature() {
        return this.signature;
    }

    @Override
    public String toString() {
        // Shows the raw JSON text rather than the parsed fields, so the output includes keys this
        // class does not extract.
        return "PurchaseInfo(type:" + this.itemType + "):" + this.originalJson;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        String str = null;
        try {
            json.put("RESPONSE_CODE", this.responseCode);
            json.put("INAPP_PURCHASE_DATA", this.originalJson);
            // URLEncoder.encode with no charset argument encodes the signature with the platform
            // default charset.
            json.put("INAPP_DATA_SIGNATURE", URLEncoder.encode(this.signature));
            str = json.toString();
        } catch (JSONException e) {
        }
        return str;
    }
}
