/*
 * Applies a finished row or column drag to the grid. Each piece in the dragged line is moved
 * deltaX or deltaY cells with wraparound and written back into the board, tagged with a snap state
 * and its target cell. One neighbouring line may then be moved the same way. settleChibble later
 * compares each snapping piece's drawn position with its target cell and resets it once it is
 * within half a cell. The scratch arrays are static, so all instances share them.
 */
package au.com.torromex.chibbleGame.Chibble.grid;

import android.util.Log;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.ads2.SoundEffects;
import au.com.torromex.chibbleGame.Chibble.logic.BoardController;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.Piece.PieceState;

public class ChibbleSlider {
    private BoardController boardController;
    private BoardGrid board;
    public boolean locked;
    boolean dirtyUp, dirtyDown, dirtyLeft, dirtyRight;
    public boolean moving;
    private static final int maxX = GameConfig.gridWidth;
    private static final int maxY = GameConfig.gridHeight;
    private static int[] rs = new int[maxX +1];
    private static int[] cs = new int[maxY +1];
    private static Piece[] colChibble = new Piece[maxY + 1];
    private static Piece[] rowChibble = new Piece[maxX + 1];

    public boolean wasDragged;
    public int deltaY, deltaX;
    int startY, startX;
    public boolean pending;
    static boolean snapEnabled;

    private SoundEffects audio;


    public ChibbleSlider(BoardGrid b, BoardController t, SoundEffects s)
    {
        boardController = t;
        board = b;
        audio = s;

        this.locked = false;
        this.dirtyUp = false;
        this.dirtyDown = false;
        this.dirtyLeft = false;
        this.dirtyRight = false;
        this.startX = -1;
        this.startY = -1;
        this.moving = false;
        this.deltaY = 0;
        this.deltaX = 0;
        this.wasDragged = false;
        this.pending = false;
    }
    public void update(GameController game) {
        // Snapping runs only when no snap is already in progress and a valid start cell has been
        // recorded. cancelDrag sets moving, which holds this back.
        if (!this.moving && GameConfig.isValidColumn(this.startX) && GameConfig.isValidRow(this.startY)) {
            this.snapAt(this.startX, this.startY);
            // The neighbouring row or column is only dragged along once the score is above zero.
            if (game.boardController.getScore() > 0) {
                this.slideNeighbours(this.startX, this.startY);
            }
        }


        // The hint refresh runs on every update, whether or not anything was shifted.
        game.hintFinder.refresh();


    }


    /**
     * A horizontal drag also shifts one neighbouring row: the row above when the boardController reports a
     * top edge, otherwise the row below for a bottom edge. A vertical drag shifts the column at
     * x+1 for a left edge, otherwise x-1 for a right edge.
     */
    private void slideNeighbours(int x, int y) {
        if (this.deltaX != 0) {
            if (this.boardController.hasTopEdge(y)) {
                this.snapAt(x, y - 1);
            } else if (this.boardController.hasBottomEdge(y)) {
                this.snapAt(x, y + 1);
            }
        }

        if (this.deltaY != 0) {
            if (this.boardController.hasLeftEdge(x)) {
                this.snapAt(x+1, y);
            } else if (this.boardController.hasRightEdge(x)) {
                this.snapAt(x -1, y);
            }
        }

    }

    private void snapAt(int x, int y) {
        // deltaY is checked first, so if both deltas are set only the column moves. At most one
        // line is shifted per call. moving is cleared even when both deltas are zero.
        if (this.deltaY > 0) {
            audio.playSnapBackSound();
            this.shiftColumn(x, PieceState.SNAP_UP, this.deltaY);
        } else if (this.deltaY < 0) {
            audio.playSnapBackSound();
            this.shiftColumn(x, PieceState.SNAP_DOWN, this.deltaY);
        } else if (this.deltaX < 0) {
            audio.playSnapBackSound();
            this.shiftRow(y, PieceState.SNAP_LEFT, this.deltaX);
        } else if (this.deltaX > 0) {
            audio.playSnapBackSound();
            this.shiftRow(y, PieceState.SNAP_RIGHT, this.deltaX);
        }

        this.moving = false;
    }

    private void shiftRow(int row, PieceState dir, int shift) {
        // A row of -1 means no row. Keeping the shift within plus or minus maxX lets wrapColumn
        // correct the index with a single add or subtract.
        if (row != -1 && -this.maxX <= shift && shift <= this.maxX) {
            // The whole row is read into rowChibble before applyRow writes anything, so no piece
            // is overwritten in the grid before it has been read.
            for(int a = 0; a <= this.maxX; ++a) {
                int offset = this.wrapColumn(shift, a);
                this.rs[a] = offset;
                this.rowChibble[a] = this.board.getCell(a, row);
                this.rowChibble[a].setLockState(dir);
                this.rowChibble[a].originRow = row;
                // originCol holds the target column that settleChibble later tests the drawn x
                // against.
                this.rowChibble[a].originCol = offset;
                this.rowChibble[a].needsReset = false;
            }

            this.applyRow(row);
        }

    }

    private void applyRow(int row) {
        if (row >= 0 && row <= this.maxY) {
            for(int a = 0; a <= this.maxX; ++a) {
                if (this.rs[a] >= 0 && this.rowChibble[a] != null) {
                    this.board.setCell(this.rs[a], row, this.rowChibble[a]);
                }
            }
        }

    }

    /**
     * The piece at column a moves to a minus shift, wrapped around. For example, with gridWidth 7
     * and a shift of 2, column 0 goes to -2 + 8 = 6, and column 5 goes to 3.
     */
    private int wrapColumn(int shift, int a) {
        int offset = a - shift;
        if (offset > this.maxX) {
            offset -= this.maxX + 1;
        }

        if (offset < 0) {
            offset += this.maxX + 1;
        }

        if (GameConfig.isValidColumn(offset)) {
            return offset;
        } else {
            return a;
        }
    }

    private void shiftColumn(int col, PieceState dir, int shift) {
        // Mirrors shiftRow along a column. All pieces are captured in colChibble and cs before
        // applyColumn writes any of them back.
        if (col != -1 && -this.maxY <= shift && shift <= this.maxY) {
            for(int a = 0; a <= this.maxY; ++a) {
                int offset = this.wrapRow(shift, a);
                this.colChibble[a] = this.board.getCell(col, a);
                this.colChibble[a].setLockState(dir);
                this.colChibble[a].originCol = col;
                this.colChibble[a].originRow = offset;
                this.colChibble[a].needsReset = false;
                this.cs[a] = offset;
            }

            this.applyColumn(col);
        }

    }

    // Wraps the shifted row index around the grid, keeping the original index if the result is invalid.
    private int wrapRow(int shift, int a) {
        // Example: with gridHeight 7 and a shift of -3, row 6 gives 9, which becomes 9 - 8 = 1.
        int offset = a - shift;
        if (offset > this.maxY) {
            offset -= this.maxY + 1;
        }

        if (offset < 0) {
            offset += this.maxY + 1;
        }

        if (GameConfig.isValidRow(offset)) {
            return offset;
        } else {
            return a;
        }
    }

    private void applyColumn(int x) {
        if (x >= 0 && x <= this.maxX) {
            for(int a = 0; a <= this.maxY; ++a) {
                if (this.cs[a] >= 0 && this.colChibble[a] != null) {

                    this.board.setCell(x, this.cs[a], this.colChibble[a]);
                    }
            }

        } else {
            Log.d("Diag", "changeChibbleGridPosY x out of bounds");
        }

    }



    /**
     * Has no effect while locked, while already moving, or when snapping is disabled. Otherwise it
     * zeroes both deltas and sets moving, which makes update skip its snap until reset or snapAt
     * clears moving.
     */
    void cancelDrag() {


        if (!this.locked && !this.moving && this.snapEnabled) {
            this.moving = true;
            this.deltaY = 0;
            this.deltaX = 0;

        }

    }


    /**
     * Passes every cell through settleChibble. Pieces that are not in a snap state are left
     * untouched.
     */
    public void settleAll() {


        for(int x = 0; x <= this.maxX; ++x) {
            for(int y = 0; y <= this.maxY; ++y) {
                this.settleChibble(this.board.getCell(x,y));
            }

        }



    }

    public void settleChibble(Piece t) {



        // wrapPosition runs first so that a piece drawn past an edge is compared in grid range.
        // With originCol 3, position.x 3.4 and a horizontal drag, 3 lies within 2.9 to 3.9, so the
        // piece resets. Pieces not yet within half a cell of their target get needsReset cleared
        // and keep sliding.
        if (this.canSnap(t)) {
            t = this.wrapPosition(t);
            if (t.originCol <= t.position.x + 0.5F && t.originCol >= t.position.x - 0.5F && (this.deltaX > 0 || this.deltaX < 0))
            {
                t.resetPosition();
            }
            else if (t.originRow <= t.position.y + 0.5F && t.originRow >= t.position.y - 0.5F && (this.deltaY > 0 || this.deltaY < 0))
            {
                t.resetPosition();
            }





            else {
                t.needsReset = false;
            }




        }



    }

    private boolean canSnap(Piece t) {
        return t.isInOneOfFour(PieceState.SNAP_LEFT, PieceState.SNAP_RIGHT, PieceState.SNAP_UP, PieceState.SNAP_DOWN);
    }

    public void clearDirty() {
        this.dirtyRight = false;
        this.dirtyLeft = false;
        this.dirtyDown = false;
        this.dirtyUp = false;
    }

    /**
     * A drawn position more than half a cell outside the grid is moved by one full grid length.
     * For example, with gridWidth 7, x 8.2 becomes 0.2. The same piece object is changed in place
     * and returned.
     */
    private Piece wrapPosition(Piece t) {
        if (t.position.x > this.maxX + 0.5F) {
            t.position.x -= this.maxX + 1;
        }

        if (t.position.x < 0 - 0.5F) {
            t.position.x += this.maxX + 1;
        }

        if (t.position.y > this.maxY + 0.5F) {
            t.position.y -= this.maxY + 1;
        }

        if (t.position.y < 0 - 0.5F) {
            t.position.y += this.maxY + 1;
        }

        return t;
    }


    /**
     * The drag state is cleared only after a real drag with a nonzero delta, and only once no
     * piece on the board is still snapping. Otherwise the deltas stay set so settling can finish.
     */
    public void finishDrag() {

        if (this.wasDragged)
        {
            if (this.deltaX != 0 || this.deltaY != 0) {

                if (this.noneCanSnap()) {
                    this.reset();
                }
            }
        }







    }

    public void reset() {
        this.deltaX = 0;
        this.deltaY = 0;

        this.wasDragged = false;
        this.moving = false;


    }

    /**
     * Returns true when no cell is in any of the four snap states.
     */
    private boolean noneCanSnap() {
        boolean none = true;
        for(int x = 0; x <= this.maxX; ++x) {
            for(int y = 0; y <= this.maxY; ++y) {
                if (this.canSnap(this.board.getCell(x,y))) {
                    none = false;
                    break;
                }
            }
        }

        return none;
    }





}
