/*
 * Plays the TESTING2 shade's keys against a running game and checks each effect where it lands:
 * the local preference, the cloud snapshot store, the match score after a restore and after the
 * score keys, and the count of locked or falling pieces.
 */
package au.com.torromex.chibbleGame.Chibble.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.play.Boards;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 43: the TESTING2 shade's save, load, lock, log and add score, and TESTING8's rewind. */
@RunWith(RobolectricTestRunner.class)
public class TestStateControlsTest {
    /**
     * The sign-in flag is static, so it is reset for any test that runs next.
     */
    @After
    public void signOut() {
        GoogleApiClient.accountSignedIn = false;
    }

    @Test
    public void stateControlsSaveLockLogAddScoreAndRewind() {
        GoogleApiClient.accountSignedIn = true;
        GameHost host = GameHost.atHome();
        host.playTestShade(2);
        GameController game = host.screen().gameContext;
        SharedPreferences prefs = host.activity.getPreferences(Context.MODE_PRIVATE);
        // Clearing first means the snapshot string checked next can only have come from key 1.
        prefs.edit().clear().commit();
        host.key(KeyEvent.KEYCODE_1);
        assertTrue(prefs.getString("snapshot", "").length() > 0);
        host.key(KeyEvent.KEYCODE_2);
        // Key 2 writes Snapshot-0; the empty default keeps the wait going until its bytes arrive.
        host.until(() -> Games.Snapshots.saved.getOrDefault("Snapshot-0", new byte[0]).length > 0, 100);

        // "load": the copy just saved to the cloud is newer than the local save, and restoring it brings its score back.
        int score = game.matchScorer.getScore();
        game.matchScorer.setScore(score + 5);
        host.key(KeyEvent.KEYCODE_3);
        host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 100);
        // Clicking the dialog's negative button is the choice that brings back the saved score, 5
        // lower than the raised one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.frame();
        assertEquals(score, game.matchScorer.getScore());
        // Keys 7, 6, 7 raise the score by 770; keys 0, 1, 6 then leave it 70 above the saved
        // value, so 700 lower than after the first three.
        host.key(KeyEvent.KEYCODE_7);
        host.key(KeyEvent.KEYCODE_6);
        host.key(KeyEvent.KEYCODE_7);
        assertEquals(score + 770, game.matchScorer.getScore());
        host.key(KeyEvent.KEYCODE_0);
        host.key(KeyEvent.KEYCODE_1);
        host.key(KeyEvent.KEYCODE_6);
        assertEquals(score + 70, game.matchScorer.getScore());

        // Keys 0, 2, 5 lock one more piece, so the count must grow by exactly one.
        int locked = Boards.count(game, Piece::isLockedOrFalling);
        host.key(KeyEvent.KEYCODE_0);
        host.key(KeyEvent.KEYCODE_2);
        host.key(KeyEvent.KEYCODE_5);
        assertEquals(locked + 1, Boards.count(game, Piece::isLockedOrFalling));
    }
}
