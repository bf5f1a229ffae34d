/*
 * Sends a BtnSettings event and switches the screen state to GAME_SETTINGS, with no other change
 * to the world or the controller.
 */
package au.com.torromex.chibbleGame.Chibble.c.menu;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class SettingsButton extends ButtonBase {

    public SettingsButton (int x, int y, int width, int height) {
        overlaps(x, y, width, height);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {

        sendEvent("BtnSettings");

        // Only the state field is written.
        screen.state = GameScreen.GameState.GAME_SETTINGS ;
    }
}
