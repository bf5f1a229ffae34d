/*
 * Button labelled "ads" whose click asks the screen to save progress; it reads and changes no
 * controller state.
 */
package au.com.torromex.chibbleGame.Chibble.c.h.control;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class AdsAction extends ButtonBase {


    public AdsAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    // Interaces

    @Override
    public void onClick(GameScreen screen, GameController inputHandler) {
        screen.saveProgress();
    }

    /**
     * The label is a constant and does not depend on the controller passed in.
     */
    @Override
    public String getLabel(GameController inputHandler) { return "ads"; }
}
