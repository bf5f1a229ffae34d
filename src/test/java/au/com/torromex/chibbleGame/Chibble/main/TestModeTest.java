/*
 * Enters the secret code on the settings screen, starts a game and checks that the TESTING1 shade
 * can then be selected.
 */
package au.com.torromex.chibbleGame.Chibble.main;

import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.Options;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 40: the secret Next/Prev code on the settings screen turns test mode on. */
@RunWith(RobolectricTestRunner.class)
public class TestModeTest {
    @Test
    public void secretCodeTurnsOnTestModeAndAddsTestShades() {
        GameHost host = GameHost.atHome();
        host.enterTestCode();
        // Entering the code must leave sound enabled.
        assertTrue(Options.soundEnabled);
        host.tap(160, 50);
        host.tap(160, 60);
        host.untilState(GameState.GAME_RUNNING);
        ScreenManager shades = host.shades();
        // The test shade must be open straight after selectScreen, with no frame run in between.
        shades.selectScreen(HelpType.TESTING1);
        assertTrue(shades.isScreenOpen(HelpType.TESTING1));
    }
}
