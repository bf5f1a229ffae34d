/*
 * Sends an event, moves the screen to GAME_SCREEN_MODE, turns off the controller's touch
 * controller and dismisses the END_OF_GAME screen.
 */
package au.com.torromex.chibbleGame.Chibble.c.menu;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class NewGameButton extends ButtonBase {

    public NewGameButton(int x, int y, int width, int height) {
        overlaps(x, y, width, height);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {

        sendEvent("BtnNewGame");

        screen.state = GameScreen.GameState.GAME_SCREEN_MODE ;
        // touchController.active stays false after this click, because this class never sets it
        // back to true.
        controller.touchController.active = false;

        screen.world.stateManager.dismissScreen(HelpType.END_OF_GAME);
    }
}
