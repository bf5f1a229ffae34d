/*
 * Checks that a key reaches the screens only once test mode is on: S on the home screen leaves it
 * in place until the secret code is entered, then opens settings, and in a running game the digit
 * keys open TESTING7 and add coins.
 */
package au.com.torromex.chibbleGame.Chibble.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 41: in test mode, keys set FlagSetter's flags and each screen acts on them. */
@RunWith(RobolectricTestRunner.class)
public class TestKeysTest {
    @Test
    public void testKeysReachTheScreensOnlyInTestMode() {
        GameHost host = GameHost.atHome();
        host.key(KeyEvent.KEYCODE_S);
        host.frames(2);
        assertEquals(GameState.GAME_MAIN_MENU, host.state());
        host.enterTestCode();
        host.tap(160, 50);
        host.key(KeyEvent.KEYCODE_S);
        host.frames(2);
        assertEquals(GameState.GAME_SETTINGS, host.state());
        host.tap(160, 50);
        host.tap(160, 60);
        host.untilState(GameState.GAME_RUNNING);
        // Waits until cellCounter reports complete, so the coin count read next is the base for
        // the sum checked at the end.
        host.until(() -> host.screen().gameContext.cellCounter.isComplete(), 600);
        int coins = host.screen().gameContext.score.getScore();
        host.key(KeyEvent.KEYCODE_0);
        host.key(KeyEvent.KEYCODE_7);
        assertTrue(host.shades().isScreenOpen(HelpType.TESTING7));
        host.key(KeyEvent.KEYCODE_3);
        // Key 0 then 7 opens TESTING7, and 3 there adds 12000 coins, so 150 coins become 12150.
        assertEquals(coins + 12000, host.screen().gameContext.score.getScore());
    }
}
