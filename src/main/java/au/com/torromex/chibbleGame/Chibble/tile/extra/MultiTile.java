/*
 * Paints board cells with PieceColor.MULTI. A click flips the private highlighted flag, and the
 * label shows "*MULTI*" while it is set. In that state, each onLayout call writes MULTI into the
 * cell at (x, y).
 */
package au.com.torromex.chibbleGame.Chibble.tile.extra;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Multi: Sets cell color to MULTI when highlighted.
 */
public class MultiTile extends ButtonBase {
    private boolean highlighted = false;

    public MultiTile(int w, int h, int p1, int p2) {
        setBounds(w, h, p1, p2);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
        highlighted = !highlighted;
    }

    @Override
    public String getLabel(GameController controller) {
        return highlighted ? "*MULTI*" : "MULTI";
    }

    @Override
    public void onLayout(int x, int y, BoardGrid board) {
        if (highlighted) {
            board.getCell(x, y).pieceType = PieceColor.MULTI;
            // When the shared static mode flag is true, the first painted cell turns highlighted
            // off again. Later onLayout calls then do nothing until the next click, while Multi
            // mode leaves the tile painting.
            if (Testing3Scene.enabled) {
                // If in once mode, deselect after executing
                highlighted = false;
            }
        }
    }
}
