/*
 * Stand-in for the in-app billing helper's SkuDetails: a product's details from the store. No
 * store serves them here, so none is made.
 */
package au.com.torromex.chibbleGame.billing;

public class SkuDetails {
    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
