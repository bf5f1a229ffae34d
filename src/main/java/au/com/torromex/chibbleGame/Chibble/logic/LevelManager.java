/*
 * Tracks the current level and how far the score has got through that level's window, and resets
 * or re-rolls board pieces when a level starts. startLevel resets scoring, lives, spawner and hint
 * state, fills the board through the inventory, and then refreshTiles gives every piece a new
 * type. During that refresh, checkNeighbours limits same-type pairs between adjacent cells.
 * updateProgress must run after the score changes to recompute progress and levelComplete;
 * nextLevel and setLevel only change the number.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.grid.BoardHistory;
import au.com.torromex.chibbleGame.Chibble.grid.GridSpawner;

//class to manage the logic of level progression
public class LevelManager {
    /**
     * Fraction of the current level's score window, not clamped: a score below the window gives a
     * negative value, and one above it gives a value over 1.
     */
    private float progress;
    private int level;

    private GameController game;

    /**
     * Set by updateProgress once the score reaches the top of the window, and cleared by
     * clearBoard.
     */
    public boolean levelComplete;

    LevelManager(GameController game) {
        this.game = game;

        levelComplete = false;

    };


    /**
     * Each level covers a fixed window of game.scoreTracker.score: 50 units in speed mode, 150
     * otherwise. Example: level 3, default mode gives A = 300 and B = 450, and elapsed 375 gives
     * progress 0.5.
     */
    public void updateProgress() {

        float A;
        float B;
        // level is 0 until startLevel or setLevel runs; raising it to 1 makes the first window
        // start at 0.
        if (level < 1)
            level = 1;


        switch (game.mode) {
            case speed:
                A = 50 * (level-1);
                B = A + 50;
                break;

            default:
                A = 150 * (level -1);
                B = A + 150;
                break;
        }



        progress = (game.scoreTracker.score - A) / (B - A);
        levelComplete = game.scoreTracker.score >= B;

    }

    public int getLevel() {
        return level;
    }

    /**
     * Stops every cell shaking, blanks its label and zeroes the spawn timer; piece types and the
     * level are left as they are.
     */
    public void clearBoard() {
        levelComplete = false;
        GridSpawner.spawnTimer = 0;


        for (int y = 0; y <= GameConfig.gridHeight; y++) {
            for (int x = 0; x <= GameConfig.gridWidth; x++) {
                (game.board.getCell(x, y)).setShaking(false);
                (game.board.getCell(x, y)).label = "";

            }
        }
    }

    /**
     * Returns the slider, settle flag, history snapshot index and match finder to their starting
     * values; called from startLevel.
     */
    private void resetState() {
        progress = 0;
        BoardHistory.snapshotIndex = 1;
        game.chibbleSlider.moving = false;
        game.chibbleSlider.deltaY = 0;
        game.chibbleSlider.deltaX = 0;
        game.board.setSettled(false);
        game.matchFinder.resetCells();

    }

    /**
     * Order matters. initTiles clears flags and positions, clearTileCounts zeroes every hits count
     * so matchPair starts fresh, and then each cell in row-major order gets a new type and is
     * checked against its neighbours. With ignoreMulti set, MULTI pieces keep their type and skip
     * the neighbour check.
     */
    public void refreshTiles(boolean ignoreMulti) {

        initTiles();
        clearTileCounts();

        for (int y = 0; y <= GameConfig.gridHeight; y++) {
            for (int x = 0; x <= GameConfig.gridWidth; x++) {
                Piece block = game.board.getCell(x, y);

                if (!((block.pieceType == PieceColor.MULTI) && ignoreMulti)) {
                    block.assignType(game);
                    checkNeighbours(x, y);
                }
            }
        }
    }

    private void clearTileCounts() {
        for (int y = 0; y <= GameConfig.gridHeight; y++) {
            for (int x = 0; x <= GameConfig.gridWidth; x++) {

                (game.board.getCell(x, y)).hits = (0);
            }
        }
    }

    /**
     * Resets per-cell flags, unmarks each tile through boardController, sets each piece's position
     * to its grid cell and sets each lock flag to FREE.
     */
    private void initTiles() {
        for (int y = 0; y <= GameConfig.gridHeight; y++) {
            for (int x = 0; x <= GameConfig.gridWidth; x++) {
                Piece block = game.board.getCell(x, y);
                block.dirty = (false);
                block.waiting = (false);
                game.boardController.unmarkTile(block);
                block.matchQueued = (false);
                block.position.x = x;
                block.position.y = y;
                block.setMultiPending(false);
                block.setLockFlag(GridSpawner.BlockFlag.FREE);
            }
        }
    }

    /**
     * Compares the cell with each neighbour that exists on the grid; neighbours later in the scan
     * may still hold their types from before this pass.
     */
    void checkNeighbours(int x, int y) {
        int gridMaxRow = GameConfig.gridHeight;
        int gridMaxCol = GameConfig.gridWidth;
        BoardGrid gameTiles = game.board;

        try {

            if (x > 0 ) {
                matchPair(gameTiles.getCell(x, y), gameTiles.getCell(x - 1, y));
            }

            if (x < gridMaxCol) {
                matchPair(gameTiles.getCell(x, y), gameTiles.getCell(x + 1, y));
            }

            if (y > 0) {
                matchPair(gameTiles.getCell(x, y), gameTiles.getCell(x, y - 1));
            }

            if (y < gridMaxRow ) {
                matchPair(gameTiles.getCell(x, y), gameTiles.getCell(x, y + 1));
            }

        } catch (NullPointerException npe) {
        }
    }

    /**
     * Allows each piece one same-type pairing: if neither piece has hits yet, both are counted;
     * otherwise the base piece is re-rolled to a type other than the neighbour's. Example: a piece
     * already paired (hits 1) that also matches a second neighbour gets reassigned.
     */
    private void matchPair(Piece baseTile, Piece neighbor) {
        if (baseTile.pieceType != neighbor.pieceType) return;

        if ((baseTile.hits <= 0) && (neighbor.hits <= 0)) {
            baseTile.hits++;
            neighbor.hits++;
        } else {
            baseTile.assignTypeExcluding(game, neighbor.pieceType);
        }
    }


    /**
     * Resets state for level 1, then fills the board and calls refreshTiles(false) so that MULTI
     * pieces get new types too.
     */
    public void startLevel() {
        level = 1;
        game.matchScorer.setScore(0);
        game.matchScorer.setActive(false);
        game.scoreTracker.reset();
        progress = 0;
        resetState();
        GameConfig.restorePending = false;
        game.hintFinder.hintsShown = true;
        if (game.levelManager.getLevel() < 3) {
            game.hintFinder.setEnabled(true);
            game.hintFinder.getDragHandler().setEnabled(true);
        }
        game.gridSpawner.reset();
        game.revealer.clearRevealed();
        game.lifeCounter.resetLives();
        game.score.flushPending();
        game.matchScorer.setEnabled(false);
        game.hintFinder.setHintVisible(false);

        game.inventory.fillBoard();
        refreshTiles(false);
    }
    public void setLevel(int level) {
        this.level = level;

    }

    /**
     * Only increments the number; updateProgress must run afterwards to move the window and
     * recompute levelComplete.
     */
    public void nextLevel() {
        this.level++;
    }

    public float getProgress() {
        return progress;
    }
}
