/*
 * Paints board cells white. Clicking flips the private highlighted flag, and the label gains
 * asterisks while it is on. In that state, onLayout sets the pieceType of the cell at (x, y) to
 * PieceColor.WHITE.
 */
package au.com.torromex.chibbleGame.Chibble.tile.basic;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * White: Sets cell color to WHITE when highlighted.
 */
public class WhiteTile extends ButtonBase {
    private boolean highlighted = false;

    public WhiteTile(int w, int h, int p1, int p2) {
        setBounds(w, h, p1, p2);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
        highlighted = !highlighted;
    }

    @Override
    public String getLabel(GameController controller) {
        return highlighted ? "*WHITE*" : "WHITE";
    }

    @Override
    public void onLayout(int x, int y, BoardGrid board) {
        if (highlighted) {
            board.getCell(x, y).pieceType = PieceColor.WHITE;
            // With the static mode flag true, the flag resets right after the first cell is
            // painted, so one click yields one white cell. With the mode flag false, painting
            // continues on each later call.
            if (Testing3Scene.enabled) {
                // If in once mode, deselect after executing
                highlighted = false;
            }
        }
    }
}
