/*
 * Reaches the rate-us shade through settings page 2 and taps its rate icon, then drains every view
 * request the activity started. One case expects the store link for this package, and a dismissal
 * that is saved and survives a pause and a fresh host. The other case registers only an http
 * browser, so the store link cannot resolve and the game opens the web address instead.
 */
package au.com.torromex.chibbleGame.Chibble.menus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import au.com.torromex.chibbleGame.Chibble.help.HelpController.HelpState;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 30: rate us, from settings page 2 through its shade. */
@RunWith(RobolectricTestRunner.class)
public class RateUsTest {
    /** Opens the rate-us shade from settings and taps its rate icon. */
    private static void rate(GameHost host) {
        host.settingsPageTwo();
        // (160, 250) on page 2 leaves settings for the running game, where the rate-us shade is
        // then raised.
        host.tap(160, 250);
        assertEquals(GameState.GAME_RUNNING, host.state());
        // untilShadeUp yields the y of the raised shade, so the tap lands on its icon at x 44
        // whatever height the shade settles at.
        host.tap(44, host.untilShadeUp(HelpType.RATE_US));
    }

    /** The addresses of the pages the game asked to view, most recent first. */
    private static List<String> viewed(GameHost host) {
        List<String> pages = new ArrayList<>();
        // Each call removes one intent, so the loop empties the queue and a second call to viewed
        // returns an empty list.
        for (Intent next; (next = shadowOf(host.activity).getNextStartedActivity()) != null; ) {
            pages.add(next.getDataString());
        }
        return pages;
    }

    @Test
    public void rateIconOpensTheStoreAndTheDismissalIsSaved() {
        GameHost host = GameHost.atHome();
        rate(host);
        // A one-element list means the store link was started exactly once and nothing else was.
        assertEquals(List.of("market://details?id=" + host.activity.getPackageName()), viewed(host));
        assertEquals(HelpState.dismissed.ordinal(), host.screen().gameContext.getSavedValue());
        // The first host is paused before a second one is started, so the next check reads the
        // dismissal as a restarted game finds it.
        host.controller.pause();
        GameHost restarted = GameHost.atHome();
        assertEquals(HelpState.dismissed.ordinal(), restarted.screen().gameContext.getSavedValue());
    }

    /** Without a store app the store's web page is opened in a browser. */
    @Test
    public void withoutAStoreAppTheWebStorePageOpens() {
        GameHost host = GameHost.atHome();
        // Registers one activity that resolves ACTION_VIEW with the DEFAULT category for http data
        // only, so the market scheme still resolves nothing.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.View");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(host.activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(host.activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With checks on, the market intent throws and is not recorded, so the only recorded
        // address is the http one the game falls back to.
        shadowOf(host.activity.getApplication()).checkActivities(true);
        rate(host);
        assertEquals(List.of("http://play.google.com/store/apps/details?id=" + host.activity.getPackageName()),
                viewed(host));
    }
}
