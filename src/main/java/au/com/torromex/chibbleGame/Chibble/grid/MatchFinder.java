/*
 * Finds connected groups of cells sharing a pieceType by depth-first flood fill and decides
 * whether each group is cleared. Positions are collected in the parallel arrays matchCols and
 * matchRows, with matchCount as their length; this state is shared by all calls, so only one
 * search runs at a time. While spreading, both cells of every link get swipe flags. findAllMatches
 * seeds from each cell and resolves each group: a group that reaches the threshold is queued and
 * handed to the scorer, the grid shifter, the slider and the history, and a smaller one is
 * cleared.
 */
package au.com.torromex.chibbleGame.Chibble.grid;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.ads2.MatchScorer;
import au.com.torromex.chibbleGame.Chibble.ads2.SoundEffects;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;

public class MatchFinder {
    /**
     * While true, findAllMatches returns at once without touching the board.
     */
    public static boolean paused;

    /**
     * Entry i is the cell (matchCols[i], matchRows[i]); entries are distinct cells because
     * isNewInBounds rejects repeats.
     */
    private int[] matchCols;
    private int[] matchRows;
    private int matchCount;
    private BoardGrid board;
    private BoardHistory history;
    private SoundEffects effects;
    private MatchScorer scorer;
    private GameController context;

    public MatchFinder(BoardGrid board, BoardHistory history, SoundEffects effects,
                       MatchScorer scorer, GameController context) {
        this.board = board;
        this.history = history;
        this.effects = effects;
        this.scorer = scorer;
        this.context = context;
        this.matchCount = 0;
        this.matchCols = new int[GameConfig.gridSize];
        this.matchRows = new int[GameConfig.gridSize];
    }

    /**
     * Each column restarts the list from one seed on the selected row; the groups get swipe flags
     * but aren't resolved here.
     */
    void matchRows() {
        for (int col = 0; col <= GameConfig.gridWidth; col++) {
            matchCols[0] = col;
            matchRows[0] = board.selectedY;
            matchCount = 1;
            propagate(col, board.selectedY, board, true);
        }
    }

    void matchColumns() {
        for (int row = 0; row <= GameConfig.gridHeight; row++) {
            matchCols[0] = board.selectedX;
            matchRows[0] = row;
            matchCount = 1;
            propagate(board.selectedX, row, board, true);
        }
    }

    /**
     * Recursion depth grows with the size of the group; with queue false only the swipe flags are
     * skipped.
     */
    protected void propagate(int col, int row, BoardGrid grid, Boolean queue) {
        // Only a cell that is in every one of these states is skipped
        if (grid.getCell(col, row).isLockState(Piece.PieceState.FALLING) &&
                grid.getCell(col, row).isLockState(Piece.PieceState.MOVING) &&
                grid.getCell(col, row).isLockState(Piece.PieceState.MATCH) &&
                grid.getCell(col, row).isLockState(Piece.PieceState.REGENERATE)) {
            return;
        }
        extendUp(col, row, grid, queue);
        extendDown(col, row, grid, queue);
        extendRight(col, row, grid, queue);
        extendLeft(col, row, grid, queue);
    }

    /**
     * Each extend step stops at the grid edge, on a different pieceType or on a cell already
     * listed; otherwise it lists the neighbour, flags both cells of the link and recurses from the
     * neighbour.
     */
    private void extendLeft(int col, int row, BoardGrid grid, Boolean queue) {
        if (col == 0) {
            return;
        }
        if (grid.getCell(col, row).pieceType != grid.getCell(col - 1, row).pieceType) {
            return;
        }
        if (!isNewInBounds(col - 1, row)) {
            return;
        }
        addPosition(col - 1, row);
        if (queue) {
            grid.getCell(col, row).swipeUp = true;
        }
        if (queue) {
            grid.getCell(col - 1, row).swipeDown = true;
        }
        propagate(col - 1, row, grid, queue);
    }

    private void extendRight(int col, int row, BoardGrid grid, Boolean queue) {
        if (col == GameConfig.gridWidth) {
            return;
        }
        if (grid.getCell(col, row).pieceType != grid.getCell(col + 1, row).pieceType) {
            return;
        }
        if (!isNewInBounds(col + 1, row)) {
            return;
        }
        addPosition(col + 1, row);
        if (queue) {
            grid.getCell(col, row).swipeDown = true;
        }
        if (queue) {
            grid.getCell(col + 1, row).swipeUp = true;
        }
        propagate(col + 1, row, grid, queue);
    }

    private void extendDown(int col, int row, BoardGrid grid, Boolean queue) {
        if (row == 0) {
            return;
        }
        if (grid.getCell(col, row).pieceType != grid.getCell(col, row - 1).pieceType) {
            return;
        }
        if (!isNewInBounds(col, row - 1)) {
            return;
        }
        addPosition(col, row - 1);
        if (queue) {
            grid.getCell(col, row).swipeRight = true;
        }
        if (queue) {
            grid.getCell(col, row - 1).swipeLeft = true;
        }
        propagate(col, row - 1, grid, queue);
    }

    private void extendUp(int col, int row, BoardGrid grid, Boolean queue) {
        if (row == GameConfig.gridHeight) {
            return;
        }
        if (grid.getCell(col, row).pieceType != grid.getCell(col, row + 1).pieceType) {
            return;
        }
        if (!isNewInBounds(col, row + 1)) {
            return;
        }
        addPosition(col, row + 1);
        if (queue) {
            grid.getCell(col, row).swipeLeft = true;
        }
        if (queue) {
            grid.getCell(col, row + 1).swipeRight = true;
        }
        propagate(col, row + 1, grid, queue);
    }

    private void addPosition(int col, int row) {
        matchCols[matchCount] = col;
        matchRows[matchCount] = row;
        matchCount++;
    }

    /**
     * A linear scan of the list, so filling a group of n cells takes on the order of n squared
     * comparisons.
     */
    private boolean isNewInBounds(int col, int row) {
        if (inBounds(col, row)) {
            for (int i = 0; i < matchCount; i++) {
                if (matchCols[i] == col && matchRows[i] == row) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private static boolean inBounds(int col, int row) {
        return col >= 0 && col <= GameConfig.gridWidth && row >= 0 && row <= GameConfig.gridHeight;
    }

    /**
     * A group below the threshold from getAnimationDelay is unmarked; at or above it the group is
     * queued and applied unless one of its members is FALLING.
     */
    private void resolveMatches() {
        ChibbleSlider.snapEnabled = false;
        if (matchCount >= getAnimationDelay()) {
            scorer.setComboEnabled(false);
            if (markMatched()) {
                applyMatches();
            }
        } else {
            unmarkMatched();
        }
    }

    /**
     * Minimum group size: 3, or 3 plus three times boardController.getScore() when any member is
     * bonded, so a score of 2 needs 9 cells.
     */
    private int getAnimationDelay() {
        int delay = 3;
        for (int i = 0; i < matchCount; i++) {
            if (board.getCell(matchCols[i], matchRows[i]).bonded) {
                return delay + context.boardController.getScore() * 3;
            }
        }
        return delay;
    }

    /**
     * The scorer reads the list before pushBlocks gets it, and the history snapshot is taken last,
     * after the drag is cancelled.
     */
    private void applyMatches() {
        effects.playMatchSound();
        scorer.resolveMatch(matchCount, matchCols, matchRows);
        // Only the falling and allWaiting phases switch to match; any other phase is kept.
        if (context.board.phase == BoardGrid.GridPhase.falling || context.board.phase == BoardGrid.GridPhase.allWaiting) {
            context.board.phase = BoardGrid.GridPhase.match;
        }
        context.gridShifter.pushBlocks(matchCount, matchCols, matchRows, context);
        context.chibbleSlider.cancelDrag();
        history.takeSnapshot();
    }

    /**
     * A FALLING member aborts the whole group, and unmarkMatched also clears the members already
     * marked.
     */
    private boolean markMatched() {
        for (int i = 0; i < matchCount; i++) {
            Piece piece = board.getCell(matchCols[i], matchRows[i]);
            if (piece.isLockState(Piece.PieceState.FALLING)) {
                unmarkMatched();
                return false;
            }
            piece.matchQueued = true;
            ChibbleSlider.snapEnabled = true;
        }
        return true;
    }

    private void unmarkMatched() {
        for (int i = 0; i < matchCount; i++) {
            Piece piece = board.getCell(matchCols[i], matchRows[i]);
            piece.matchQueued = false;
            piece.clearSwipes();
            ChibbleSlider.snapEnabled = false;
        }
        clearFlags();
    }

    /**
     * Clears grounded on every cell of the board, not only on the group's members.
     */
    private void clearFlags() {
        for (int col = 0; col <= GameConfig.gridWidth; col++) {
            for (int row = 0; row <= GameConfig.gridHeight; row++) {
                board.getCell(col, row).grounded = false;
            }
        }
    }

    /**
     * GridMovement calls this after each successful rotation, so every cell's queued flag, swipes,
     * streak and highlight start over.
     */
    public void resetCells() {
        for (int col = 0; col <= GameConfig.gridWidth; col++) {
            for (int row = 0; row <= GameConfig.gridHeight; row++) {
                board.getCell(col, row).matchQueued = false;
                board.getCell(col, row).clearSwipes();
                board.getCell(col, row).setStreak(0);
                board.getCell(col, row).highlighted = false;
                ChibbleSlider.snapEnabled = false;
            }
        }
    }

    /**
     * The seed isn't listed first, so it counts only when a neighbour links back: three equal
     * pieces in columns 0 to 2, seeded at column 0, add column 1, then 2, then 0 for a count of 3,
     * while a lone cell counts 0. Each cell is a fresh seed, so a group is found once from each of
     * its members.
     */
    public void findAllMatches() {
        if (paused) {
            return;
        }
        matchCount = 0;
        for (int col = 0; col <= GameConfig.gridWidth; col++) {
            for (int row = 0; row <= GameConfig.gridHeight; row++) {
                matchCount = 0;
                propagate(col, row, board, true);
                resolveMatches();
            }
        }
    }

}
