/*
 * Counts MULTI pieces on the board. tryIncrement caps the count at GameConfig.minMatchSize, and
 * recount rebuilds it with a full board scan.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;

public class LimitCounter {
    private int count = 0;

    LimitCounter() {

    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    boolean tryIncrement() {
        // Once count reaches minMatchSize, this returns false and leaves count unchanged.
        if (count < GameConfig.minMatchSize) {
            count++;
            return true;
        }
        return false;
    }

    void decrement() {
        count--;
    }

    public void recount(GameController g) {
        count = 0;
        // The bounds are inclusive, so gridWidth + 1 columns and gridHeight + 1 rows are scanned.
        for (int x = 0; x <= GameConfig.gridWidth; x++) {
            for (int y = 0; y <= GameConfig.gridHeight; y++) {
                Piece p = g.board.getPiece(x, y);
                if (p.pieceType == PieceColor.MULTI) {
                    count++;
                }
            }
        }
    }
}
