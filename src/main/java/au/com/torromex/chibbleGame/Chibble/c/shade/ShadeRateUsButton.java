package au.com.torromex.chibbleGame.Chibble.c.shade;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.help.HelpController;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Button on the shade panel that opens the help overlay on demand.
 */
public class ShadeRateUsButton extends ButtonBase {

    public ShadeRateUsButton(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    // Interaces

    @Override
    public void onClick(GameScreen screen, GameController inputHandler) {
        sendEvent("BtnShadeRateUs");
        // The help is shown in manual mode, and the store page is opened only after the overlay
        // state has changed.
        screen.world.stateManager.swipe.setState(HelpController.HelpState.manualShow);
        inputHandler.rateApp();
    }

}
