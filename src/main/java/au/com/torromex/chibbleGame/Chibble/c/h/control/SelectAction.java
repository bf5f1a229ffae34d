package au.com.torromex.chibbleGame.Chibble.c.h.control;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class SelectAction extends ButtonBase {


    public SelectAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    // Interaces

    @Override
    public void onClick(GameScreen screen, GameController inputHandler) {
        // This click only asks whether the cloud save is ready; no event is sent.
        screen.isCloudReady();
    }

    @Override
    public String getLabel(GameController inputHandler) { return "select"; }
}
