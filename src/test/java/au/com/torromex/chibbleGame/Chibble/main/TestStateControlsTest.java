package au.com.torromex.chibbleGame.Chibble.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 43: the TESTING2 shade's save, lock, log and add score, and TESTING8's rewind. */
@RunWith(RobolectricTestRunner.class)
public class TestStateControlsTest {
    @After
    public void signOut() {
        GoogleApiClient.accountSignedIn = false;
    }

    private static int lockedOrFalling(GameController game) {
        int count = 0;
        for (int x = 0; x <= GameConfig.gridWidth; x++) {
            for (int y = 0; y <= GameConfig.gridHeight; y++) {
                count += game.board.getPiece(x, y).isLockedOrFalling() ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void stateControlsSaveLockLogAddScoreAndRewind() {
        GoogleApiClient.accountSignedIn = true;
        GameHost host = new GameHost();
        host.playTestShade(2);
        GameController game = host.screen().gameContext;
        SharedPreferences prefs = host.activity.getPreferences(Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        host.key(KeyEvent.KEYCODE_1);
        assertTrue(prefs.getString("snapshot", "").length() > 0);
        host.key(KeyEvent.KEYCODE_2);
        host.until(() -> Games.Snapshots.saved.getOrDefault("Snapshot-0", new byte[0]).length > 0, 100);

        int score = game.inputHandler.getScore();
        host.key(KeyEvent.KEYCODE_7);
        host.key(KeyEvent.KEYCODE_6);
        host.key(KeyEvent.KEYCODE_7);
        assertEquals(score + 770, game.inputHandler.getScore());
        host.key(KeyEvent.KEYCODE_0);
        host.key(KeyEvent.KEYCODE_1);
        host.key(KeyEvent.KEYCODE_6);
        assertEquals(score + 70, game.inputHandler.getScore());

        int locked = lockedOrFalling(game);
        host.key(KeyEvent.KEYCODE_0);
        host.key(KeyEvent.KEYCODE_2);
        host.key(KeyEvent.KEYCODE_5);
        assertEquals(locked + 1, lockedOrFalling(game));
    }
}
