/*
 * Paints board cells yellow. A click toggles the private highlighted flag, which the label
 * displays as "*YELLOW*". While that flag holds, onLayout writes PieceColor.YELLOW into the cell
 * at (x, y) of the given board.
 */
package au.com.torromex.chibbleGame.Chibble.tile.basic;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Yellow: Sets cell color to YELLOW when highlighted.
 */
public class YellowTile extends ButtonBase {
    private boolean highlighted = false;

    public YellowTile(int w, int h, int p1, int p2) {
        setBounds(w, h, p1, p2);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
        highlighted = !highlighted;
    }

    @Override
    public String getLabel(GameController controller) {
        return highlighted ? "*YELLOW*" : "YELLOW";
    }

    @Override
    public void onLayout(int x, int y, BoardGrid board) {
        if (highlighted) {
            board.getCell(x, y).pieceType = PieceColor.YELLOW;
            // The static Testing3Scene.enabled is shared with every color tile. If it is true,
            // this paint clears the flag, so any further onLayout call leaves cells as they are
            // until the tile is clicked again.
            if (Testing3Scene.enabled) {
                // If in once mode, deselect after executing
                highlighted = false;
            }
        }
    }
}
