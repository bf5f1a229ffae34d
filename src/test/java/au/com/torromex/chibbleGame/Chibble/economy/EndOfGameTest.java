package au.com.torromex.chibbleGame.Chibble.economy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.play.Boards;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 13 to 15, the end-of-game screen: a life for coins, a life for a rewarded video, share.
 * Each test continues a saved game that is over, no move and no life left (loadFiles/endGame.json:
 * classic, score 7300, 140 coins and 2 more earned in the level, which the screen adds).
 */
@RunWith(RobolectricTestRunner.class)
public class EndOfGameTest {

    @After
    public void noVideo() {
        MobileAds.fillRewardedVideo = false;
    }

    private static GameHost gameOver(String... edits) throws IOException {
        GameHost host = GameHost.returning(Boards.loadFile("endGame.json", edits));
        host.tap(160, 60);
        host.untilShade(HelpType.END_OF_GAME, ScreenState.fullShade, 100);
        return host;
    }

    /** A bought life closes the screen and goes into dealing the board again. */
    @Test
    public void job13_lifeBoughtWithCoins() throws IOException {
        GameHost host = gameOver("\"coin\":140", "\"coin\":3140");
        GameController game = host.screen().gameContext;
        host.tap(160, 75);
        assertEquals(142, game.score.getScore());
        assertFalse(host.shades().isScreenOpen(HelpType.END_OF_GAME));
        assertEquals(GameState.GAME_SHUFFLE, host.state());
    }

    /** Without coins the coin button offers the shop; with no video loaded its button does nothing. */
    @Test
    public void job13and14_noLifeWithoutCoinsOrVideo() throws IOException {
        GameHost host = gameOver();
        GameController game = host.screen().gameContext;
        host.tap(65, 75);
        assertTrue(host.shades().isScreenOpen(HelpType.END_OF_GAME));
        host.tap(160, 75);
        assertTrue(host.shades().isScreenOpen(HelpType.SHOP));
        assertEquals(142, game.score.getScore());
        assertEquals(0, game.lifeCounter.getLives());
        assertEquals(GameState.GAME_RUNNING, host.state());
    }

    /** A loaded video, watched to its reward, gives the life, which deals the board again. */
    @Test
    public void job14_lifeForARewardedVideo() throws IOException {
        MobileAds.fillRewardedVideo = true;
        GameHost host = gameOver();
        host.tap(65, 75);
        host.until(() -> host.state() == GameState.GAME_SHUFFLE, 2000);
        assertFalse(host.shades().isScreenOpen(HelpType.END_OF_GAME));
        assertEquals(142, host.screen().gameContext.score.getScore());
    }

    /** A video that failed to load is loaded again a minute later, and gives the life. */
    @Test
    public void job14_aVideoThatFailedToLoadLoadsAgain() throws IOException {
        GameHost host = gameOver();
        MobileAds.fillRewardedVideo = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        host.tap(65, 75);
        host.until(() -> host.state() == GameState.GAME_SHUFFLE, 2000);
    }

    @Test
    public void job15_shareTheScoreAndMode() throws IOException {
        GameHost host = gameOver();
        host.tap(255, 295);
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("classic: 7300", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
