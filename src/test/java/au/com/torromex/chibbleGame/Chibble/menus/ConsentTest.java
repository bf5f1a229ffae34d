package au.com.torromex.chibbleGame.Chibble.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the data-protection consent screen, for a player in the EEA. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    @After
    public void leaveTheEea() {
        ConsentInformation.inEea = false;
        ConsentInformation.consentStatus = ConsentStatus.UNKNOWN;
    }

    @Test
    public void consentChoicesAreShownAppliedAndStored() {
        ConsentInformation.inEea = true;
        GameHost host = GameHost.atHome();
        Drawn drawn = new Drawn(host);
        host.settingsPageTwo();
        host.tap(160, 150);
        assertEquals(GameState.GAME_SCREEN_GDPR, host.state());
        host.tap(295, 290);
        host.tap(295, 170);
        drawn.frame();
        assertTrue(drawn.drew(AssetLoader.btnTickNo, 295, 290));
        assertTrue(drawn.drew(AssetLoader.btnTickYes, 295, 230));
        assertTrue(drawn.drew(AssetLoader.btnTickNo, 295, 170));
        assertTrue(drawn.drew(AssetLoader.btnTickYes, 295, 110));
        host.tap(110, 50);
        assertEquals(Intent.ACTION_VIEW, shadowOf(host.activity).getNextStartedActivity().getAction());
        host.tap(210, 50);
        assertEquals(GameState.GAME_MAIN_MENU, host.state());
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.consentStatus);
        assertTrue(host.activity.nonPersonalizedAds);
        host.controller.pause();
        SharedPreferences stored = host.activity.getPreferenceProvider().getPreferences();
        assertFalse(stored.getBoolean("Google_play_games_consent", true));
        assertTrue(stored.getBoolean("crash_info_consent", false));
        assertTrue(stored.getBoolean("event_info_consent", false));
    }

    /** Turning crash reporting off takes a restart, so the player is told once, and only after it was on. */
    @Test
    public void crashReportingOffAfterOnAsksOnceForARestart() {
        GameHost host = GameHost.atHome();
        host.activity.toggleCrashReporting();
        host.activity.acceptConsent();
        host.frame();
        assertEquals(0, ShadowToast.shownToastCount());
        host.activity.toggleCrashReporting();
        host.activity.acceptConsent();
        host.activity.toggleCrashReporting();
        host.activity.acceptConsent();
        host.frame();
        assertEquals("Please restart the app for changes to apply", ShadowToast.getTextOfLatestToast());
        host.activity.acceptConsent();
        host.frame();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
