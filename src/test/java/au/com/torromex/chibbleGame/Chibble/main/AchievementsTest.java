/*
 * Drives the activity through GameHost taps and frames to check Play Games achievements. Once the
 * player is signed in, the settings screen's achievements button starts the show-achievements
 * intent. Popped-chibble counts, the first linked chibble and the second power-up add ids to
 * Games.Achievements.unlocked. Sign-in and the unlocked ids are statics shared by both tests, and
 * the After method resets them.
 */
package au.com.torromex.chibbleGame.Chibble.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.score.ScoreTracker;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Job 33: the Trophies button shows the achievements, and popping chibbles unlocks them at the code's thresholds. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
    /**
     * GoogleApiClient.accountSignedIn and the unlocked ids outlive a test, so each test starts
     * signed out with nothing unlocked only because of this reset.
     */
    @After
    public void reset() {
        GoogleApiClient.accountSignedIn = false;
        Games.Achievements.unlocked.clear();
    }

    @Test
    public void trophiesShownAndTenThousandthPopUnlocks() {
        GameHost host = GameHost.atHome();
        GoogleApiClient.accountSignedIn = true;
        // (40, 120) on the home screen opens Settings, where (60, 150) is the achievements button.
        host.tap(40, 120);
        // The first tap signs in and shows nothing yet; the second shows the achievements.
        host.tap(60, 150);
        assertNull(shadowOf(host.activity).getNextStartedActivityForResult());
        host.tap(60, 150);
        IntentForResult shown = shadowOf(host.activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shown.intent.getAction());
        // 9002 is the request code the activity is expected to pass with the achievements intent.
        assertEquals(9002, shown.requestCode);
        // (160, 50) is the settings screen's home button, so the new game starts from the home
        // screen.
        host.tap(160, 50);
        host.newClassicGame();
        // Three chibbles short of 10 000 popped, three of a colour are lined up and pop.
        GameController game = host.screen().gameContext;
        game.scoreTracker.score = 9997;
        // Giving (1, 0) and (2, 0) the kind of (0, 0) makes three alike in a line, which the game
        // pops by itself in the frames run next.
        game.board.getPiece(1, 0).pieceType = game.board.getPiece(0, 0).pieceType;
        game.board.getPiece(2, 0).pieceType = game.board.getPiece(0, 0).pieceType;
        // Three pops take 9997 to 10000; up to 300 frames are allowed for the pops.
        host.until(() -> game.scoreTracker.score >= 10000, 300);
        assertTrue(Games.Achievements.unlocked.contains("placeholder_achievement_ten_grand"));
    }

    /** 10 k, 100 k and 1 M pops, the first linked (giant) chibble and the second power-up each unlock one; nothing without a connection. */
    @Test
    public void thresholdsUnlockOnlyWhenSignedIn() {
        GameHost host = GameHost.atHome();
        GameController game = host.screen().gameContext;
        Piece plain = game.board.getPiece(0, 0);
        Piece giant = game.board.getPiece(1, 0);
        Piece bonus = game.board.getPiece(2, 0);
        // Marking one piece linked and another with a pending bonus lets onMove see a giant
        // chibble and a power-up without playing a game.
        giant.linked = true;
        bonus.setPendingBonus(true);
        ScoreTracker tracker = new ScoreTracker(host.activity, game);
        tracker.score = 9998;
        // Two moves from 9998 pass the 10 000 mark while signed out, yet nothing unlocks.
        tracker.onMove(plain);
        tracker.onMove(plain);
        assertTrue(Games.Achievements.unlocked.isEmpty());
        GoogleApiClient.accountSignedIn = true;
        host.activity.signIn();
        host.frame();
        // A new tracker starts again from 9998 once connected, and one plain move does not yet
        // unlock anything.
        tracker = new ScoreTracker(host.activity, game);
        tracker.score = 9998;
        tracker.onMove(plain);
        assertTrue(Games.Achievements.unlocked.isEmpty());
        // The second move from 9998 unlocks ten_grand; this bonus is the tracker's first power-up,
        // so chibble_bomer is not unlocked yet.
        tracker.onMove(bonus);
        tracker.score = 99999;
        // From 99999 the giant move unlocks hundred_grand and then fat_blaster, the first linked
        // chibble.
        tracker.onMove(giant);
        tracker.score = 999999;
        // From 999999 the second bonus move unlocks million_chibble_man and then chibble_bomer.
        tracker.onMove(bonus);
        // Comparing lists checks the ids in unlocked's iteration order as well as which ids are
        // there.
        assertEquals(Arrays.asList("placeholder_achievement_ten_grand", "placeholder_achievement_hundred_grand",
                "placeholder_achievement_fat_blaster", "placeholder_achievement_million_chibble_man",
                "placeholder_achievement_chibble_bomer"), Arrays.asList(Games.Achievements.unlocked.toArray()));
    }
}
