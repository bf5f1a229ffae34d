/*
 * Launches the game as a player in the EEA and drives the consent screen: the first launch stops
 * on it after loading, later launches open it from settings page two, its ticks are checked
 * through the drawn sprites, and OK applies and stores the choices. The consent fields and
 * Fabric's start flag are static and outlive a test, so the @After method puts them back.
 */
package au.com.torromex.chibbleGame.Chibble.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.main.ChibbleGame;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the data-protection consent screen, for a player in the EEA. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /** The next test is a new process: the player leaves the EEA, and crash reporting has not started. */
    @After
    public void leaveTheEea() throws ReflectiveOperationException {
        ConsentInformation.inEea = false;
        ConsentInformation.consentStatus = ConsentStatus.UNKNOWN;
        // The flag is private and static, so it is reached by reflection and set with a null
        // target.
        Field started = Fabric.class.getDeclaredField("initialized");
        started.setAccessible(true);
        started.set(null, false);
    }

    /** A first start asks after the splash; after a restart the choices show as made, and OK keeps them. */
    @Test
    public void consentChoicesAreAskedShownAppliedAndStored() {
        ConsentInformation.inEea = true;
        // Clearing the flag makes the wait below hold until this launch has loaded its costumes.
        GameConfig.costumesLoaded = false;
        GameHost first = new GameHost();
        first.until(() -> GameConfig.costumesLoaded && first.state() == GameState.GAME_SCREEN_GDPR, 20000);
        first.tap(210, 50);
        assertEquals(GameState.GAME_MAIN_MENU, first.state());
        // The first activity is paused and stopped before a second host starts, as in a restart.
        first.controller.pause().stop();
        GameHost host = GameHost.atHome();
        Drawn drawn = new Drawn(host);
        host.settingsPageTwo();
        host.tap(160, 150);
        assertEquals(GameState.GAME_SCREEN_GDPR, host.state());
        // Each tap flips one tick: after these two, the ticks at y 290 and 170 show No while those
        // at 230 and 110 stay Yes.
        host.tap(295, 290);
        host.tap(295, 170);
        drawn.frame();
        assertTrue(drawn.drew(AssetLoader.btnTickNo, 295, 290));
        assertTrue(drawn.drew(AssetLoader.btnTickYes, 295, 230));
        assertTrue(drawn.drew(AssetLoader.btnTickNo, 295, 170));
        assertTrue(drawn.drew(AssetLoader.btnTickYes, 295, 110));
        // The button at (110, 50) starts an ACTION_VIEW activity and leaves the consent screen
        // open.
        host.tap(110, 50);
        assertEquals(Intent.ACTION_VIEW, shadowOf(host.activity).getNextStartedActivity().getAction());
        host.tap(210, 50);
        assertEquals(GameState.GAME_MAIN_MENU, host.state());
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.consentStatus);
        assertTrue(host.activity.nonPersonalizedAds);
        host.controller.pause();
        SharedPreferences stored = host.activity.getPreferenceProvider().getPreferences();
        // Each default is the opposite of the expected value, so a key that was never written
        // fails.
        assertFalse(stored.getBoolean("Google_play_games_consent", true));
        assertTrue(stored.getBoolean("crash_info_consent", false));
        assertTrue(stored.getBoolean("event_info_consent", false));
        host.controller.stop();
        // A new host reads the stored choices: the tick at y 170 is still No, and OK keeps
        // non-personalised ads.
        GameHost again = GameHost.atHome();
        drawn = new Drawn(again);
        again.settingsPageTwo();
        again.tap(160, 150);
        drawn.frame();
        assertTrue(drawn.drew(AssetLoader.btnTickNo, 295, 170));
        again.tap(210, 50);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.consentStatus);
    }

    /**
     * Crash reporting starts at launch with the stored consent. Turning it off then takes a restart,
     * so the player is told once; after the restart it does not start.
     */
    @Test
    public void crashReportingStartsAtLaunchAndOffAsksOnceForARestart() throws ReflectiveOperationException {
        GameHost host = GameHost.atHome();
        assertTrue(Fabric.isInitialized());
        // Switching crash reporting off after it started asks for a restart, and only once: the
        // second accept adds no toast.
        host.activity.toggleCrashReporting();
        host.activity.acceptConsent();
        host.frame();
        assertEquals("Please restart the app for changes to apply", ShadowToast.getTextOfLatestToast());
        host.activity.acceptConsent();
        host.frame();
        assertEquals(1, ShadowToast.shownToastCount());
        host.controller.pause().stop();
        // leaveTheEea resets Fabric's flag but not the stored preferences, so the new launch sees
        // crash consent off and does not start crash reporting.
        leaveTheEea();
        Robolectric.buildActivity(ChibbleGame.class).create();
        assertFalse(Fabric.isInitialized());
    }
}
