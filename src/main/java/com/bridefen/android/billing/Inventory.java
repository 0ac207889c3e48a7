/*
 * Keeps two maps keyed by product id, one holding SkuDetails and one holding IabResult purchases.
 * The package-private add methods fill them, so a later entry with the same product id replaces
 * the earlier one. The public getters return null for ids that are not present.
 */
package com.bridefen.android.billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
    Map skuDetailsMap = new HashMap();
    Map purchaseMap = new HashMap();

    Inventory() {
    }

    public SkuDetails getSkuDetails(String str) {
        return (SkuDetails) this.skuDetailsMap.get(str);
    }

    public IabResult getPurchase(String str) {
        return (IabResult) this.purchaseMap.get(str);
    }

    public boolean hasPurchase(String str) {
        return this.purchaseMap.containsKey(str);
    }

    public boolean hasSkuDetails(String str) {
        return this.skuDetailsMap.containsKey(str);
    }

    public void erasePurchase(String str) {
        if (this.purchaseMap.containsKey(str)) {
            this.purchaseMap.remove(str);
        }
    }

    List getAllPurchasedSkus() {
        // Returns a new list, so changes to it do not touch the map.
        return new ArrayList(this.purchaseMap.keySet());
    }

    /**
     * Collects the product ids of purchases whose item type equals itemType, calling equals on
     * each stored purchase's own item type; the order follows HashMap iteration and is
     * unspecified.
     */
    List getPurchasedSkusByType(String itemType) {
        List list = new ArrayList();
        for (IabResult facade : (Collection<IabResult>) this.purchaseMap.values()) {
            if (facade.getItemType().equals(itemType)) {
                list.add(facade.getProductId());
            }
        }
        return list;
    }

    List getAllPurchases() {
        return new ArrayList(this.purchaseMap.values());
    }

    void addSkuDetails(SkuDetails d) {
        this.skuDetailsMap.put(d.getProductId(), d);
    }

    void addPurchase(IabResult pi) {
        this.purchaseMap.put(pi.getProductId(), pi);
    }
}
