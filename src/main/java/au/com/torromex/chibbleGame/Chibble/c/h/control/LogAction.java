/*
 * Button labelled "log" whose click has the controller's saveManager push a snapshot; the
 * constructor only sets the hit area, and the button keeps no other state.
 */
package au.com.torromex.chibbleGame.Chibble.c.h.control;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class LogAction extends ButtonBase {


    public LogAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    // Interaces

    @Override
    public void onClick(GameScreen screen, GameController inputHandler) {
        // This click only triggers the saveManager log; no event is sent.
        inputHandler.saveManager.pushSnapshot();
    }

    /**
     * The label is fixed and ignores the controller argument.
     */
    @Override
    public String getLabel(GameController inputHandler) { return "log"; }
}
