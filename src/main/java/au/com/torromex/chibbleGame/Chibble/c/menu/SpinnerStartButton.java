/*
 * On click, calls stopLeftReel on the ReelController given through setSpinner. No event is sent
 * before the call.
 */
package au.com.torromex.chibbleGame.Chibble.c.menu;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.reel.ReelController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class SpinnerStartButton extends ButtonBase {

    /**
     * This is null until setSpinner is called, and onClick uses it without a null check, so
     * setSpinner has to run before the first click.
     */
    private ReelController spinner;

    public SpinnerStartButton (int x, int y, int width, int height) {
        overlaps(x, y, width, height);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {

        spinner.stopLeftReel();
    }

    public void setSpinner (ReelController spinner) {
        this.spinner = spinner;
    }
}
