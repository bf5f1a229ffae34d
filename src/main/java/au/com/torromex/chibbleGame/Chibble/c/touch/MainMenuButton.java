/*
 * Opens the main menu by setting the screen state to GAME_MAIN_MENU, first setting
 * GameConfig.paused when leaving GAME_RUNNING.
 */
package au.com.torromex.chibbleGame.Chibble.c.touch;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class MainMenuButton extends ButtonBase {

    public MainMenuButton (int x, int y, int width, int height) {
        overlaps(x, y, width, height);
    }

    @Override
    public void onClick(GameScreen screen, GameController gameController) {

        // paused is only set here, never cleared; from any state other than GAME_RUNNING it is
        // left as it was.
        if(screen.state == GameScreen.GameState.GAME_RUNNING){
            GameConfig.paused = true;
        }
        screen.state = GameScreen.GameState.GAME_MAIN_MENU ;
    }
}
