/*
 * Shop button for purchase index 1: a click sends a "BtnCoins1" event and then asks the store
 * supplied through setMessenger to buy it.
 */
package au.com.torromex.chibbleGame.Chibble.c.shop;

import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class Coins1Button extends ButtonBase {

    /**
     * Null until setMessenger runs; onClick uses it without a check, so the messenger must be set
     * before the first click.
     */
    private Context2 store;

    public Coins1Button(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void setMessenger(Context2 messenger) {
        store = messenger;
    }

    // Interaces

    @Override
    public void onClick(GameScreen screen, GameController inputHandler) {
        sendEvent("BtnCoins1");
        store.purchase(1);
    }

    @Override
    public String getLabel(GameController inputHandler) {
        return "coins1";
    }
}
