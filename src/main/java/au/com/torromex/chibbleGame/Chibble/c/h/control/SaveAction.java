package au.com.torromex.chibbleGame.Chibble.c.h.control;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class SaveAction extends ButtonBase {


    public SaveAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    // Interaces

    @Override
    public void onClick(GameScreen screen, GameController inputHandler) {
        // This click only saves the game to the cloud; no event is sent.
        screen.saveToCloud();
    }

    @Override
    public String getLabel(GameController inputHandler) { return "save"; }
}
