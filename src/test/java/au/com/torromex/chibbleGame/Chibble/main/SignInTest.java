/*
 * Checks sign-in through the activity. The settings screen's Login button toggles the connection,
 * and an asked-for signIn that fails logs one SignInUtils entry while the start-up connect logs
 * none. Pausing and resuming the activity disconnects and then reconnects.
 * GoogleApiClient.accountSignedIn decides whether a connect succeeds, and it is reset after each
 * test.
 */
package au.com.torromex.chibbleGame.Chibble.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 31: signing in to and out of Play Games with the settings screen's Login button. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @After
    public void noAccount() {
        GoogleApiClient.accountSignedIn = false;
    }

    @Test
    public void loginButtonSignsInThenOut() {
        GameHost host = GameHost.atHome();
        // (40, 120) opens Settings, where (160, 150) is the Login button.
        host.tap(40, 120);
        GoogleApiClient.accountSignedIn = true;
        host.tap(160, 150);
        assertTrue(host.activity.isSignedIn());
        host.tap(160, 150);
        assertFalse(host.activity.isSignedIn());
    }

    /** Only a sign-in the player asked for tries to resolve a failure; pause disconnects, resume connects again. */
    @Test
    public void requestedFailuresResolvedAndLifecycleReconnects() {
        GameHost host = GameHost.atHome();
        // Start-up without an account leaves no SignInUtils log.
        assertTrue(ShadowLog.getLogsForTag("SignInUtils").isEmpty());
        host.activity.signIn();
        host.frame();
        assertFalse(host.activity.isSignedIn());
        // The asked-for sign-in fails without an account and logs one resolution attempt.
        assertEquals(1, ShadowLog.getLogsForTag("SignInUtils").size());
        GoogleApiClient.accountSignedIn = true;
        host.activity.signIn();
        host.frame();
        assertTrue(host.activity.isSignedIn());
        host.controller.pause();
        assertFalse(host.activity.isSignedIn());
        host.controller.resume();
        host.frame();
        assertTrue(host.activity.isSignedIn());
    }
}
