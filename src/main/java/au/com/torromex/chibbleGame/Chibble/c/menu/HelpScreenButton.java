/*
 * Starts help by sending an event, calling prepareHelp and then startHelp on the world, and
 * switching the screen state to GAME_RUNNING.
 */
package au.com.torromex.chibbleGame.Chibble.c.menu;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class HelpScreenButton extends ButtonBase {

    public HelpScreenButton (int x, int y, int width, int height) {
        overlaps(x, y, width, height);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {

        sendEvent("BtnHelpScreen");

        screen.world.prepareHelp();

        // prepareHelp always runs before startHelp on every click.
        screen.world.startHelp();
        screen.state = GameScreen.GameState.GAME_RUNNING;
    }
}
