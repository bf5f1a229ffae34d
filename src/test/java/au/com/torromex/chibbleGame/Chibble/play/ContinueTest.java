/*
 * Starts a host from a stored Speed save built by Boards.save and taps Continue. It then checks
 * that each saved value reaches the GameController: mode, board letters, score, level, coins, the
 * level's pending coins and lives.
 */
package au.com.torromex.chibbleGame.Chibble.play;

import static org.junit.Assert.assertEquals;

import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: Continue plays the saved game as it was left.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueTest {
    /**
     * Rows run top first; the lower-case g is a locked chibble, which Boards.rows must give back
     * in lower case.
     */
    static final String BOARD = "GPPYYB/OBRGGY/RWRPBS/WRGBgY/GYOSOS/WSPOWY";

    @Test
    public void continueRestoresTheSavedGame() throws Exception {
        // Mode 2 is Speed, with 77 coins, level 7 and score 4321; Boards.save also fixes 5 coins
        // in the level and 2 lives, which the last checks expect.
        GameHost host = GameHost.returning(Boards.save(2, 77, 7, 4321, BOARD).toString());
        host.tap(160, 60);

        GameController game = host.screen().gameContext;
        assertEquals(GameScreen.GameState.GAME_RUNNING, host.state());
        assertEquals(GameController.GameMode.speed, game.mode);
        assertEquals(BOARD, Boards.rows(game));
        assertEquals(4321, game.matchScorer.getScore());
        assertEquals(7, game.levelManager.getLevel());
        // game.score holds the player's coins, while the points are in matchScorer.
        assertEquals(77, game.score.getScore());
        assertEquals(5, game.score.getPending());
        assertEquals(2, game.lifeCounter.getLives());
        // Below level 51 the help shades stay: the lowered shade swaps to COLOR.
        host.tap(305, 25);
        host.untilShade(HelpType.COLOR, ScreenState.visible, 200);
    }
}
