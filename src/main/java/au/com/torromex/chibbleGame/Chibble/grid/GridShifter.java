/*
 * Evens out the number of regenerating pieces in two bonded neighbouring columns. pushBlocks looks
 * through the given cells, takes the first one with a left or right bond at or above it, counts
 * REGENERATE pieces in that column and in its bonded neighbour, and cancels the smaller count
 * against the larger. Each column's surplus is then marked in the opposite column: that many of
 * its lowest non-regenerating pieces become PRE_DROP under the controller's current counter. stop
 * and resume switch the whole step off and on.
 */
package au.com.torromex.chibbleGame.Chibble.grid;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.SlotPosition;

/**
 * Balances regenerating pieces between bonded neighbouring columns by marking
 * pieces to drop.
 */

public class GridShifter {

    private boolean stopped = false;
    BoardGrid grid;

    public GridShifter(BoardGrid grid) {
        this.grid = grid;
    }

    public void resume() {
        stopped = false;
    }

    /**
     * Only the first listed cell that finds a bond triggers balancing, and the method returns
     * right after; it also returns without action when the neighbour would lie off the board or
     * neither column is regenerating.
     */
    void pushBlocks(int length, int[] xIndex, int[] yIndex, GameController controller) {
        if (stopped)
            return;

        int lCount = 0;
        int rCount = 0;

        for (int i = 0; i < length; i++) {
            int x = xIndex[i];
            int y = yIndex[i];

            if (hasSideCell(x, y, SlotPosition.posBL)) {
                if (x >= GameConfig.gridWidth)
                    return;
                lCount = countRegenerating(x, controller);
                rCount = countRegenerating(x + 1, controller);
                if (lCount == 0 && rCount == 0)         // nothing regenerating in either column
                    return;
                balancePush(lCount, rCount, x, x + 1, controller);
                return;
            }
            if (hasSideCell(x, y, SlotPosition.posBR)) {
                if (x <= 0)
                    return;
                lCount = countRegenerating(x, controller);
                rCount = countRegenerating(x - 1, controller);
                if (lCount == 0 && rCount == 0)
                    return;
                // Arguments are swapped so the left column's count and index come first, matching
                // the posBL case above.
                balancePush(rCount, lCount, x - 1, x, controller);
                return;
            }
        }
    }

    private int countRegenerating(int x, GameController controller) {
        int count = 0;
        // Counts rows 0 to gridHeight - 1, so the top row is never counted.
        for (int y = 0; y < GameConfig.gridHeight; y++) {
            if (controller.board.getCell(x, y).isLockState(Piece.PieceState.REGENERATE))
                count++;
        }
        return count;
    }

    private void balancePush(int lCount, int rCount, int localX, int sideX, GameController controller) {
        // Cancels the counts against each other, e.g. 3 and 1 become 2 and 0; equal counts both
        // become 0.
        if (lCount < rCount) {
            rCount -= lCount;
            lCount = 0;
        } else if (rCount < lCount) {
            lCount -= rCount;
            rCount = 0;
        } else if (lCount == rCount) {
            rCount = 0;
            lCount = 0;
        }

        // localX + 1 and sideX - 1 are each other's columns, so the left column's surplus marks
        // pieces on the right and the right column's surplus marks pieces on the left.
        if (localX >= 0 && localX < GameConfig.gridWidth)
            pushColumn(localX + 1, lCount, controller);

        if (sideX > 0 && localX <= GameConfig.gridWidth)
            pushColumn(sideX - 1, rCount, controller);
    }

    private boolean hasSideCell(int x, int startY, SlotPosition bond) {
        // True if any piece from startY upward in column x carries the given bond.
        for (int y = startY; y <= GameConfig.gridHeight; y++)
            if (grid.getCell(x, y).hasBond(bond))
                return true;
        return false;
    }

    private void pushColumn(int x, int length, GameController controller) {
        if (length == 0)
            return;
        int counter = 0;
        // Marks the lowest non-regenerating pieces first, at most length of them, scanning only
        // rows below gridHeight.
        for (int i = 0; counter < length && i < GameConfig.gridHeight; i++) {
            if (!grid.getCell(x, i).isLockState(Piece.PieceState.REGENERATE)) {
                prepareCell(grid.getCell(x, i), controller.counter.get());
                counter++;
            }
        }
    }

    private void prepareCell(Piece piece, int id) {
        piece.grounded = true;
        piece.setLockState(Piece.PieceState.PRE_DROP);
        piece.setOwner(id);
        // FREE is added only when the piece does not already have it.
        if (!piece.hasFlag(GridSpawner.BlockFlag.FREE))
            piece.setLockFlag(GridSpawner.BlockFlag.FREE);
    }

    public void stop() {
        stopped = true;
    }


}
