/*
 * Builds a fixed 3×3 grid of Piece objects, then gives each one a hard-coded color. Each piece is
 * placed at float coordinates taken from its row and column, and its parts are created before the
 * color is set. getCell returns the piece at the given first and second array index; only the
 * array's own bounds check applies.
 */
package au.com.torromex.chibbleGame.Chibble.board;

import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;

import java.lang.reflect.Array;

public class Board {

    Piece[][] cells;

    public Board(GameController root) {
        int[] size = {3, 3};
        cells = (Piece[][]) Array.newInstance(Piece.class, size);
        placeCells(root);
        assignColors();
    }

    private void placeCells(GameController root) {
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                // The row index becomes the first coordinate and the column the second, so
                // cells[1][2] starts at (1.0, 2.0).
                cells[r][c] = new Piece(r * 1.0f + 0.0f, 0.0f + c * 1.0f);
                cells[r][c].createParts();
            }
        }
    }

    private void assignColors() {
        cells[0][0].pieceType = PieceColor.SKY_BLUE;
        cells[0][1].pieceType = PieceColor.ORANGE;
        cells[0][2].pieceType = PieceColor.BLUE;

        cells[1][0].pieceType = PieceColor.RED;
        cells[1][1].pieceType = PieceColor.PINK;
        cells[1][2].pieceType = PieceColor.YELLOW;

        cells[2][0].pieceType = PieceColor.GREEN;
        cells[2][1].pieceType = PieceColor.RED;
        cells[2][2].pieceType = PieceColor.RED;
    }

    public Piece getCell(int x, int y) {
        return cells[x][y];
    }
}
