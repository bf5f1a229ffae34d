/*
 * Paints board cells pink. Clicking inverts the private highlighted flag, and getLabel adds
 * asterisks while it is on. With the flag on, onLayout sets the cell at (x, y) to PieceColor.PINK.
 */
package au.com.torromex.chibbleGame.Chibble.tile.extra;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Pink: Sets cell color to PINK when highlighted.
 */
public class PinkTile extends ButtonBase {
    private boolean highlighted = false;

    public PinkTile(int w, int h, int p1, int p2) {
        setBounds(w, h, p1, p2);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
        highlighted = !highlighted;
    }

    @Override
    public String getLabel(GameController controller) {
        return highlighted ? "*PINK*" : "PINK";
    }

    @Override
    public void onLayout(int x, int y, BoardGrid board) {
        if (highlighted) {
            board.getCell(x, y).pieceType = PieceColor.PINK;
            // Testing3Scene.enabled is static and shared with every tile. If it is true, one
            // painted cell clears the flag, so one click paints one cell. If it is false, the flag
            // stays on for later calls.
            if (Testing3Scene.enabled) {
                // If in once mode, deselect after executing
                highlighted = false;
            }
        }
    }
}
