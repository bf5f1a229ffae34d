package au.com.torromex.chibbleGame.Chibble.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import au.com.torromex.chibbleGame.Chibble.grid.GridSpawner;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.GameController.GameMode;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mode rules under job 4, through the game's own calls: when locks spawn in each mode, and
 * how many chibbles a level takes.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeRulesTest {
    private GameController game;

    private void boot() {
        game = GameHost.atHome().screen().gameContext;
    }

    /** Counts the chibbles turned to locks, and frees them again. */
    private int takeLocks() {
        int locks = 0;
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 6; y++) {
                Piece piece = game.board.getCell(x, y);
                locks += piece.isActive() ? 1 : 0;
                piece.setLockFlag(GridSpawner.BlockFlag.FREE);
            }
        }
        return locks;
    }

    @Test
    public void locksSpawnByMode() throws InterruptedException {
        boot();
        // A lock falls on a waiting chibble, as every chibble is on a still board.
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 6; y++) {
                game.board.getCell(x, y).setLockState(Piece.PieceState.WAIT);
            }
        }
        GridSpawner spawner = game.gridSpawner;
        game.mode = GameMode.zen;
        for (int i = 0; i < 20; i++) {
            spawner.update(100, game);
        }
        assertEquals(0, takeLocks());

        // Speed: one lock each (25 - level) / 3 s below level 16, 3 s to level 35, 2 s to 45, then 1 s.
        game.mode = GameMode.speed;
        int[] levels = {1, 10, 20, 40, 50};
        float[] seconds = {8, 5, 3, 2, 1};
        for (int i = 0; i < levels.length; i++) {
            game.levelManager.setLevel(levels[i]);
            spawner.resetProgress();
            spawner.update(seconds[i] - 0.1f, game);
            spawner.update(0, game);
            assertEquals(0, takeLocks());
            spawner.update(0.2f, game);
            spawner.update(0, game);
            assertEquals(1, takeLocks());
        }

        // Classic: a roll every 5 s, won 1 time in (25 - level), 1 in 2 from level 23 (60 lost
        // rolls in a row: odds of 1 in 10^18).
        game.mode = GameMode.classic;
        game.levelManager.setLevel(23);
        GridSpawner.spawnTimer = 0;
        spawner.update(4.9f, game);
        assertEquals(0, takeLocks());
        int locks = 0;
        for (int roll = 0; roll < 60 && locks == 0; roll++) {
            spawner.update(5.1f, game);
            locks = takeLocks();
        }
        assertEquals(1, locks);

        // A lock due while a shake plunges every chibble falls on none, and the game runs on (the
        // spawner is run on a thread of its own, so that a hang fails the test).
        game.board.requestPlunge();
        game.board.applyPlunge();
        game.mode = GameMode.speed;
        spawner.resetProgress();
        Thread spawn = new Thread(() -> {
            spawner.update(3.1f, game);
            spawner.update(0, game);
        });
        spawn.setDaemon(true);
        spawn.start();
        spawn.join(10000);
        assertFalse(spawn.isAlive());
        assertEquals(0, takeLocks());
    }

    /** Whether the level is complete with so many chibbles popped in all. */
    private boolean complete(GameMode mode, int level, int popped) {
        game.mode = mode;
        game.levelManager.setLevel(level);
        game.scoreTracker.score = popped;
        game.levelManager.updateProgress();
        return game.levelManager.levelComplete;
    }

    @Test
    public void aLevelTakes150ChibblesOr50InSpeed() {
        boot();
        boolean[] expected = {false, true, false, true, false, true, false, true, false, true};
        boolean[] actual = {
            complete(GameMode.classic, 1, 149), complete(GameMode.classic, 1, 150),
            complete(GameMode.zen, 1, 149), complete(GameMode.zen, 1, 150),
            complete(GameMode.speed, 1, 49), complete(GameMode.speed, 1, 50),
            complete(GameMode.classic, 3, 449), complete(GameMode.classic, 3, 450),
            complete(GameMode.speed, 3, 149), complete(GameMode.speed, 3, 150)};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("case " + i, expected[i], actual[i]);
        }
        complete(GameMode.classic, 3, 375);
        assertEquals(0.5f, game.levelManager.getProgress(), 0);
    }
}
