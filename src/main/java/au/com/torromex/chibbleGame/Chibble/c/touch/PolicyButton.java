/*
 * Sends a BtnPolicy event and asks the Context2 given at construction to open the policy. It also
 * exposes AssetLoader.policyBtn as its icon.
 */
package au.com.torromex.chibbleGame.Chibble.c.touch;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Asset;

public class PolicyButton extends ButtonBase {

    private Context2 actions;

    public PolicyButton (int x, int y, int width, int height, Context2 actions) {
        this.actions = actions;
        overlaps(x, y, width, height);
    }

    @Override
    public void onClick(GameScreen screen, GameController gameController) {
        sendEvent("BtnPolicy");

        actions.openPolicy();
    }

    /**
     * This returns a static AssetLoader field, so every PolicyButton reports the same icon.
     */
    public Asset getIcon() {
        return AssetLoader.policyBtn;
    }
}
