package au.com.torromex.chibbleGame.Chibble.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 39: analytics events and screen names go out only with the player's consent; remote config keeps its default spin cost. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @After
    public void reset() {
        FirebaseAnalytics.loggedEvents.clear();
        FirebaseAnalytics.screens.clear();
    }

    @Test
    public void startAndButtonsLoggedAndSpinCostStays() {
        GameHost host = GameHost.atHome();
        host.tap(40, 120);
        assertEquals(Arrays.asList("app_open", "BtnSettings"), FirebaseAnalytics.loggedEvents);
        host.tap(160, 50);
        host.newClassicGame();
        assertEquals(Arrays.asList("GAME_SPLASH", "GAME_MAIN_MENU", "GAME_SETTINGS", "GAME_MAIN_MENU", "GAME_SCREEN_MODE", "GAME_RUNNING"),
                FirebaseAnalytics.screens);
        // No config fetch succeeds here, so the spin keeps costing the default.
        assertEquals(900, GameConfig.roundTime);
    }

    /** Refused event consent stops button and level-up events and screen names, and is stored, so the next start logs no app open. */
    @Test
    public void refusedConsentLogsNothingAndIsKept() {
        GameHost host = GameHost.atHome();
        host.activity.toggleAnalytics();
        FirebaseAnalytics.loggedEvents.clear();
        FirebaseAnalytics.screens.clear();
        host.tap(40, 120);
        host.activity.logLevelUp("Classic", 2);
        assertTrue(FirebaseAnalytics.screens.isEmpty());
        host.controller.pause().stop();
        Robolectric.buildActivity(ChibbleGame.class).create();
        assertTrue(FirebaseAnalytics.loggedEvents.isEmpty());
        host.activity.toggleAnalytics();
        host.activity.logLevelUp("Classic", 2);
        assertEquals(Collections.singletonList("level_up"), FirebaseAnalytics.loggedEvents);
    }
}
