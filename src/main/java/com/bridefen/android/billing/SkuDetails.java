/*
 * Parses a product description from JSON into productId, type, price, title and description, and
 * keeps the raw text for toString. The one-argument constructor treats the item as "inapp".
 */
package com.bridefen.android.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    String productId;
    String type;
    String price;
    String title;
    String description;
    /**
     * itemType comes from the caller while type is read from the JSON, so the two can differ; no
     * getter exposes itemType.
     */
    String itemType;
    String originalJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this("inapp", jsonSkuDetails);
    }

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonSkuDetails;
        // Malformed JSON makes this throw JSONException; missing keys become empty strings through
        // optString.
        JSONObject o = new JSONObject(this.originalJson);
        this.productId = o.optString("productId");
        this.type = o.optString("type");
        this.price = o.optString("price");
        this.title = o.optString("title");
        this.description = o.optString("description");
    }

    public String getProductId() {
        return this.productId;
    }

    public String getType() {
        return this.type;
    }

    public String getPrice() {
        return this.price;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + this.originalJson;
    }
}
