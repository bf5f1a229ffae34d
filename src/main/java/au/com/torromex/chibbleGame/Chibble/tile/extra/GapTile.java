/*
 * A blank button. Clicking toggles the private highlighted flag, and the label it returns is the
 * same whether the flag is set or not.
 */
package au.com.torromex.chibbleGame.Chibble.tile.extra;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Gap: Blank button that only toggles its highlighted state.
 */
public class GapTile extends ButtonBase {
    private boolean highlighted = false;

    public GapTile(int w, int h, int p1, int p2) {
        setBounds(w, h, p1, p2);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
        highlighted = !highlighted;
    }

    @Override
    public String getLabel(GameController controller) {
        // Both branches return the same string, so the label never reflects the flag.
        return highlighted ? "" : "" ;
    }
}
