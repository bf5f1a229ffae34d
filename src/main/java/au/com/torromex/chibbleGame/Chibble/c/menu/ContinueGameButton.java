/*
 * Resumes play by sending an event and clearing help screens according to the current level and
 * GameConfig.symbolsOn. It then sets the screen state to GAME_RUNNING and dismisses the
 * END_OF_GAME screen.
 */
package au.com.torromex.chibbleGame.Chibble.c.menu;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class ContinueGameButton extends ButtonBase {

    public ContinueGameButton (int x, int y, int width, int height) {
        overlaps(x, y, width, height);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {

        sendEvent("BtnContinueGame");

        // Help is dismissed only above level 50, and colour help only when symbolsOn is also off;
        // at level 50 itself, both stay.
        if (controller.levelManager.getLevel() > 50) {
            screen.world.stateManager.dismissScreen(HelpType.HELP);
            if (!GameConfig.symbolsOn) {
                screen.world.stateManager.dismissScreen(HelpType.COLOR);
            }
        }

        // Example: at level 51 with symbolsOn false, HELP and COLOR are dismissed before this
        // point; at level 10, only END_OF_GAME below is dismissed.
        screen.state = GameScreen.GameState.GAME_RUNNING ;
        // END_OF_GAME is dismissed on every click, whatever the level.
        screen.world.stateManager.dismissScreen(HelpType.END_OF_GAME);
    }
}
