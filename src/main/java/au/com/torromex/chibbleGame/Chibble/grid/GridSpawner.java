/*
 * Decides when to flag a piece as a new falling block, according to game.mode. In speed mode a
 * progress value rises from 0 to 1 over a level-dependent number of seconds, and a block spawns
 * once it reaches 1. In classic mode a shared timer fires every spawnInterval seconds and then
 * spawns on a level-dependent random roll. Spawning draws random cells until one is in WAIT state,
 * not LOCKED and unbonded, flags it FALLING and refreshes the hints. The static helpers test
 * whether a row or column, together with its bonded neighbour, holds an active piece.
 */
package au.com.torromex.chibbleGame.Chibble.grid;

import java.util.Random;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.HintFinder;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.SlotPosition;

/**
 * Spawns falling blocks over time, depending on the game mode and level.
 */

public class GridSpawner {
    /**
     * Static, so the classic-mode timer is shared by all spawners and survives reset, which does
     * not clear it.
     */
    public static float spawnTimer;
    /**
     * Also static; while it is true, update does nothing in any mode.
     */
    public static boolean paused;

    BoardGrid grid;
    private HintFinder hintFinder;
    private float elapsed;        // in seconds
    /**
     * Elapsed time divided by the current spawn interval; advanceProgress resets it after it
     * reaches 1.
     */
    public float progress;        // 0 to 1
    private Random random;

    public enum BlockFlag {FREE, FALLING, LOCKEDSOUND, LOCKED}

    public GridSpawner(BoardGrid grid, HintFinder hintFinder) {
        this.grid = grid;
        this.hintFinder = hintFinder;
        elapsed = 0;
        progress = 0;
        random = new Random();
    }

    public void reset() {
        resetProgress();
        paused = false;
    }

    static boolean hasBlockInRow(int y, BoardGrid grid) {
        boolean bonded = false;
        boolean mayBond = false;

        for (int x = 0; x <= GameConfig.gridWidth; x++) {
            // Any active piece in the row answers at once; the bond flags matter only when none is
            // found.
            if (grid.getCell(x, y).isActive()) return true;
            if (grid.getCell(x, y).hasBond(SlotPosition.posBL)) bonded = true;
            if (grid.getCell(x, y).hasBond(SlotPosition.posTL)) mayBond = true;
        }

        // A posBL bond in the row also counts an active piece in the row above, and a posTL bond
        // counts one in the row below.
        if (bonded && y < GameConfig.gridHeight)
            for (int x = 0; x <= GameConfig.gridWidth; x++)
                if (grid.getCell(x, y + 1).isActive()) return true;

        if (mayBond && y > 0)
            for (int x = 0; x <= GameConfig.gridWidth; x++)
                if (grid.getCell(x, y - 1).isActive()) return true;
        return false;
    }

    static boolean hasBlockInColumn(int x, BoardGrid grid) {
        boolean bondedLeft = false;
        boolean bondRight = false;

        for (int y = 0; y <= GameConfig.gridHeight; y++) {
            if (grid.getCell(x, y).isActive()) return true;
            if (grid.getCell(x, y).hasBond(SlotPosition.posBL)) bondedLeft = true;
            if (grid.getCell(x, y).hasBond(SlotPosition.posBR)) bondRight = true;
        }

        // Same test by column: a posBL bond also checks column x+1 and a posBR bond checks column
        // x-1.
        if (bondedLeft && x < GameConfig.gridWidth)
            for (int y = 0; y <= GameConfig.gridHeight; y++)
                if (grid.getCell(x + 1, y).isActive()) return true;

        if (bondRight && x > 0)
            for (int y = 0; y <= GameConfig.gridHeight; y++)
                if (grid.getCell(x - 1, y).isActive()) return true;

        return false;
    }

    public void resetProgress() {       // gradual spawn mode
        elapsed = 0;
        progress = 0;
    }

    public void update(float delta, GameController game) {
        if (paused) return;
        switch (game.mode) {
            case speed:
                advanceProgress(delta, game);
                break;
            case classic:
                tryRandomSpawn(delta, game);        // spawns by chance at fixed intervals
                break;
            default:
                break;
        }
    }

    private void tryRandomSpawn(float delta, GameController game) {
        if (accumulate(delta, game.levelManager.getLevel(), GameConfig.spawnInterval)) {
            spawnBlock();
            game.hintFinder.updateHints(delta);
        }
    }

    boolean accumulate(float delta, int level, float frequency) {
        spawnTimer += delta;
        // The timer resets whenever the interval passes, whether or not the roll succeeds, so each
        // interval gives exactly one chance.
        if (spawnTimer > frequency) {
            spawnTimer = 0;
            if (rollSpawn(level))
                return true;
        }
        return false;
    }

    private boolean rollSpawn(int level) {
        // The chance is 1 in (25 - level) below level 23, e.g. 1 in 25 at level 0 and 1 in 3 at
        // level 22; from level 23 on it is 1 in 2.
        return random.nextInt(level < 23 ? 25 - level : 2) == 1;
    }

    private void advanceProgress(float delta, GameController game) {
        // The spawn happens on the update after progress reaches 1, and that update's delta is not
        // added.
        if (progress >= 1) {
            resetProgress();
            spawnBlock();
        } else {
            elapsed += delta;
            progress = elapsed / spawnInterval(game.levelManager.getLevel());
        }
    }

    private int spawnInterval(int level) {
        int spawnInterval = 3;
        // Levels 16 to 35 keep 3 seconds; below 16 the int division runs before rounding, so level
        // 1 gives 24 / 3 = 8 and level 15 gives 10 / 3 = 3.
        if (level > 45)
            spawnInterval = 1;
        else if (level > 35)
            spawnInterval = 2;
        else if (level < 16)
            spawnInterval = Math.round((25 - level) / 3);

        return spawnInterval;
    }

    public void spawnBlock() {
        // Nothing spawns when no cell is waiting, unlocked and unbonded, e.g. while a shake
        // plunges every piece.
        boolean spawned = true;
        for (int x = 0; x <= GameConfig.gridWidth; x++)
            for (int y = 0; y <= GameConfig.gridHeight; y++)
                if (canSpawnAt(x, y)) spawned = false;

        // Retries random cells until one is waiting, unlocked and unbonded.
        while (!spawned) {
            // Hints are cleared on every attempt; the loop ends because the scan above found at
            // least one qualifying cell.
            hintFinder.clearMoves();

            // Each coordinate is drawn uniformly from 0 up to its maximum index inclusive.
            int x = random.nextInt(GameConfig.gridWidth + 1);
            int y = random.nextInt(GameConfig.gridHeight + 1);

            if (canSpawnAt(x, y)) {
                grid.getCell(x, y).setLockFlag(BlockFlag.FALLING);
                spawned = true;
            }
        }

        // Runs even when nothing spawned.
        hintFinder.resetHints();
    }

    private boolean canSpawnAt(int x, int y) {
        // A cell qualifies only in WAIT state, without the LOCKED flag and unbonded.
        return !grid.getCell(x, y).hasFlag(BlockFlag.LOCKED) && !grid.getCell(x, y).bonded
                && grid.getCell(x, y).isLockState(Piece.PieceState.WAIT);
    }

    public static boolean isLocked(Piece cell) {
        return cell.getLockState() == BlockFlag.LOCKED;
    }
}
