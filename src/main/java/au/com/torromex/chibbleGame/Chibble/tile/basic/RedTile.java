/*
 * Paints board cells red. A click toggles the private highlighted flag, and the label reads
 * "*RED*" when the flag is set and "red" when it is not. While the flag is set, onLayout assigns
 * PieceColor.RED to the cell at (x, y).
 */
package au.com.torromex.chibbleGame.Chibble.tile.basic;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Red: Sets cell color to RED when highlighted.
 */
public class RedTile extends ButtonBase {
    private boolean highlighted = false;

    public RedTile(int w, int h, int p1, int p2) {
        setBounds(w, h, p1, p2);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
        highlighted = !highlighted;
    }

    @Override
    public String getLabel(GameController controller) {
        return highlighted ? "*RED*" : "red";
    }

    @Override
    public void onLayout(int x, int y, BoardGrid board) {
        if (highlighted) {
            board.getCell(x, y).pieceType = PieceColor.RED;
            // Testing3Scene.enabled is one static flag shared by all tiles. If it is true, this
            // first paint clears highlighted, and later onLayout calls do nothing until another
            // click.
            if (Testing3Scene.enabled) {
                // If in once mode, deselect after executing
                highlighted = false;
            }
        }
    }
}
