/*
 * Paints board cells green. Each click toggles the private highlighted flag, which the label shows
 * as "*GREEN*". While the flag is set, each onLayout call stores PieceColor.GREEN in the board
 * cell at (x, y).
 */
package au.com.torromex.chibbleGame.Chibble.tile.basic;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Green: Sets cell color to GREEN when highlighted.
 */
public class GreenTile extends ButtonBase {
    private boolean highlighted = false;

    public GreenTile(int w, int h, int p1, int p2) {
        setBounds(w, h, p1, p2);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
        highlighted = !highlighted;
    }

    @Override
    public String getLabel(GameController controller) {
        return highlighted ? "*GREEN*" : "GREEN";
    }

    @Override
    public void onLayout(int x, int y, BoardGrid board) {
        if (highlighted) {
            board.getCell(x, y).pieceType = PieceColor.GREEN;
            // In Once mode (the shared static flag is true), painting one cell also deselects this
            // tile. In Multi mode the flag stays set, and every following onLayout call paints
            // again.
            if (Testing3Scene.enabled) {
                // If in once mode, deselect after executing
                highlighted = false;
            }
        }
    }
}
