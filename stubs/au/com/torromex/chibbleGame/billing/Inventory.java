/*
 * Stand-in for the in-app billing helper's Inventory: the purchases owned. It holds no product
 * details, since no store serves them here.
 */
package au.com.torromex.chibbleGame.billing;

import java.util.List;

public class Inventory {
    private final List<String> ownedSkus;

    Inventory(List<String> ownedSkus) {
        this.ownedSkus = ownedSkus;
    }

    /** The purchase of sku, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return ownedSkus.contains(sku) ? new Purchase(sku) : null;
    }

    /** Always null: no product details are served. */
    public SkuDetails getSkuDetails(String sku) {
        return null;
    }
}
