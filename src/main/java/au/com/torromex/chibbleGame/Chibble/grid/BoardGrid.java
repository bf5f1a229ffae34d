/*
 * Keeps the board as a two-dimensional array of Piece objects, indexed 0..gridWidth by
 * 0..gridHeight inclusive, and turns touches into grid coordinates. A touch goes through tryDrop,
 * which converts the screen point with toGridX/toGridY, finds the first cell whose bounds contain
 * it, marks that piece MOVING and hands the selection to the world state manager. launchSelection
 * later passes the selection to the chibbleSlider, records the target cell in the current slot and
 * re-syncs every piece's position. Out-of-range reads return one shared off-grid piece instead of
 * failing. A shake takes two steps: requestPlunge sets a flag and applyPlunge acts on it.
 */
package au.com.torromex.chibbleGame.Chibble.grid;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.CellPosition;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.SlotPosition;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.display.ScreenMetrics;
import au.com.torromex.chibbleGame.framework.math.Bounds;
import au.com.torromex.chibbleGame.framework.math.Collision;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

/**
 * Holds the state of the game grid and handles the touch events on it.
 */
public class BoardGrid {

    public static boolean animating = false;
    public static boolean needsRefresh = false;
    public static boolean locked = false;
    public int selectedX;
    public int selectedY;
    public float gridX;
    public float gridY;
    public float fractionX;
    public float fractionY;
    /**
     * Indices run 0..gridWidth and 0..gridHeight inclusive, hence the +1 sizes; entries start
     * null, so the board must be filled through setCell or forceCell before reset, launchSelection
     * or any of the scans run.
     */
    private Piece[][] cells = new Piece[GameConfig.gridWidth + 1][GameConfig.gridHeight + 1];
    public Boolean busy = false;
    private boolean waiting = false;
    public boolean settled = false;
    /**
     * Ten target records, one for each value of CellPosition.getCounter(); launchSelection and
     * tryDrop write into whichever one the counter currently selects.
     */
    public CellPosition[] slots = new CellPosition[10];
    private int stage = 0;
    private boolean plungeRequested = false;

    private GameController game;
    public GridPhase phase;
    // returned for any position outside the grid
    private Piece offGrid;
    public enum GridPhase {allWaiting, match, matchSequence, falling }


    public BoardGrid(GameController g) {
        game = g;
        for (int i = 0; i < 10; i++)
            slots[i] = new CellPosition();
        phase = GridPhase.allWaiting;
        // The same sentinel instance is returned for every out-of-range lookup, so any change made
        // to it is seen by all such lookups.
        offGrid = new Piece(-1.0F, -1.0F);
    }

    /**
     * Reuses the existing pieces rather than creating new ones, so every cell must already hold a
     * piece; each loses its bond and pending bonus and becomes WAIT_DIRTY, then the score is
     * zeroed.
     */
    public void reset() {
        for (int i = 0; i <= GameConfig.gridWidth; i++)
            for (int j = 0; j <= GameConfig.gridHeight; j++) {
                cells[i][j].bonded = false;
                cells[i][j].setBond(SlotPosition.none);
                cells[i][j].setPendingBonus(false);
                cells[i][j].setLockState(Piece.PieceState.WAIT_DIRTY);
            }
        game.boardController.setScore(0);
    }

    public boolean getWaiting() {
        return waiting;
    }

    public void setWaiting(boolean value) {
        waiting = value;
    }

    public void setStage(int value) {
        stage = value;
    }

    public int getStage() {
        return stage;
    }

    /**
     * Coordinates outside 0..gridWidth or 0..gridHeight return the shared offGrid piece, so
     * neighbour checks such as x+1 or y-1 at the edges need no bounds test of their own.
     */
    public Piece getCell(int x, int y) {
        if (x < 0 || x > GameConfig.gridWidth || y < 0 || y > GameConfig.gridHeight)
            return offGrid;
        return cells[x][y];
    }
    public Piece getPiece(int x, int y) { return getCell(x, y); }

    /**
     * Writes outside the board are silently ignored.
     */
    public void setCell(int x, int y, Piece slot) {
        if (x < 0 || x > GameConfig.gridWidth || y < 0 || y > GameConfig.gridHeight)
            return;
        cells[x][y] = slot;
    }

    /**
     * Unlike setCell there is no range check, so callers must pass in-range indices or Java throws
     * ArrayIndexOutOfBoundsException.
     */
    public void forceCell(int x, int y, Piece slot) {
        cells[x][y] = slot;
    }

    /**
     * Returns the piece's hit bounds, which checkLanding tests the touch point against; valid only
     * for in-range indices.
     */
    private Bounds getCellColor(int x, int y) {
        return cells[x][y].bounds;
    }

    private void setSelection(int x, int y) {   // remembers the tapped cell
        selectedX = x;
        selectedY = y;
    }

    /**
     * Hands the selected cell to the chibbleSlider, records it in the slot at
     * CellPosition.getCounter() (must be 0..9), then clears the selection to -1.
     */
    public void launchSelection() {
        busy = false;
        game.chibbleSlider.moving = false;
        game.chibbleSlider.startX = selectedX;
        game.chibbleSlider.startY = selectedY;
        // The target cell is the selection offset by the slider's current deltaX/deltaY; this must
        // run before the selection is cleared to -1 below.
        slots[CellPosition.getCounter()].setCell(selectedX + game.chibbleSlider.deltaX, selectedY + game.chibbleSlider.deltaY);
        selectedX = -1;
        selectedY = -1;

        // Re-syncs every piece's position to its array index. Pieces that are regenerating,
        // falling, dropping or matching keep their state so their animation is not cut short.
        for (int i = 0; i <= GameConfig.gridWidth; i++)
            for (int j = 0; j <= GameConfig.gridHeight; j++) {
                cells[i][j].position.x = i;
                cells[i][j].position.y = j;
                if (!cells[i][j].isLockState(Piece.PieceState.REGENERATE) && !cells[i][j].isLockState(Piece.PieceState.FALLING) &&
                        !cells[i][j].isLockState(Piece.PieceState.DROPPING) && !cells[i][j].isLockState(Piece.PieceState.MATCH))
                    cells[i][j].setLockState(Piece.PieceState.WAIT_DIRTY);
            }
    }

    public void updatePosition(TouchEvent touch, ScreenMetrics screen) {
        gridX = toGridX(touch.x, screen);
        gridY = toGridY(touch.y, screen);
        updateFractions();
    }

    private void updateFractions() {
        // Signed distance from the nearest whole cell, about -0.5 to 0.5: gridX 3.3 rounds to 3
        // and gives 0.3, while 3.7 rounds to 4 and gives -0.3.
        fractionX = gridX - Math.round(gridX);
        fractionY = gridY - Math.round(gridY);
    }

    private static float toGridX(float rawX, ScreenMetrics metrics) { // convert screen x to grid units
        return ((rawX / metrics.size.getWidth()) * GameConfig.gravity) * metrics.scale - GameConfig.tileSpacing;
    }

    private static float toGridY(float rawY, ScreenMetrics metrics) { // convert screen y to grid units
        // Inverts the axis so a touch higher on the screen gives a larger grid y; at rawY 0 the
        // result is gridHeight + 1 + swipeSpeed.
        return GameConfig.gridHeight - (((rawY / metrics.size.getHeight()) * GameConfig.maxFallSpeed) - (1 + GameConfig.swipeSpeed));
    }

    public boolean tryDrop(TouchEvent touch, ScreenMetrics metrics, GameScreen screen) {
        gridX = toGridX(touch.x, metrics);
        gridY = toGridY(touch.y, metrics);
        // The grid-space touch point is stored in the current slot before any hit test, so it is
        // recorded even when no cell is hit.
        slots[CellPosition.getCounter()].setScreenPosition(gridX, gridY);
        game.chibbleSlider.moving = true;

        // Scans row by row from y 0 upward and stops at the first hit, so where bounds overlap,
        // the lowest row and then the leftmost column wins.
        for (int y = 0; y <= GameConfig.gridHeight; y++)
            for (int x = 0; x <= GameConfig.gridWidth; x++)
                if (checkLanding(x, y)) {
                    // selectedX/selectedY hold the cell checkLanding just selected, or the earlier
                    // selection if the hit piece was regenerating.
                    screen.world.stateManager.forwardTouch(selectedX, selectedY, this);
                    return true;
                }
        return false;
    }

    private boolean checkLanding(int x, int y) {
        // A hit always ends the search with true, even on a REGENERATE piece, which is then left
        // untouched and not selected.
        if (Collision.isHit(getCellColor(x, y), gridX, gridY)) {
            Piece tempSlot = cells[x][y];

            if (!tempSlot.isLockState(Piece.PieceState.REGENERATE)) {
                tempSlot.setLockState(Piece.PieceState.MOVING);
                setSelection(x, y);

                // An already bonded piece bonds the whole group. An unbonded piece is bonded on
                // its own and added to the inventory.
                if (game.hairData.tracker.track(x, y))
                    if (tempSlot.bonded)
                        game.hairData.hair.resetHair(game);
                    else {
                        game.hairData.hair.startLosingHair(tempSlot);
                        game.inventory.returnPiece(tempSlot);
                    }
            }
            return true;
        }
        return false;
    }

    /**
     * Clears swipe state on every piece; package-private, for callers inside the grid package.
     */
    void updateCells() {
        for (int x = 0; x <= GameConfig.gridWidth; x++)
            for (int y = 0; y <= GameConfig.gridHeight; y++)
                cells[x][y].clearSwipes();

    }

    public void requestPlunge() {
        plungeRequested = true;
    }

    /**
     * Acts only after requestPlunge. Each piece records its current indices as
     * originCol/originRow, drops its bounce and goes PLUNGING, then the request is consumed, so
     * later calls do nothing until another request.
     */
    public void applyPlunge() {
        if (plungeRequested) {
            for (int x = 0; x <= GameConfig.gridWidth; x++)
                for (int y = GameConfig.gridHeight; y >= 0; y--) {
                    cells[x][y].originCol = x;
                    cells[x][y].originRow = y;
                    cells[x][y].clearBounce();
                    cells[x][y].setLockState(Piece.PieceState.PLUNGING);
                }
            plungeRequested = false;
            settled = true;
        }
    }

    public void setSettled(boolean value) {
        settled = value;
    }

    /**
     * Builds a new array but fills it with the same Piece references through getCell, so changing
     * a piece through the copy changes the board; only the array layout is independent.
     */
    public Piece[][] copyCells() {
        Piece[][] result = new Piece[GameConfig.gridWidth + 1][GameConfig.gridHeight + 1];
        for (int x = 0; x <= GameConfig.gridWidth; x++)
            for (int y = 0; y <= GameConfig.gridHeight; y++)
                result[x][y] = getCell(x, y);
        return result;
    }

}
