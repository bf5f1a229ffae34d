/*
 * Checks cloud saves against the Games.Snapshots shim. At start, a newer cloud snapshot is offered
 * in a dialog beside the local save, and the copy the player picks is loaded into the
 * GameController. Reaching a level end writes the game's score and popped count into "Snapshot-0".
 * A CloudSave built by hand drives resolveConflict directly with small JSON strings, covering
 * equal times, unparsable text, missing fields and each dialog button. Sign-in and the saved
 * snapshots are statics cleared after each test.
 */
package au.com.torromex.chibbleGame.Chibble.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.CloudSave;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.play.Boards;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.text.DateFormat;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 34: each level end saves the game to the cloud, and each connect loads the cloud copy back. */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest {
    /**
     * Snapshots.saved outlives a test, so a cloud copy left here would be offered to the next
     * test.
     */
    @After
    public void reset() {
        GoogleApiClient.accountSignedIn = false;
        Games.Snapshots.saved.clear();
    }

    /** The local save, and a newer cloud copy written by this game: the player is asked, and restoring loads the cloud's game. */
    @Test
    public void startOffersNewerCloudCopyAndLevelEndSaves() throws Exception {
        // Six rows of six letters; Boards.rows is later expected to return exactly this once the
        // cloud copy loads.
        String board = "RBGORB/GORBGO/RBGORB/GORBGO/RBGORB/GORBGO";
        // The cloud copy carries a Meta time later than the local one's below, so it counts as
        // newer and is offered.
        Games.Snapshots.saved.put("Snapshot-0", Boards.save(1, 77, 6, 700, board)
                .put("Meta", new JSONObject().put("version", 55).put("Time", 1_700_000_000_000L)).toString().getBytes());
        GoogleApiClient.accountSignedIn = true;
        // The local save, sealed into the settings by returning, holds level 2 and score 100 with
        // the earlier time.
        GameHost host = GameHost.returning(Boards.save(1, 5, 2, 100, "RRBRRB/BBGBBG/GGRGGR/RRBRRB/BBGBBG/GGRGGR")
                .put("Meta", new JSONObject().put("version", 55).put("Time", 1_600_000_000_000L)).toString());
        // The dialog comes only after the connection and the snapshot read, hence the wait of up
        // to 100 frames.
        host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 100);
        String asked = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Each copy's time, in the default date-time format, and its level and score, with two
        // spaces after the colon, must appear in the message.
        for (String shown : new String[] {DateFormat.getDateTimeInstance().format(1_700_000_000_000L), AssetLoader.levelText + ":  6",
                AssetLoader.scoresText + ":  700", DateFormat.getDateTimeInstance().format(1_600_000_000_000L),
                AssetLoader.levelText + ":  2", AssetLoader.scoresText + ":  100"}) {
            assertTrue(asked, asked.contains(shown));
        }
        // The negative button restores the cloud copy: score 700, level 6, 77 in game.score and
        // the six rows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.frame();
        GameController game = host.screen().gameContext;
        assertEquals(700, game.matchScorer.getScore());
        assertEquals(6, game.levelManager.getLevel());
        assertEquals(77, game.score.getScore());
        assertEquals(board, Boards.rows(game));
        host.newClassicGame();
        // Score 4321 with 150 chibbles popped brings the game to GAME_LEVEL_END, which starts the
        // save.
        game.matchScorer.setScore(4321);
        game.scoreTracker.score = 150;
        host.untilState(GameState.GAME_LEVEL_END);
        // The upload does not land at once, so frames run until Snapshot-0 holds the new score.
        host.until(() -> new String(Games.Snapshots.saved.get("Snapshot-0")).contains("4321"), 100);
        // The saved JSON keeps the game under Game, then the mode name Classic, then Info.
        JSONObject info = new JSONObject(new String(Games.Snapshots.saved.get("Snapshot-0")))
                .getJSONObject("Game").getJSONObject("Classic").getJSONObject("Info");
        assertEquals(4321, info.getInt("Score"));
        assertEquals(150, info.getInt("chibbles_popped"));
    }

    /** Only a strictly newer cloud copy with a score and level is offered, and the player's pick loads; otherwise local loads. */
    @Test
    public void conflictRule() {
        GameHost host = GameHost.atHome();
        GameController game = host.screen().gameContext;
        // The CloudSave is built on the activity's client and attached to the save manager, so a
        // copy picked in resolveConflict is loaded into this game.
        CloudSave cloud = new CloudSave(host.activity.apiClient, host.activity);
        cloud.attach(game.saveManager);
        String local = "{\"Time\":5,\"Score\":30,\"Level\":3}";
        String newer = "{\"Time\":9,\"Score\":700,\"Level\":6}";
        // Equal times (5 and 5) mean the cloud copy is not strictly newer, so the local score 30
        // loads without asking.
        cloud.resolveConflict(local, "{\"Time\":5,\"Score\":700,\"Level\":6}");
        assertEquals(30, game.matchScorer.getScore());
        game.matchScorer.setScore(0);
        // An unparsable cloud copy also falls back to the local one.
        cloud.resolveConflict(local, "{");
        assertEquals(30, game.matchScorer.getScore());
        game.matchScorer.setScore(0);
        // An unparsable local copy, and then a newer cloud copy without a Score, raise no dialog
        // and load nothing, so the score stays at the 0 set before them.
        cloud.resolveConflict("{", newer);
        cloud.resolveConflict(local, "{\"Time\":9,\"Level\":6}");
        host.frames(5);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, game.matchScorer.getScore());
        // A local copy without a time shows as a new game.
        cloud.resolveConflict("{\"Score\":30,\"Level\":3}", newer);
        host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog cannot be cancelled, so the player has to pick one copy.
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(shadowOf(dialog).getMessage().toString().contains(AssetLoader.newGameText));
        // The negative button picks the cloud copy, loading score 700 and level 6.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.frame();
        assertEquals(700, game.matchScorer.getScore());
        assertEquals(6, game.levelManager.getLevel());
        cloud.resolveConflict(local, newer);
        // Waiting for a dialog other than the last one makes sure the click goes to this
        // conflict's dialog.
        host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog, 100);
        // The positive button keeps the local copy, bringing the score back to 30.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.frame();
        assertEquals(30, game.matchScorer.getScore());
    }
}
