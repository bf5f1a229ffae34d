/*
 * Sends a BtnSpinScreen event and sets the screen state to GAME_SCREEN_SPIN; nothing else in the
 * world or controller changes.
 */
package au.com.torromex.chibbleGame.Chibble.c.menu;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class SpinScreenButton extends ButtonBase {

    public SpinScreenButton (int x, int y, int width, int height) {
        overlaps(x, y, width, height);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {

        sendEvent("BtnSpinScreen");

        // The previous state is overwritten, whatever it was.
        screen.state = GameScreen.GameState.GAME_SCREEN_SPIN ;
    }
}
