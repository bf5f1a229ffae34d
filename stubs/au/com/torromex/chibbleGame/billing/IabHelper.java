/*
 * Stand-in for the in-app billing helper IabHelper. No store answers here: setup succeeds, the
 * inventory owns only what is in owned (nothing, unless a test put it there) and a purchase fails,
 * unless a test sets purchasesSucceed. The key is not used.
 */
package au.com.torromex.chibbleGame.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
    /** Test switch: true lets a purchase go through, as if the user paid for it. */
    public static boolean purchasesSucceed = false;
    /** The SKUs bought and not yet consumed (a stand-in for the store's records). */
    public static final Set<String> owned = Collections.synchronizedSet(new LinkedHashSet<String>());

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
    }

    /** No product details are served, so the inventory has none. */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus,
                                    List<String> moreSubsSkus,
                                    QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        queryInventoryAsync(listener);
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refreshed."),
                new Inventory(new ArrayList<String>(owned)));
    }

    /** No purchase screen is started; the result is given at once. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        if (purchasesSucceed) {
            owned.add(sku);
            listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Purchased " + sku),
                    new Purchase(sku));
        } else {
            listener.onIabPurchaseFinished(new IabResult(IabResult.BILLING_UNAVAILABLE,
                    "Billing unavailable: " + sku + " was not bought"), null);
        }
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        if (owned.remove(purchase.getSku())) {
            listener.onConsumeFinished(purchase,
                    new IabResult(IabResult.OK, "Consumed " + purchase.getSku()));
        } else {
            listener.onConsumeFinished(purchase, new IabResult(IabResult.ITEM_NOT_OWNED,
                    purchase.getSku() + " is not owned"));
        }
    }

    /** No purchase screen was started, so no result is this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
    }
}
