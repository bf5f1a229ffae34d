package au.com.torromex.chibbleGame.Chibble.c.h.control;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class LoadAction extends ButtonBase {


    public LoadAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    // Interaces

    @Override
    public void onClick(GameScreen screen, GameController inputHandler) {
        // This click only loads the cloud save into the game; no event is sent.
        screen.loadFromCloud();
    }

    @Override
    public String getLabel(GameController inputHandler) { return "load"; }
}
