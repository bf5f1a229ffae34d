/*
 * A button with no board action. A click only flips its private highlighted flag, and getLabel
 * returns the same string in both states.
 */
package au.com.torromex.chibbleGame.Chibble.tile.extra;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Filler: Blank button that only toggles its highlighted state.
 */
public class FillerTile extends ButtonBase {
    private boolean highlighted = false;

    public FillerTile(int w, int h, int p1, int p2) {
        setBounds(w, h, p1, p2);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
        highlighted = !highlighted;
    }

    @Override
    public String getLabel(GameController controller) {
        // Both branches give identical text, so highlighting never changes the label.
        return highlighted ? "" : "" ;
    }
}
