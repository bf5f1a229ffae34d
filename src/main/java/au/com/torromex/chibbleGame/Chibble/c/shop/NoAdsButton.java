/*
 * Shop button for the remove-ads purchase at index 0: a click sends an event and buys through the
 * store set by setMessenger, and its icon and text reflect whether index 0 is already bought.
 */
package au.com.torromex.chibbleGame.Chibble.c.shop;

import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Asset;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class NoAdsButton extends ButtonBase {

    /**
     * Null until setMessenger; onClick and getIcon check for this, but getLabel() does not.
     */
    private Context2 store;

    public NoAdsButton(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void setMessenger(Context2 messenger) {
        store = messenger;
    }

    // Interaces

    @Override
    public void onClick(GameScreen screen, GameController inputHandler) {
        sendEvent("BtnShopBuyNoAds");
        // The event is sent before this check, so it is recorded even when no store has been set.
        if (store == null) return;
        store.purchase(0);
    }

    public Asset getIcon() {
        // The inactive icon covers two cases: no store set yet, or purchase 0 already owned.
        if (store == null || store.getPurchases()[0]) return AssetLoader.menuNoAdsInactive;
        return AssetLoader.menuNoAds;
    }

    public String getLabel() {
        // Index 0 is the same purchase onClick buys; with no store set this throws, since store is
        // read without a check.
        return (store.getPurchases()[0]) ? AssetLoader.adsRemovedText : AssetLoader.removeAdsText;
    }

    @Override
    public String getLabel(GameController inputHandler) {
        // This overload returns a fixed name and differs from the no-argument getLabel(), which
        // returns asset text.
        return "no ads";
    }
}
