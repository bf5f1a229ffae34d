/*
 * Button whose click marks the tutorial as shown and points the global snapshot path at the
 * end-game JSON file; the click itself loads nothing and touches neither screen nor controller.
 */
package au.com.torromex.chibbleGame.Chibble.c.h.flow;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * EndGameAction button
 */
public class EndGameAction extends ButtonBase {


    public EndGameAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    // Interaces

    @Override
    public void onClick(GameScreen screen, GameController inputHandler) {
        GameConfig.tutorialShown = true;
        // Both fields are static on GameConfig, so the change outlives the click and is seen by
        // every reader; a later click of another snapshot button overwrites the path.
        GameConfig.snapshotPath = "loadFiles/endGame.json";  // load snapshot
    }

    @Override
    public String getLabel(GameController inputHandler) { return "EndGame"; }
}
