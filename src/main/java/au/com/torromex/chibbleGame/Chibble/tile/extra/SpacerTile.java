/*
 * A blank button. A click only toggles its private highlighted flag, and the text returned by
 * getLabel does not depend on that flag.
 */
package au.com.torromex.chibbleGame.Chibble.tile.extra;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Spacer: Blank button that only toggles its highlighted state.
 */
public class SpacerTile extends ButtonBase {
    private boolean highlighted = false;

    public SpacerTile(int w, int h, int p1, int p2) {
        setBounds(w, h, p1, p2);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
        highlighted = !highlighted;
    }

    @Override
    public String getLabel(GameController controller) {
        // Both sides of the conditional give the same string, so the label looks identical whether
        // or not the tile is highlighted.
        return highlighted ? "" : "" ;
    }
}
