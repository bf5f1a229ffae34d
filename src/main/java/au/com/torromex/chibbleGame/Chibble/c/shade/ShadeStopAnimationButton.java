/*
 * Button that sends a "BtnShadeStopAnimation" event on each click and then flips the global
 * GameConfig.scrollLock flag.
 */
package au.com.torromex.chibbleGame.Chibble.c.shade;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class ShadeStopAnimationButton extends ButtonBase {

    public ShadeStopAnimationButton(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    // Interaces

    @Override
    public void onClick(GameScreen screen, GameController inputHandler) {
        sendEvent("BtnShadeStopAnimation");
        // The flag is static, so the change reaches every reader, and two clicks return it to its
        // starting value.
        GameConfig.scrollLock = ! GameConfig.scrollLock;
    }

}
