/*
 * Runs each column's fall-and-refill cycle, driven cell by cell through checkCell and only while
 * GameConfig.menuVisible is set. When a cell is regenerating, settleColumn rebuilds its column:
 * pieces to be replaced are restacked into the top rows with start heights above the board, the
 * others get lower target rows, and the column is rewritten in target order. Falling pieces are
 * then checked on each call until they reach their target row, where they either rest and are
 * marked dying or, after a won level and at enough speed, bounce. checkSlide raises a column to
 * line up with a bonded right-hand neighbour.
 */
package au.com.torromex.chibbleGame.Chibble.grid;

import android.util.Log;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.SlotPosition;

/**
 * Handles pieces that fall, disappear and regenerate in the grid columns.
 */

public class GridDisappear {

    /**
     * Shared scratch buffer for one column; it is static, so all instances use the same array, and
     * settleColumn fills and reads it within a single call.
     */
    private static Piece[] column = new Piece[GameConfig.gridHeight + 1];
    private BoardGrid grid;

    public GridDisappear(BoardGrid g) {
        this.grid = g;
    }

    private boolean isOutside(int x, int y) {
        // Besides the range test it rejects null cells; an out-of-range getCell returns the
        // off-grid sentinel, never null, so the null test only catches empty array entries.
        return (x < 0 || x > GameConfig.gridWidth || y < 0 || y > GameConfig.gridHeight || grid.getCell(x, y) == null);
    }

    public void checkCell(int x, int y, GameController game) {
        if (isOutside(x, y)) return;

        Piece tempCell = grid.getCell(x, y);

        if (GameConfig.menuVisible && tempCell.isLockState(Piece.PieceState.REGENERATE))
            settleNeighbours(x, game);

        if (tempCell.isLockState(Piece.PieceState.FALLING)) {
            if (isOutside(x, y)) return;
            if (GameConfig.menuVisible)
                checkDisappear(x, y);
        }

        // Waiting pieces are snapped to their array index on each call.
        if (tempCell.isWaitingPiece(tempCell)) {
            tempCell.position.x = x;
            tempCell.position.y = y;
        }
    }

    private void checkDisappear(int x, int y) {
        if (isOutside(x, y)) return;
        try {
            Piece testCell = grid.getCell(x, y);

            // Acts once the piece has fallen to or below its target row; above it nothing happens
            // and the fall goes on.
            if (testCell.position.y <= testCell.originRow) {
                // Outside a won level, or when downward speed is no more than animStep, the piece
                // rests; otherwise it bounces, e.g. a velocity.y of -5 becomes 5 - dropDelay.
                if (!GameConfig.wonLevel || testCell.velocity.y >= -GameConfig.animStep)
                    markCleared(x, y);
                else
                    bounceCell(x, y);
            }
        } catch (Exception ex) {
            // Any exception in the check is logged and swallowed, so the per-cell update carries
            // on.
            Log.d("Info", "GridDisappear checkIfChibbleHit out of bounds error");
        }
    }

    private void markCleared(int x, int y) {
        Piece testCell = grid.getCell(x, y);
        // Snaps the piece to its target row, then clears both origins to -1, which checkSlide
        // treats as unset.
        testCell.position.y = testCell.originRow;
        testCell.originCol = -1;
        testCell.originRow = -1;
        testCell.dying = true;
    }

    private void bounceCell(int x, int y) {
        grid.getCell(x, y).velocity.y = -grid.getCell(x, y).velocity.y - GameConfig.dropDelay;
    }

    private void settleNeighbours(int x, GameController game) { // settles this column and one column bonded to it
        settleColumn(x, game);

        // Rows are scanned from the bottom; the first bond found picks the neighbour, and on each
        // row posBL is tested before posBR.
        for (int y = 0; y <= GameConfig.gridHeight; y++)
            if ((x < GameConfig.gridWidth) && grid.getCell(x, y).hasBond(SlotPosition.posBL)) {
                settleColumn(x + 1, game);
                break;
            } else if ((x > 0) && grid.getCell(x, y).hasBond(SlotPosition.posBR)) {
                settleColumn(x - 1, game);
                break;
            }
    }

    private void settleColumn(int x, GameController game) {
        if (x > GameConfig.gridWidth) return;
        int savedLen = 0, fallLen = 0;   // pieces to refill in the column vs. how many of them are placed so far

        for (int y = 0; y <= GameConfig.gridHeight; y++) {
            column[y] = grid.getCell(x, y);
            // Counts the pieces to be replaced or dropped, which is how far the remaining pieces
            // above them move down.
            if (grid.getCell(x, y).isInOneOfSix(Piece.PieceState.REGENERATE, Piece.PieceState.MATCH, Piece.PieceState.DROPPING,
                    Piece.PieceState.PRE_DROP, null, null))
                savedLen++;
        }

        for (int y = 0; y <= GameConfig.gridHeight; y++) {
            if (column[y].isInOneOfSix(Piece.PieceState.REGENERATE, Piece.PieceState.MATCH, Piece.PieceState.DROPPING,
                    Piece.PieceState.PRE_DROP, null, null)) {

                // Dropping pieces keep their type and only get a fall height; regenerating and
                // matched ones are moved above the board and get a new type from assignType.
                if (column[y].isInOneOfTwo(Piece.PieceState.DROPPING, Piece.PieceState.PRE_DROP))
                    column[y].fallHeight = dropOffset(fallLen);
                else {
                    column[y].position.y = dropOffset(fallLen);
                    column[y].assignType(game);
                }

                // Replaced pieces fill the top savedLen rows in bottom-up order; the others move
                // down by the number replaced below them. With gridHeight 7 and replacements at y
                // 2 and 5: rows 0 and 1 stay, 2 goes to 6, 3 and 4 go to 2 and 3, 5 goes to 7, 6
                // and 7 go to 4 and 5.
                column[y].originRow = GameConfig.gridHeight - savedLen + fallLen + 1;
                fallLen++;
            } else {
                column[y].originRow = y - fallLen;
            }
            resetCell(x, y);
        }

        // The originRow values form a permutation of rows 0..gridHeight, so each cell is written
        // once; this must follow the loop above, because column still holds the old order.
        for (int i = 0; i <= GameConfig.gridHeight; i++)
            grid.setCell(x, column[i].originRow, column[i]);
    }

    private int dropOffset(int length) { // start height above the grid for a refilled piece
        // With gridHeight 7, length 0 gives (8 - 5) * 2 + 5 = 11 and length 1 gives 13, so each
        // later refill starts two units higher.
        return (((GameConfig.gridHeight + 1) + length) - 5) * 2 + 5;
    }

    private void resetCell(int x, int y) {
        column[y].originCol = x;
        column[y].wasFixed = true;
        column[y].matchQueued = false;
        column[y].clearSwipes();
        column[y].velocity.y = 0;
        column[y].tumbling = true;

        // Pieces already set to drop or about to fall keep their state; all others start FALLING.
        if (!column[y].isInOneOfFour(Piece.PieceState.DROPPING, Piece.PieceState.PRE_DROP, Piece.PieceState.PRE_FALL, null))
            column[y].setLockState(Piece.PieceState.FALLING);
    }

    public void checkSlide(int x, int y, BoardGrid board) {
        Piece tempCell = board.getCell(x, y);
        if (tempCell.hasBond(SlotPosition.posBL) && tempCell.originCol != -1)    // if bonded left neighbour & originCol is set
            slideColumn(x, y, board);
    }

    private void slideColumn(int x, int y, BoardGrid board) {
        // The rightmost column has no right neighbour.
        if (x >= GameConfig.gridWidth) return;

        for (int i = 0; i <= GameConfig.gridHeight; i++) {
            // Only the first row of column x+1 with a posBR bond counts; the loop stops there
            // whether or not heights were changed.
            if (board.getCell(x + 1, i).hasBond(SlotPosition.posBR)) {
                if (board.getCell(x + 1, i).originCol != -1) {
                    float myFall = board.getCell(x, y).position.y;
                    float heFall = board.getCell(x + 1, i).position.y;

                    // If the neighbour sits higher, this piece and every piece above it in column
                    // x are raised by the gap, e.g. 4.0 against 6.5 lifts them by 2.5.
                    if (myFall < heFall) {
                        float dif = heFall - myFall;
                        for (int k = y; k <= GameConfig.gridHeight; k++) {
                            board.getCell(x, k).position.y += dif;
                        }
                    }
                }
                break;
            }
        }
    }

}
