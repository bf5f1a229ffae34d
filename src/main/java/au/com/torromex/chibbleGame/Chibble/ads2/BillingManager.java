/*
 * Runs in-app billing for five product ids through IabHelper. The constructor sets up local state
 * and starts helper setup. Once setup succeeds, it registers a receiver for purchase-update
 * broadcasts and queries ownership and prices for every id. Inventory results fill the parallel
 * owned, purchases and prices arrays by product index. purchase() launches a flow whose listener
 * records the result at that same index, and consumeOnUiThread() consumes a stored purchase and
 * hands the index to a Score. Purchase results only arrive if the hosting activity forwards
 * onActivityResult here.
 */
package au.com.torromex.chibbleGame.Chibble.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import au.com.torromex.chibbleGame.Chibble.ads.StringXorDecoder;
import au.com.torromex.chibbleGame.Chibble.logic.Score;
import au.com.torromex.chibbleGame.billing.IabBroadcastReceiver;
import au.com.torromex.chibbleGame.billing.IabHelper;
import au.com.torromex.chibbleGame.billing.IabResult;
import au.com.torromex.chibbleGame.billing.Inventory;
import au.com.torromex.chibbleGame.billing.Purchase;
import au.com.torromex.chibbleGame.billing.SkuDetails;

import java.util.Arrays;
import java.util.List;

/**
 * Implements IabBroadcastListener; the receiver built in setup is given this object as its
 * listener, and queryInventory() is the listener method.
 */
public class BillingManager implements IabBroadcastReceiver.IabBroadcastListener {

    /**
     * Index of the product whose purchase flow was last launched, and -1 once its purchase has
     * been stored. It is 0, the int default, until the first purchase() call.
     */
    private int pendingIndex;
    private Context context;
    /**
     * An id's position here is the index used by owned, purchases and prices and by purchase() and
     * consumeOnUiThread(), so reordering changes which item each index buys.
     */
    private static final String[] productIds = new String[]{
            "au.com.torromex.chibblegamefree.chibble.noads",
            "au.com.torromex.chibblegamefree.chibble.coins1",
            "au.com.torromex.chibblegamefree.chibble.coins2",
            "au.com.torromex.chibblegamefree.chibble.coins3",
            "au.com.torromex.chibblegamefree.chibble.coins4"};
    /**
     * owned, purchases and prices are parallel arrays indexed like productIds. getOwnedFlags() and
     * getPrices() return these arrays themselves, so callers see later updates without asking
     * again.
     */
    private boolean[] owned;
    private Purchase[] purchases;
    private String[] prices;

    public BillingManager(Context context) {
        // Replaced straight away by initOwnedState(), which sizes all three arrays by
        // GameConfig.levelCap.
        this.purchases = new Purchase[productIds.length];
        this.context = context;
        initOwnedState();
        setupBilling();
    }

    private IabHelper iabHelper;
    private boolean setupDone = false; // for billing
    /**
     * When true, the next successful inventory result is dropped and this flag is cleared.
     */
    private boolean queryPending = false;

    private void initOwnedState() {
        // Every slot starts unowned with the label "Buy" until an inventory query overwrites it.
        int length = GameConfig.levelCap;
        this.owned = new boolean[length];
        this.purchases = new Purchase[length];
        this.prices = new String[length];
        for (int i = 0; i < length; i++) {
            this.owned[i] = false;
            this.prices[i] = "Buy";
        }
    }

    private void setupBilling() {

        String encodedStrings = StringXorDecoder.decodeStrings();

        this.iabHelper = new IabHelper(this.context, encodedStrings);
        this.iabHelper.enableDebugLogging(true);

        // Setup is asynchronous. setupDone becomes true only in this callback, so purchase() does
        // nothing until setup reports success. A failed setup leaves the manager without a
        // receiver or inventory.
        this.iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    return;
                } else {
                    BillingManager.this.setupDone = true;
                    // Covers dispose() having run before setup finished.
                    if (BillingManager.this.iabHelper == null) {
                        return;
                    }
                    BillingManager.this.billingHelper = new IabBroadcastReceiver(BillingManager.this);
                    BillingManager.this.context.registerReceiver(BillingManager.this.billingHelper, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));

                    try {
                        List<String> ids = Arrays.asList(BillingManager.productIds);

                        // This first query asks for item details for every product id, so prices
                        // can be filled as well as ownership.
                        BillingManager.this.iabHelper.queryInventoryAsync(true, ids, null, BillingManager.this.inventoryListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        logAlert("Error querying inventory. Another async operation in progress.");
                    }
                }
            }
        });
    }

    /**
     * Cancelled or failed purchases change nothing. On success, the purchase is stored at
     * pendingIndex. Then owned is set at the index whose id matches the purchased SKU; an unknown
     * SKU leaves owned unchanged.
     */
    private IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (BillingManager.this.iabHelper == null) {
                logAlert("mHelper is dead");
            } else if (result.isCancelled()) {
                logAlert("Purchase cancelled");
            } else if (result.isFailure()) {
                logAlert("Error purchasing: " + result);
            } else {
                StringBuilder item = new StringBuilder();
                item.append("Purchase successful.");
                item.append(BillingManager.this.pendingIndex);
                logAlert(item.toString());

                // After a purchase is stored, pendingIndex is -1, so a repeated success callback
                // does not overwrite that slot.
                if (BillingManager.this.pendingIndex >= 0) {
                    BillingManager.this.purchases[BillingManager.this.pendingIndex] = purchase;
                    BillingManager.this.pendingIndex = -1;
                }
                // Linear search for the SKU; for example, the coins2 id matches i = 2 and sets
                // owned[2].
                int i = 0;
                while (i < BillingManager.productIds.length) {
                    if (!purchase.getSku().equals(BillingManager.productIds[i])) {
                        i++;
                    } else {
                        StringBuilder item2 = new StringBuilder();
                        item2.append("Thank you for purchasing Package ");
                        item2.append(i);
                        logAlert(item2.toString());

                        BillingManager.this.owned[i] = true;
                        return;
                    }
                }
            }
        }
    };
    /**
     * Failures are dropped without a log. On success, each product's Purchase is replaced (null
     * when not held), owned follows it, and the price text is refreshed.
     */
    private IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (BillingManager.this.iabHelper == null) {
                logAlert("mHelper is zero");
            } else if (result.isFailure()) {
                return;
            } else {
                logAlert("Query inventory was successful.");
                if (BillingManager.this.queryPending) {
                    BillingManager.this.queryPending = false;
                    return;
                }
                for (int i = 0; i < BillingManager.productIds.length; i++) {
                    BillingManager.this.owned[i] = true;
                    BillingManager.this.purchases[i] = inventory.getPurchase(BillingManager.productIds[i]);
                    // owned ends true only when the inventory returned a purchase for this id.
                    BillingManager.this.owned[i] = BillingManager.this.purchases[i] != null;
                    BillingManager.this.prices[i] = BillingManager.this.getPriceText(inventory, BillingManager.productIds[i]);
                }
            }
        }
    };

    /**
     * Returns the store's formatted price. It returns an empty string when there is no inventory
     * or no details for the id.
     */
    private String getPriceText(Inventory inventory, String productId) {
        if (inventory != null) {
            SkuDetails details = inventory.getSkuDetails(productId);
            if (details != null) {
                return details.getPrice();
            }
        }
        return "";
    }

    private void logAlert(String message) {
        Log.d("Info", "Alert: " + message);
    }

    /**
     * After this, the null checks make the listeners only log, and purchase() and
     * onActivityResult() return without effect.
     */
    public void dispose() {
        if (this.iabHelper != null) {
            this.iabHelper.dispose();
            this.iabHelper = null;
        }
    }

    /**
     * Re-queries through the same inventory listener, so owned, purchases and prices are rebuilt
     * from the result. A concurrent async operation makes it log and skip.
     */
    @Override
    public void queryInventory() {
        StringBuilder item;
        try {
            this.iabHelper.queryInventoryAsync(this.inventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            item = new StringBuilder();
            item.append("Error querying inventory. Another async operation in progress.");
            logAlert(item.toString());

        }
    }

    /**
     * Does nothing before setup succeeds or after dispose(). The index picks the product id and is
     * kept in pendingIndex for the listener. The flow uses request code 10501 and an empty
     * developer payload.
     */
    public void purchase(int index, Activity activity) {
        if (this.setupDone) {
            try {
                if (this.iabHelper == null) {
                    return;
                }
                String itemCode = productIds[index];
                this.pendingIndex = index;
                this.iabHelper.launchPurchaseFlow(activity, itemCode, 10501, this.purchaseListener, "");
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The context must be an Activity, since the consume is started on its UI thread; negative
     * indexes are ignored there.
     */
    public void consumeOnUiThread(final int index, final Score score) {
        ((Activity) this.context).runOnUiThread(new Runnable() {
            public void run() {
                if (index < 0) {
                    return;
                }
                BillingManager.this.consumeItem(index, score);
            }
        });
    }

    /**
     * Set while a consume request is in flight; further consume calls are ignored until its
     * callback clears it.
     */
    private boolean consuming = false;

    /**
     * Consumes the stored Purchase at index, one request at a time; with nothing stored it only
     * logs. On success, owned[index] becomes false and score.addComboBonus(index) runs when a
     * Score is given. On failure only a log line results and the purchase stays stored.
     */
    private void consumeItem(final int index, final Score score) {
        if (!this.consuming) {
            try {
                final Purchase purchase = this.purchases[index];
                if (purchase != null) {
                    this.consuming = true;
                    this.iabHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                        public void onConsumeFinished(Purchase purchase, IabResult result) {
                            StringBuilder item;
                            // Cleared before the result is checked, so a failed consume does not
                            // block later ones.
                            BillingManager.this.consuming = false;
                            if (result.isSuccess()) {
                                item = new StringBuilder();
                                item.append("Items consumed ");
                                item.append(index);
                                logAlert(item.toString());

                                BillingManager.this.owned[index] = false;
                                if (score != null) {
                                    score.addComboBonus(index);
                                    return;
                                }
                                return;
                            }
                            item = new StringBuilder();
                            item.append("Item not consumed ");
                            item.append(result.toString());
                            logAlert(item.toString());

                        }
                    });
                    return;
                }
                logAlert("No purchases to delete");
            } catch (IabHelper.IabAsyncInProgressException e) {
                logAlert("Did not consume item");
                e.printStackTrace();
            }
        }
    }

    private IabBroadcastReceiver billingHelper;

    public void onResume() {
    }

    public void onDestroy() {
    }

    public boolean[] getOwnedFlags() {
        return this.owned;
    }

    public String[] getPrices() {
        return this.prices;
    }

    /**
     * Purchase results reach purchaseListener only if the hosting activity forwards them here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.iabHelper != null) {
            this.iabHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
