/*
 * Paints board cells sky blue. A click toggles the private highlighted flag, which the label
 * reflects as "*SKYBLUE*". While the flag holds, onLayout assigns PieceColor.SKY_BLUE to the cell
 * at (x, y).
 */
package au.com.torromex.chibbleGame.Chibble.tile.extra;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * SkyBlue: Sets cell color to SKY_BLUE when highlighted.
 */
public class SkyBlueTile extends ButtonBase {
    private boolean highlighted = false;

    public SkyBlueTile(int w, int h, int p1, int p2) {
        setBounds(w, h, p1, p2);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
        highlighted = !highlighted;
    }

    @Override
    public String getLabel(GameController controller) {
        return highlighted ? "*SKYBLUE*" : "SKYBLUE";
    }

    @Override
    public void onLayout(int x, int y, BoardGrid board) {
        if (highlighted) {
            board.getCell(x, y).pieceType = PieceColor.SKY_BLUE;
            // In Once mode (the shared static flag is true), this paint also resets highlighted,
            // so later onLayout calls change no cells until another click. In Multi mode, painting
            // continues on every call.
            if (Testing3Scene.enabled) {
                // If in once mode, deselect after executing
                highlighted = false;
            }
        }
    }
}
