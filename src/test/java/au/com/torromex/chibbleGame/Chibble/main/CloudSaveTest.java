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
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 34: each level end saves the game to the cloud, and each connect loads the cloud copy back. */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest {
    @After
    public void reset() {
        GoogleApiClient.accountSignedIn = false;
        Games.Snapshots.saved.clear();
    }

    @Test
    public void startLoadsNewerCloudCopyAndLevelEndSaves() throws Exception {
        // An older version's save waits in the cloud, and the player's account signs in at the start.
        Games.Snapshots.saved.put("Snapshot-0", "{\"Time\":9,\"Score\":700,\"Level\":6,\"livesLeft\":3}".getBytes());
        GoogleApiClient.accountSignedIn = true;
        GameHost host = GameHost.atHome();
        host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.frame();
        GameController game = host.screen().gameContext;
        assertEquals(700, game.inputHandler.getScore());
        assertEquals(6, game.animator.getLevel());
        host.newClassicGame();
        game.inputHandler.setScore(4321);
        game.sounds.score = 150;
        host.untilState(GameState.GAME_LEVEL_END);
        host.until(() -> new String(Games.Snapshots.saved.get("Snapshot-0")).contains("Meta"), 100);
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
        CloudSave cloud = new CloudSave(host.activity.apiClient, host.activity);
        cloud.attach(game.effects);
        String local = "{\"Time\":5,\"Score\":30,\"Level\":3}";
        String newer = "{\"Time\":9,\"Score\":700,\"Level\":6}";
        cloud.resolveConflict(local, "{\"Time\":5,\"Score\":700,\"Level\":6}");
        assertEquals(30, game.inputHandler.getScore());
        game.inputHandler.setScore(0);
        cloud.resolveConflict(local, "{");
        assertEquals(30, game.inputHandler.getScore());
        game.inputHandler.setScore(0);
        cloud.resolveConflict("{", newer);
        cloud.resolveConflict(local, "{\"Time\":9,\"Level\":6}");
        host.frames(5);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, game.inputHandler.getScore());
        // A local copy without a time shows as a new game.
        cloud.resolveConflict("{\"Score\":30,\"Level\":3}", newer);
        host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(shadowOf(dialog).getMessage().toString().contains(AssetLoader.newGameText));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.frame();
        assertEquals(700, game.inputHandler.getScore());
        assertEquals(6, game.animator.getLevel());
        cloud.resolveConflict(local, newer);
        host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog, 100);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.frame();
        assertEquals(30, game.inputHandler.getScore());
    }
}
