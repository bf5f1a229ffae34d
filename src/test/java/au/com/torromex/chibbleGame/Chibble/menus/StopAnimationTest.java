/*
 * Turns the stop-animation toggle off and on from its shade, which settings page 2 opens over the
 * running game, and checks GameConfig.scrollLock and the drawn button. After a third tap the shade
 * is closed and settings reopened, where the button must still show off. The @After method resets
 * scrollLock, a static that later tests would otherwise inherit.
 */
package au.com.torromex.chibbleGame.Chibble.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 25: stop animation on and off, from settings page 2 through its shade. */
@RunWith(RobolectricTestRunner.class)
public class StopAnimationTest {
    @After
    public void animationAsAtStart() {
        GameConfig.scrollLock = true;
    }

    @Test
    public void stopAnimationToggleFlipsAndShowsItsState() {
        GameHost host = GameHost.atHome();
        Drawn drawn = new Drawn(host);
        assertTrue(GameConfig.scrollLock);
        host.settingsPageTwo();
        host.tap(60, 150);
        assertEquals(GameState.GAME_RUNNING, host.state());
        float y = host.untilShadeUp(HelpType.NO_ANIMATION);
        host.tap(44, y);
        assertFalse(GameConfig.scrollLock);
        assertTrue(drawn.frame().drew(AssetLoader.animationBtnOff, 44, y));
        host.tap(44, y);
        assertTrue(GameConfig.scrollLock);
        // The third tap leaves scrollLock false, so the off state is what must carry over after
        // the shade closes.
        host.tap(44, y);
        host.tap(276, y);
        host.until(() -> host.shades().isScreenOpen(HelpType.BLANK), 200);
        // (40, 430) in the running game followed by (40, 120) leads back to settings, where the
        // button at (60, 150) must show the off sprite.
        host.tap(40, 430);
        host.tap(40, 120);
        assertTrue(drawn.frame().drew(AssetLoader.animationBtnOff, 60, 150));
    }
}
