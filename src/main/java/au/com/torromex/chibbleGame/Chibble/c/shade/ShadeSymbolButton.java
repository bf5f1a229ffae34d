package au.com.torromex.chibbleGame.Chibble.c.shade;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Shade panel button that flips the global debug drawing flag.
 */
public class ShadeSymbolButton extends ButtonBase {

    public ShadeSymbolButton(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    // Interaces

    @Override
    public void onClick(GameScreen screen, GameController inputHandler) {
        sendEvent("BtnShadeSymbol");
        // GameConfig.symbolsOn is global, so this affects every reader, and two clicks return it
        // to its starting value.
        GameConfig.symbolsOn = !GameConfig.symbolsOn;
    }

}
