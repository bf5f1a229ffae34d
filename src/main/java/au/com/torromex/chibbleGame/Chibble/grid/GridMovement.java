/*
 * Turns a drag on the selected cell into sliding and wrapping of its row or column. Each update
 * reads the pointer, lets checkStopped and resolveDirection lock one axis, then either offsets the
 * line's pieces by the board's fraction or, once the pointer passes half a cell beyond the next
 * threshold, rotates the line one cell with wraparound and moves both thresholds by one. Bonded
 * pieces in the selected line make the neighbouring row or column rotate with it.
 * saveNextPositions has to run after a selection is made and before the updates that drag it.
 * reset ends the drag, and it and the constructor are the only places that set blocked to false.
 */
package au.com.torromex.chibbleGame.Chibble.grid;

import android.util.Log;

import au.com.torromex.chibbleGame.Chibble.ads2.Direction;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.ads2.SoundEffects;
import au.com.torromex.chibbleGame.Chibble.logic.BoardController;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.SlotPosition;

public class GridMovement {
    private BoardGrid board;
    private BoardController columnRowMover;
    private MatchFinder matchFinder;
    private GameController context;
    private SoundEffects effects;
    /**
     * Holds the result for the last bonded piece seen by shiftRowsRight or shiftColumnsUp; the
     * move methods read these so a rotation also rotates the linked neighbouring row or column.
     */
    private boolean linksRowBelow;
    private boolean linksRowAbove;
    private boolean linksColumnRight;
    private boolean linksColumnLeft;
    /**
     * Pointer position stored at the end of the previous update; checkStopped and isAligned
     * compare against it.
     */
    private float lastX;
    private float lastY;
    private boolean debug;
    /**
     * Set when a push meets a line that can't move; from then on every push in any line snaps back
     * and returns false until reset.
     */
    private boolean blocked;
    /**
     * Holds exactly one code at a time and is compared with ==: NO_DIRECTION until the first
     * checkStopped, STILL while no axis is locked yet.
     */
    private int direction;
    /**
     * Thresholds in whole cells, one on each side of the selection; each rotation shifts both by
     * one in the drag's direction.
     */
    private int colRight;
    private int colLeft;
    private int rowAbove;
    private int rowBelow;
    private static final Piece.PieceState MOVING_STATE = Piece.PieceState.MOVING;
    private static final Piece.PieceState WAIT_DIRTY_STATE = Piece.PieceState.WAIT_DIRTY;
    private static final Piece.PieceState MATCH_AND_MOVE_STATE = Piece.PieceState.MATCH_AND_MOVE;

    // Drag direction codes
    private static final int NO_DIRECTION = -1;
    private static final int STILL = 0;
    private static final int UP = 2;
    private static final int DOWN = 4;
    private static final int LEFT = 8;
    private static final int RIGHT = 16;

    /**
     * The board, boardController, matchFinder and soundEffects of game are read once here, so they
     * must already be assigned; chibbleSlider and touchController are read from game on each use.
     */
    public GridMovement(GameController game) {
        board = game.board;
        context = game;
        columnRowMover = game.boardController;
        matchFinder = game.matchFinder;
        effects = game.soundEffects;
        debug = false;
        direction = NO_DIRECTION;
        blocked = false;
    }

    public boolean isDirection(int check) {
        return check == direction;
    }

    /**
     * Compares board.gridX, not the touch position, with lastX plus or minus check, and returns
     * after LEFT so at most one dirty flag is set per call. With check 0.5 and lastX 3, a gridX of
     * 2.4 gives LEFT and 3.6 gives RIGHT.
     */
    private void checkLeftRight(float check) {
        if (board.gridX < lastX - check) {
            direction = LEFT;
            context.chibbleSlider.dirtyLeft = true;
            return;
        }
        if (board.gridX > lastX + check) {
            direction = RIGHT;
            context.chibbleSlider.dirtyRight = true;
        }
    }

    /**
     * A gridY above lastY counts as UP, so y grows upward here; with check 0 any change at all
     * sets a direction.
     */
    private void checkUpDown(float check) {
        if (board.gridY > lastY + check) {
            direction = UP;
            context.chibbleSlider.dirtyUp = true;
            return;
        }
        if (board.gridY < lastY - check) {
            direction = DOWN;
            context.chibbleSlider.dirtyDown = true;
        }
    }

    public void update() {
        float x = board.gridX;
        float y = board.gridY;
        // While the touch is held, its updated target replaces the board's grid position in the
        // threshold tests below.
        if (context.touchController.isHeld()) {
            context.touchController.updateTarget();
            x = context.touchController.getX();
            y = context.touchController.getY();
        }
        // Without a selection nothing moves, and lastX and lastY keep their previous values.
        if (board.selectedX == -1 || board.selectedY == -1) {
            return;
        }
        checkStopped();
        // A rotation fires once the pointer is within half a cell of the next threshold: with
        // selectedX 3, colRight is 4, so x above 3.5 rotates the row and colRight becomes 5, after
        // which x must pass 4.5.
        if (direction == RIGHT && colRight < x + 0.5f) {
            moveLeftRow();
            matchFinder.resetCells();
        } else if (direction == LEFT && colLeft > x - 0.5f) {
            moveRightRow();
            matchFinder.resetCells();
        } else if (direction == UP && rowAbove < y + 0.5f) {
            moveUpColumn();
        } else if (direction == DOWN && rowBelow > y - 0.5f) {
            moveDownColumn();
        } else if (direction == LEFT || direction == RIGHT) {
            shiftRowsRight();
        } else if (direction == UP || direction == DOWN) {
            shiftColumnsUp();
        } else if (direction == STILL) {
            resolveDirection();
        }
        // Stored after the moves so the next frame's checks and isAligned measure the change since
        // this frame.
        lastX = x;
        lastY = y;
    }

    /**
     * True for a bond in either lower slot; shiftRowsRight uses it to decide whether the row above
     * follows.
     */
    private boolean isInBottomRow(Piece chibble) {
        return chibble.hasBond(SlotPosition.posBL) || chibble.hasBond(SlotPosition.posBR);
    }

    private boolean isInTopRow(Piece chibble) {
        return chibble.hasBond(SlotPosition.posTL) || chibble.hasBond(SlotPosition.posTR);
    }

    /**
     * Places the piece at its whole column plus the shared fraction, so base 2 with fractionX 0.25
     * gives 2.25, then marks it as moving.
     */
    private void setXTarget(Piece block, int base) {
        block.position.x = base + board.fractionX;
        applyMovingState(block);
    }

    private void setYTarget(Piece block, int base) {
        block.position.y = base + board.fractionY;
        applyMovingState(block);
    }

    /**
     * A piece already in MATCH keeps that fact in the combined MATCH_AND_MOVE state, and a
     * REGENERATE piece keeps its state untouched.
     */
    private void applyMovingState(Piece piece) {
        if (piece.isLockState(Piece.PieceState.MATCH)) {
            piece.setLockState(MATCH_AND_MOVE_STATE);
        } else if (!piece.isLockState(Piece.PieceState.REGENERATE)) {
            piece.setLockState(MOVING_STATE);
        }
    }

    /**
     * True for a bond in either left slot; shiftColumnsUp uses it to decide whether the column to
     * the right follows.
     */
    private boolean isInLeftColumn(Piece chibble) {
        return chibble.hasBond(SlotPosition.posTL) || chibble.hasBond(SlotPosition.posBL);
    }

    private boolean isInRightColumn(Piece chibble) {
        return chibble.hasBond(SlotPosition.posTR) || chibble.hasBond(SlotPosition.posBR);
    }

    /**
     * Both loops give each cell its own column plus fractionX: with selectedX 3, column 5 has i =
     * 2, giving 5. The links flags keep the last bonded piece visited, and columns before
     * selectedX are visited last. linksRowBelow pulls row selectedY - 1 and linksRowAbove pulls row
     * selectedY + 1.
     */
    private void shiftRowsRight() {
        int leftCol = board.selectedX;
        linksRowAbove = false;
        int i = 0;
        linksRowBelow = false;
        // Bounds are inclusive: gridWidth is the last column index, not a count.
        for (int col = leftCol; col <= GameConfig.gridWidth; col++) {
            Piece chibble = board.getCell(col, board.selectedY);
            setXTarget(chibble, board.selectedX + i);
            if (chibble.bonded) {
                linksRowAbove = isInBottomRow(chibble);
                linksRowBelow = isInTopRow(chibble);
            }
            i++;
        }
        for (int col = 0; col < board.selectedX; col++) {
            Piece chibble = board.getCell(col, board.selectedY);
            setXTarget(chibble, col);
            if (chibble.bonded) {
                linksRowAbove = isInBottomRow(chibble);
                linksRowBelow = isInTopRow(chibble);
            }
        }
        // The edge tests keep row 0 and row gridHeight from reaching outside the grid when they
        // pull a neighbour.
        if (linksRowBelow && board.selectedY - 1 >= 0) {
            for (int col = 0; col <= GameConfig.gridWidth; col++) {
                setXTarget(board.getCell(col, board.selectedY - 1), col);
            }
        }
        if (linksRowAbove && board.selectedY + 1 <= GameConfig.gridHeight) {
            for (int col = 0; col <= GameConfig.gridWidth; col++) {
                setXTarget(board.getCell(col, board.selectedY + 1), col);
            }
        }
    }

    /**
     * Same as shiftRowsRight for the selected column. linksColumnLeft pulls column selectedX - 1 and
     * linksColumnRight pulls selectedX + 1.
     */
    private void shiftColumnsUp() {
        linksColumnRight = false;
        linksColumnLeft = false;
        int topRow = board.selectedY;
        int i = 0;
        // gridHeight is the last row index, so this loop is inclusive too.
        for (int row = topRow; row <= GameConfig.gridHeight; row++) {
            Piece chibble = board.getCell(board.selectedX, row);
            setYTarget(chibble, board.selectedY + i);
            if (chibble.bonded) {
                linksColumnRight = isInLeftColumn(chibble);
                linksColumnLeft = isInRightColumn(chibble);
            }
            i++;
        }
        for (int row = 0; row < board.selectedY; row++) {
            Piece chibble = board.getCell(board.selectedX, row);
            setYTarget(chibble, row);
            if (chibble.bonded) {
                linksColumnRight = isInLeftColumn(chibble);
                linksColumnLeft = isInRightColumn(chibble);
            }
        }
        if (linksColumnLeft && board.selectedX - 1 >= 0) {
            for (int row = 0; row <= GameConfig.gridHeight; row++) {
                setYTarget(board.getCell(board.selectedX - 1, row), row);
            }
        }
        if (linksColumnRight && board.selectedX + 1 <= GameConfig.gridWidth) {
            for (int row = 0; row <= GameConfig.gridHeight; row++) {
                setYTarget(board.getCell(board.selectedX + 1, row), row);
            }
        }
    }

    /**
     * Runs while STILL: both the row and the column are first offset by the fraction, then the
     * thresholds are tested on board.gridX and gridY in the order right, left, up, down, and the
     * first that passes locks that axis. Slider deltas are zeroed on each STILL frame, so they
     * count rotations from the moment an axis is chosen.
     */
    private void resolveDirection() {
        float yDist = board.gridY;
        shiftRowsRight();
        shiftColumnsUp();
        context.chibbleSlider.deltaX = 0;
        context.chibbleSlider.deltaY = 0;
        if (colRight < board.gridX + 0.5f) {
            direction = RIGHT;
            // Locking the row axis snaps the selected column and its neighbours back to whole
            // rows, undoing the offset just applied by shiftColumnsUp.
            markRowTiles();
            return;
        }
        if (colLeft > board.gridX - 0.5f) {
            direction = LEFT;
            markRowTiles();
            return;
        }
        if (rowAbove < yDist + 0.5f) {
            direction = UP;
            // Locking the column axis snaps the selected row and its neighbours back to whole
            // columns, undoing the offset from shiftRowsRight.
            markColumnTiles();
            return;
        }
        if (rowBelow > yDist - 0.5f) {
            direction = DOWN;
            markColumnTiles();
            return;
        }
        direction = STILL;
        GameConfig.sfxMuted = false;
        GameConfig.musicMuted = false;
    }

    /**
     * Resets x to the whole column for every piece in the selected row and the rows on each side;
     * at an edge the clamped index repeats the selected row, so selectedY 0 visits rows 0, 0 and 1
     * and makes the same writes twice.
     */
    private void markColumnTiles() {
        int row = board.selectedY;
        int above = row > 0 ? row - 1 : row;
        int below = row < GameConfig.gridHeight ? row + 1 : row;
        for (int col = 0; col <= GameConfig.gridWidth; col++) {
            Piece left = board.getCell(col, row);
            left.position.x = col;
            markWaitDirty(left);
            Piece center = board.getCell(col, above);
            center.position.x = col;
            markWaitDirty(center);
            Piece right = board.getCell(col, below);
            right.position.x = col;
            markWaitDirty(right);
        }
    }

    /**
     * Only pieces in MOVING or MATCH_AND_MOVE are parked in WAIT_DIRTY; every other state is left
     * as it is.
     */
    private void markWaitDirty(Piece chibble) {
        if (chibble.isLockState(MOVING_STATE) || chibble.isLockState(MATCH_AND_MOVE_STATE)) {
            chibble.setLockState(WAIT_DIRTY_STATE);
        }
    }

    /**
     * Counterpart of markColumnTiles for the selected column and the columns beside it, restoring
     * whole-row y values; clamping at column 0 or gridWidth repeats the selected column.
     */
    private void markRowTiles() {
        int row = board.selectedX;
        int below = row > 0 ? row - 1 : row;
        int above = row < GameConfig.gridWidth ? row + 1 : row;
        for (int i = 0; i <= GameConfig.gridHeight; i++) {
            Piece left = board.getCell(row, i);
            left.position.y = i;
            markWaitDirty(left);
            Piece center = board.getCell(above, i);
            center.position.y = i;
            markWaitDirty(center);
            Piece right = board.getCell(below, i);
            right.position.y = i;
            markWaitDirty(right);
        }
    }

    /**
     * On the first frame the checks only set the chibbleSlider moved flags, since direction always
     * ends as STILL. Once an axis is locked the threshold is 0, so a reversal along it flips at
     * once and the other axis is ignored.
     */
    private void checkStopped() {
        if (direction == NO_DIRECTION) {
            // A lastX of exactly 0.0 skips the checks, as happens before any update has stored a
            // position.
            if (lastX != 0.0f) {
                checkLeftRight(0.5f);
                checkUpDown(0.5f);
            }
            direction = STILL;
        } else if (direction == LEFT || direction == RIGHT) {
            checkLeftRight(0.0f);
        } else if (direction == UP || direction == DOWN) {
            checkUpDown(0.0f);
        }
    }

    /**
     * Rotates the selected column one cell toward row 0, plus any linked neighbour; only the
     * selected column's result decides whether the thresholds move, so rowBelow 4 becomes 3 and
     * deltaY drops by one.
     */
    private void moveDownColumn() {
        boolean moved = pushColumnDown(board.selectedX);
        if (linksColumnLeft && board.selectedX - 1 >= 0) {
            pushColumnDown(board.selectedX - 1);
        }
        if (linksColumnRight && board.selectedX + 1 <= GameConfig.gridWidth) {
            pushColumnDown(board.selectedX + 1);
        }
        if (moved) {
            rowAbove--;
            rowBelow--;
            context.chibbleSlider.deltaY--;
            direction = DOWN;
            matchFinder.resetCells();
            // While GameConfig.isOver is set and the pointer barely moved since the last frame,
            // matches are searched from every cell of the selected column.
            if (GameConfig.isOver && isAligned()) {
                matchFinder.matchColumns();
                return;
            }
            return;
        }
        // Reached when the selected column didn't shift, whether it was blocked or held by a
        // bonded end piece.
        SoundEffects.playGameOverSound();
    }

    /**
     * Returns false for an off-grid index, a blocked column or a bonded bottom piece; otherwise
     * every piece drops one row and the bottom piece wraps to gridHeight. Every cell of the column
     * is set MOVING first, even when nothing shifts.
     */
    private boolean pushColumnDown(int col) {
        if (col < 0 || col > GameConfig.gridWidth) {
            return false;
        }
        clearMoveFlags(col);
        Piece bottom = this.board.getCell(col, 0);
        // A block anywhere in the column, or an earlier block in this drag, snaps all pieces to
        // whole rows and latches blocked.
        if (GridSpawner.hasBlockInColumn(col, this.board) || blocked) {
            for (int row = GameConfig.gridHeight; row >= 0; row--) {
                this.board.getCell(col, row).position.y = row;
                blocked = true;
            }
            effects.playClickSound();
            return false;
        }
        // bottom was read before the shift, so it still refers to the piece that wraps to the top.
        if (!bottom.bonded) {
            this.columnRowMover.releaseColumn(col);
            for (int row = 0; row < GameConfig.gridHeight; row++) {
                // Rows are filled from 0 upward, so each row + 1 source is read before it is
                // overwritten.
                this.board.setCell(col, row, this.board.getCell(col, row + 1));
                this.board.getCell(col, row).animation.heading = Direction.DOWN;
            }
            this.board.setCell(col, GameConfig.gridHeight, bottom);
            // Placed half a cell above the top row so the wrapped piece slides in from beyond the
            // edge.
            this.board.getCell(col, GameConfig.gridHeight).position.y = GameConfig.gridHeight + 0.5f;
            return true;
        }
        return false;
    }

    /**
     * Mirror of moveDownColumn: the column rotates toward gridHeight and rowAbove, rowBelow and
     * deltaY each rise by one.
     */
    private void moveUpColumn() {
        boolean newCol = pushColumnUp(board.selectedX);
        if (linksColumnLeft && board.selectedX - 1 >= 0) {
            pushColumnUp(board.selectedX - 1);
        }
        if (linksColumnRight && board.selectedX + 1 <= GameConfig.gridWidth) {
            pushColumnUp(board.selectedX + 1);
        }
        if (newCol) {
            rowAbove++;
            rowBelow++;
            context.chibbleSlider.deltaY++;
            direction = UP;
            matchFinder.resetCells();
            if (GameConfig.isOver && isAligned()) {
                matchFinder.matchColumns();
                return;
            }
            return;
        }
        SoundEffects.playGameOverSound();
    }

    /**
     * Wraps the top piece to row 0 at y -0.5, below the grid; the loop runs from the top so each
     * row - 1 source is read before it is overwritten.
     */
    private boolean pushColumnUp(int col) {
        if (col < 0 || col > GameConfig.gridWidth) {
            return false;
        }
        clearMoveFlags(col);
        Piece top = board.getCell(col, GameConfig.gridHeight);
        if (GridSpawner.hasBlockInColumn(col, board) || blocked) {
            for (int row = GameConfig.gridHeight; row >= 0; row--) {
                board.getCell(col, row).position.y = row;
                blocked = true;
            }
            effects.playClickSound();
            return false;
        }
        if (!top.bonded) {
            columnRowMover.releaseColumn(col);
            for (int row = GameConfig.gridHeight; row > 0; row--) {
                board.setCell(col, row, board.getCell(col, row - 1));
                board.getCell(col, row).animation.heading = Direction.UP;
            }
            board.setCell(col, 0, top);
            board.getCell(col, 0).position.y = -0.5f;
            return true;
        }
        return false;
    }

    /**
     * Handles a drag to the right: pushRowLeft moves every piece one column higher and wraps the
     * last column to column 0, then colRight, colLeft and deltaX each rise by one.
     */
    private void moveLeftRow() {
        boolean newCol = pushRowLeft(board.selectedY);
        if (linksRowBelow && board.selectedY - 1 >= 0) {
            pushRowLeft(board.selectedY - 1);
        }
        if (linksRowAbove && board.selectedY + 1 <= GameConfig.gridHeight) {
            pushRowLeft(board.selectedY + 1);
        }
        if (newCol) {
            direction = RIGHT;
            colRight++;
            colLeft++;
            context.chibbleSlider.deltaX++;
            matchFinder.resetCells();
            if (GameConfig.isOver && isAligned()) {
                matchFinder.matchRows();
                return;
            }
            return;
        }
        SoundEffects.playGameOverSound();
    }

    /**
     * Same rules per row as pushColumnDown: an off-grid index, a blocked row or a bonded piece in
     * column gridWidth returns false. The wrapped piece starts at x -0.5 so it slides in from the
     * left edge.
     */
    private boolean pushRowLeft(int row) {
        if (row < 0 || row > GameConfig.gridHeight) {
            return false;
        }
        markRowMoving(row);
        Piece right = board.getCell(GameConfig.gridWidth, row);
        if (GridSpawner.hasBlockInRow(row, board) || blocked) {
            for (int col = GameConfig.gridWidth; col >= 0; col--) {
                board.getCell(col, row).position.x = col;
                blocked = true;
            }
            effects.playClickSound();
            return false;
        }
        if (right.bonded) {
            return false;
        }
        if (debug) {
            Log.d("Diag", "GridMovement moveChuzzleRightAlongRowHandler NOT");
        }
        columnRowMover.releaseRow(row);
        for (int col = GameConfig.gridWidth; col > 0; col--) {
            board.setCell(col, row, board.getCell(col - 1, row));
            board.getCell(col, row).animation.heading = Direction.LEFT;
        }
        board.setCell(0, row, right);
        board.getCell(0, row).position.x = -0.5f;
        return true;
    }

    /**
     * Handles a drag to the left, the reverse of moveLeftRow, and after a successful rotation also
     * calls board.updateCells.
     */
    private void moveRightRow() {
        boolean newCol = pushRowRight(board.selectedY);
        if (linksRowBelow && board.selectedY - 1 >= 0) {
            pushRowRight(board.selectedY - 1);
        }
        if (linksRowAbove && board.selectedY + 1 <= GameConfig.gridHeight) {
            pushRowRight(board.selectedY + 1);
        }
        if (newCol) {
            colRight--;
            colLeft--;
            context.chibbleSlider.deltaX--;
            direction = LEFT;
            matchFinder.resetCells();
            board.updateCells();
            if (GameConfig.isOver && isAligned()) {
                matchFinder.matchRows();
                return;
            }
            return;
        }
        SoundEffects.playGameOverSound();
    }

    /**
     * Shifts pieces to lower columns, reading each col + 1 before it is overwritten, and wraps
     * column 0 to gridWidth at x gridWidth + 0.5.
     */
    private boolean pushRowRight(int row) {
        if (row < 0 || row > GameConfig.gridHeight) {
            return false;
        }
        markRowMoving(row);
        Piece left = this.board.getCell(0, row);
        if (GridSpawner.hasBlockInRow(row, this.board) || blocked) {
            for (int col = GameConfig.gridWidth; col >= 0; col--) {
                this.board.getCell(col, row).position.x = col;
                blocked = true;
            }
            effects.playClickSound();
            return false;
        }
        if (!left.bonded) {
            this.columnRowMover.releaseRow(row);
            for (int col = 0; col < GameConfig.gridWidth; col++) {
                this.board.setCell(col, row, this.board.getCell(col + 1, row));
                this.board.getCell(col, row).animation.setDirection(Direction.RIGHT);
            }
            this.board.setCell(GameConfig.gridWidth, row, left);
            this.board.getCell(GameConfig.gridWidth, row).position.x = GameConfig.gridWidth + 0.5f;
            return true;
        }
        return false;
    }

    /**
     * Sets every cell of the row to MOVING directly, replacing MATCH or REGENERATE states that
     * applyMovingState would keep.
     */
    private void markRowMoving(int row) {
        for (int col = 0; col <= GameConfig.gridWidth; col++) {
            board.getCell(col, row).setLockState(MOVING_STATE);
        }
    }

    private void clearMoveFlags(int col) {
        for (int i = 0; i <= GameConfig.gridHeight; i++) {
            board.getCell(col, i).setLockState(MOVING_STATE);
        }
    }

    /**
     * True when both axes moved at most 0.08 between lastX/lastY and the board's grid position:
     * lastX 3.0 passes with gridX 3.05 and fails with 3.1.
     */
    private boolean isAligned() {
        return !(Math.abs(lastX - board.gridX) > 0.08f) && !(Math.abs(lastY - board.gridY) > 0.08f);
    }

    /**
     * A selection of -1 makes update return early until a new selection is made.
     */
    public void reset() {
        board.selectedX = -1;
        board.selectedY = -1;
        board.fractionX = -1.0f;
        board.fractionY = -1.0f;
        direction = NO_DIRECTION;
        blocked = false;
    }

    /**
     * With selectedX 3 and selectedY 5 the thresholds become columns 4 and 2 and rows 6 and 4.
     */
    public void saveNextPositions() {
        colRight = board.selectedX + 1;
        colLeft = board.selectedX - 1;
        rowAbove = board.selectedY + 1;
        rowBelow = board.selectedY - 1;
        if (debug) {
            Log.d("Diag", "TchibbleNextToFlipUpY: " + rowAbove);
        }
        if (debug) {
            Log.d("Diag", "chibbleNextToFlipDownY: " + rowBelow);
        }
    }
}
