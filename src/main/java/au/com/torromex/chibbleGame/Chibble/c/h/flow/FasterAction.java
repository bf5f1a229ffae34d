/*
 * Button labelled "faster" whose click calls grow() on the controller's touchController;
 * SlowerAction is its counterpart and calls shrink().
 */
package au.com.torromex.chibbleGame.Chibble.c.h.flow;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class FasterAction extends ButtonBase {

    public FasterAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    // Interaces

    @Override
    public void onClick(GameScreen screen, GameController inputHandler) {
        // Each click calls grow() once, and this class sets no limit, so repeated clicks call it
        // repeatedly.
        inputHandler.touchController.grow();
    }

    @Override
    public String getLabel(GameController inputHandler) { return "faster"; }
}
