/*
 * Drives the game through a GameHost to check the save. The first test plays a match in a saved
 * Zen game, records the board and six counters, pauses and resumes to stand for leaving the app,
 * and starts a Speed game. It then reads the save back and expects the Zen game restored exactly.
 * The second test starts Speed over the saved Zen game, pauses, and decrypts the stored snapshot
 * to see that both modes' games are kept.
 */
package au.com.torromex.chibbleGame.Chibble.play;

import static au.com.torromex.chibbleGame.Chibble.play.Boards.x;
import static au.com.torromex.chibbleGame.Chibble.play.Boards.y;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.GameController.GameMode;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.util.CryptoHelper;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The save under job 5: leaving the app saves the game being played, and the save restores it.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveRulesTest {
    @Test
    public void leavingSavesTheGameAndTheSaveRestoresIt() throws Exception {
        GameHost host = GameHost.returning(Boards.save(3, 50, 2, 100, MatchTest.BOARD).toString());
        host.tap(160, 60);
        GameController game = host.screen().gameContext;
        // A match changes the board, the score, the coins and the chibbles popped.
        host.drag(x(1), y(2), x(2), y(2), 10);
        // Waits until the cell counter reports the match complete, so the values recorded below no
        // longer change.
        host.until(() -> game.cellCounter.isComplete(), 1000);
        String board = Boards.rows(game);
        int[] played = {game.matchScorer.getScore(), game.levelManager.getLevel(), game.score.getScore(),
                game.score.getPending(), game.scoreTracker.score, game.lifeCounter.getLives()};
        // Pausing stands for leaving the app, which writes the save; resuming lets the taps below
        // reach the game again.
        host.controller.pause().resume();

        // Another game, then the save is read as at the next start, once.
        host.tap(40, 430);
        host.tap(160, 120);
        host.tap(160, 270);
        assertEquals(GameMode.speed, game.mode);
        // Sets the flag that marks a restore as due, then reads the save straight from the
        // activity's preferences, standing for the next start.
        GameConfig.restorePending = true;
        game.saveManager.restoreFromPreferences(host.activity.getPreferenceProvider());

        assertEquals(GameMode.zen, game.mode);
        assertEquals(board, Boards.rows(game));
        int[] restored = {game.matchScorer.getScore(), game.levelManager.getLevel(), game.score.getScore(),
                game.score.getPending(), game.scoreTracker.score, game.lifeCounter.getLives()};
        // Comparing as strings makes a mismatch show all six values at once.
        assertEquals(java.util.Arrays.toString(played), java.util.Arrays.toString(restored));
    }

    /** A game saved in another mode keeps the game saved in the first. */
    @Test
    public void aSaveInAnotherModeKeepsTheFirstModesGame() throws Exception {
        JSONObject zen = Boards.save(3, 50, 2, 100, MatchTest.BOARD);
        GameHost host = GameHost.returning(zen.toString());
        host.tap(160, 120);
        host.tap(160, 270);
        // Pausing in Speed writes the snapshot that is decrypted below.
        host.controller.pause();
        // The snapshot is stored encrypted under the key "snapshot"; its Game object holds the
        // saved games by mode name.
        JSONObject games = new JSONObject(new CryptoHelper().decrypt(host.activity.getPreferenceProvider()
                .getPreferences().getString("snapshot", ""))).getJSONObject("Game");
        // Writing the Speed game must leave the Zen entry identical, as JSON text, to the one
        // saved at the start.
        assertEquals(zen.getJSONObject("Game").getJSONObject("Zen").toString(), games.getJSONObject("Zen").toString());
        assertTrue(games.has("Speed"));
    }
}
