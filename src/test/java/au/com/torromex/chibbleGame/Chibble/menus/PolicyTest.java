/*
 * Drives the game from the home screen into settings and taps the privacy-policy button, then
 * reads back what the activity started through Robolectric's shadow. The second case leaves no app
 * to open the page, and shows the game stays on the settings screen either way.
 */
package au.com.torromex.chibbleGame.Chibble.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 29: the privacy policy, from settings page 1. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {
    @Test
    public void policyButtonAsksToViewThePolicyPage() {
        GameHost host = GameHost.atHome();
        // (40, 120) on the home screen opens settings, as the state check in SettingsTest shows;
        // (260, 250) is then the policy button on page 1.
        host.tap(40, 120);
        host.tap(260, 250);
        // getNextStartedActivity removes and returns one recorded intent, or null if there is
        // none; it launches nothing.
        Intent view = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https", view.getData().getScheme());
        assertEquals(GameState.GAME_SETTINGS, host.state());
    }

    /** With no app to show a web page the request is dropped, and the game goes on. */
    @Test
    public void policyWithoutABrowserIsDropped() {
        GameHost host = GameHost.atHome();
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent that
        // no installed activity resolves, instead of recording it; no browser is registered here.
        shadowOf(host.activity.getApplication()).checkActivities(true);
        host.tap(40, 120);
        host.tap(260, 250);
        assertNull(shadowOf(host.activity).getNextStartedActivity());
        // The state check shows the failed start was absorbed and did not move the game off
        // settings.
        assertEquals(GameState.GAME_SETTINGS, host.state());
    }
}
