package au.com.torromex.chibbleGame.Chibble.economy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.ads.InterstitialAdActivity;
import au.com.torromex.chibbleGame.Chibble.ads2.ModeController;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.GameController.GameMode;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.play.Boards;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;
import au.com.torromex.chibbleGame.billing.IabHelper;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 22, the interstitial between levels. The ad network stand-in has an ad to show only when a
 * test fills it; the shows are counted.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @After
    public void noAds() {
        InterstitialAdActivity.fillInterstitial = false;
        InterstitialAdActivity.interstitialsShown = 0;
        IabHelper.purchasesSucceed = false;
        IabHelper.owned.clear();
    }

    /**
     * Classic shows one on the second level end, then offers the ad removal, which goes once
     * bought. The saved game has popped the chibbles of two classic levels (150 each) while still
     * on level 1, so two level ends follow at once.
     */
    @Test
    public void job22_interstitialOnEverySecondLevelEnd() throws IOException {
        InterstitialAdActivity.fillInterstitial = true;
        GameHost host = GameHost.returning(Boards.loadFile("endLevel.json", "\"Level\":2", "\"Level\":1",
                "\"chibbles_popped\":299", "\"chibbles_popped\":300"));
        GameController game = host.screen().gameContext;
        host.tap(160, 60);
        assertEquals(GameState.GAME_LEVEL_END, host.state());
        host.until(() -> game.levelManager.getLevel() == 2 && host.state() == GameState.GAME_LEVEL_END, 20000);
        assertEquals(0, InterstitialAdActivity.interstitialsShown);
        host.until(() -> game.levelManager.getLevel() == 3 && host.state() == GameState.GAME_RUNNING, 20000);
        assertEquals(1, InterstitialAdActivity.interstitialsShown);
        host.untilShade(HelpType.NO_AD, ScreenState.visible, 100);

        IabHelper.purchasesSucceed = true;
        host.tap(50, 19);
        assertTrue(host.activity.getPurchases()[0]);
        host.until(() -> !host.shades().isScreenOpen(HelpType.NO_AD), 100);
    }

    /**
     * Level ends count from 1: an interstitial on every second in classic and zen, every sixth in
     * speed, once per reset; the other rounds go on deferred. Once the ads are removed, no round
     * shows one.
     */
    @Test
    public void interstitialFrequencyPerModeAndNoneOnceAdsRemoved() throws IOException {
        GameHost host = GameHost.returning(null);
        GameController game = host.screen().gameContext;
        InterstitialAdActivity.fillInterstitial = true;
        assertEquals("010101", rounds(host, GameMode.classic, 6));
        assertEquals("01", rounds(host, GameMode.zen, 2));
        assertEquals("000001000001", rounds(host, GameMode.speed, 12));
        IabHelper.purchasesSucceed = true;
        host.activity.purchase(0);
        assertEquals("000000", rounds(host, GameMode.classic, 6));
    }

    /** Runs level ends on a new ModeController: 1 for each that showed an interstitial, else 0. */
    private static String rounds(GameHost host, GameMode mode, int count) {
        GameController game = host.screen().gameContext;
        game.mode = mode;
        ModeController modes = new ModeController();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < count; i++) {
            int before = InterstitialAdActivity.interstitialsShown;
            modes.process(game, host.activity);
            modes.process(game, host.activity);
            boolean ad = InterstitialAdActivity.interstitialsShown == before + 1;
            assertEquals(before + (ad ? 1 : 0), InterstitialAdActivity.interstitialsShown);
            assertEquals(ad, ModeController.awaitingRestart);
            assertEquals(!ad, ModeController.deferred);
            shown.append(ad ? 1 : 0);
            modes.reset();
        }
        return shown.toString();
    }
}
