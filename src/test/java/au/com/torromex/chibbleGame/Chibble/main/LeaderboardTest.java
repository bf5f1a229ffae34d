/*
 * Checks Play Games leaderboards through the Games.Leaderboards shim, which records each
 * submission as "board id:score". Once the player is signed in, the settings button starts the
 * show-leaderboards intent. A level end and a game over each submit the Classic score, and
 * submitScore picks the board by mode. Sign-in state and the submitted list are statics, reset
 * after each test.
 */
package au.com.torromex.chibbleGame.Chibble.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.logic.GameController.GameMode;
import au.com.torromex.chibbleGame.Chibble.play.Boards;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Job 32: the settings screen's Leaderboard button shows the boards, and each level end and game over submits the score. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
    @After
    public void reset() {
        GoogleApiClient.accountSignedIn = false;
        Games.Leaderboards.submitted.clear();
    }

    @Test
    public void boardsShownAndLevelEndSubmitsScore() {
        GameHost host = GameHost.atHome();
        GoogleApiClient.accountSignedIn = true;
        // (40, 120) opens Settings, where (260, 150) is the leaderboard button.
        host.tap(40, 120);
        // The first tap signs in and shows nothing yet; the second shows every board.
        host.tap(260, 150);
        assertNull(shadowOf(host.activity).getNextStartedActivityForResult());
        host.tap(260, 150);
        IntentForResult shown = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", shown.intent.getAction());
        // 9003 is the request code the activity is expected to pass with the leaderboards intent.
        assertEquals(9003, shown.requestCode);
        host.tap(160, 50);
        host.newClassicGame();
        // Score 1234 with 150 popped sends the game to GAME_LEVEL_END, and one more frame lets the
        // submission be recorded.
        host.screen().gameContext.matchScorer.setScore(1234);
        host.screen().gameContext.scoreTracker.score = 150;
        host.untilState(GameState.GAME_LEVEL_END);
        host.frame();
        assertEquals(Collections.singletonList("placeholder_leaderboard_classic:1234"), Games.Leaderboards.submitted);
    }

    /** Game over hands the mode's board the final score, once. */
    @Test
    public void gameOverSubmitsFinalScoreOnce() throws IOException {
        GoogleApiClient.accountSignedIn = true;
        // The player returns with endGame.json as the stored save; the tap at (160, 60) leads into
        // that game, which then opens the end-of-game shade.
        GameHost host = GameHost.returning(Boards.loadFile("endGame.json"));
        host.tap(160, 60);
        host.until(() -> host.shades().isScreenOpen(HelpType.END_OF_GAME), 100);
        // Thirty more frames give a repeated submission time to appear, so the single entry shows
        // the score is sent once.
        host.frames(30);
        assertEquals(Collections.singletonList("placeholder_leaderboard_classic:7300"), Games.Leaderboards.submitted);
    }

    /** Speed has its own board and every other mode goes to zen; nothing goes without a connection or a board id. */
    @Test
    public void scoresGoToTheModesBoardOnlyWhenSignedIn() {
        GameHost host = GameHost.atHome();
        // While signed out, submitScore records nothing.
        host.activity.submitScore(5, GameMode.speed);
        assertEquals(0, Games.Leaderboards.submitted.size());
        GoogleApiClient.accountSignedIn = true;
        host.activity.signIn();
        host.frame();
        host.activity.submitScore(6, GameMode.speed);
        host.activity.submitScore(7, GameMode.zen);
        String zen = AssetLoader.leaderboardZen;
        // With an empty zen board id the score 8 is not sent; the id is put back afterwards
        // because it is a static that other tests read.
        AssetLoader.leaderboardZen = "";
        host.activity.submitScore(8, GameMode.zen);
        AssetLoader.leaderboardZen = zen;
        assertEquals(Arrays.asList("placeholder_leaderboard_speed:6", "placeholder_leaderboard_zen:7"),
                Games.Leaderboards.submitted);
    }
}
