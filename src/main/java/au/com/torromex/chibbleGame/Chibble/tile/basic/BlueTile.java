/*
 * Paints board cells blue. A click flips the private highlighted flag, and the label marks that
 * flag with asterisks. While the flag is set, onLayout writes PieceColor.BLUE into the cell at (x,
 * y).
 */
package au.com.torromex.chibbleGame.Chibble.tile.basic;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Blue: Sets cell color to BLUE when highlighted.
 */
public class BlueTile extends ButtonBase {
    private boolean highlighted = false;

    public BlueTile(int w, int h, int p1, int p2) {
        setBounds(w, h, p1, p2);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
        highlighted = !highlighted;
    }

    @Override
    public String getLabel(GameController controller) {
        return highlighted ? "*BLUE*" : "BLUE";
    }

    @Override
    public void onLayout(int x, int y, BoardGrid board) {
        if (highlighted) {
            board.getCell(x, y).pieceType = PieceColor.BLUE;
            // Testing3Scene.enabled is static and read by every color tile. When it is true, the
            // first painted cell clears the flag, so later onLayout calls leave cells untouched
            // until the next click.
            if (Testing3Scene.enabled) {
                // If in once mode, deselect after executing
                highlighted = false;
            }
        }
    }
}
