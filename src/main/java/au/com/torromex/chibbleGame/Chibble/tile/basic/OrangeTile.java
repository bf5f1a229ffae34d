/*
 * Paints board cells orange. A click inverts the private highlighted flag, and getLabel wraps the
 * name in asterisks while it is set. onLayout then writes PieceColor.ORANGE to the cell at (x, y)
 * only while that flag is on.
 */
package au.com.torromex.chibbleGame.Chibble.tile.basic;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Orange: Sets cell color to ORANGE when highlighted.
 */
public class OrangeTile extends ButtonBase {
    private boolean highlighted = false;

    public OrangeTile(int w, int h, int p1, int p2) {
        setBounds(w, h, p1, p2);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
        highlighted = !highlighted;
    }

    @Override
    public String getLabel(GameController controller) {
        return highlighted ? "*ORANGE*" : "ORANGE";
    }

    @Override
    public void onLayout(int x, int y, BoardGrid board) {
        if (highlighted) {
            board.getCell(x, y).pieceType = PieceColor.ORANGE;
            // When the shared static mode flag is true, one painted cell resets highlighted to
            // false, so the tile acts once per click. Otherwise it keeps painting on every
            // onLayout call.
            if (Testing3Scene.enabled) {
                // If in once mode, deselect after executing
                highlighted = false;
            }
        }
    }
}
