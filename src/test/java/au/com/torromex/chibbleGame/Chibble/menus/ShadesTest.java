/*
 * Drives the info shades of a running game with taps and checks ScreenManager's state and the
 * sprites drawn in each. A tap at y 324 takes the shade from fullShade to visible, and one at y 19
 * takes it back. The side arrows swap it for the next or previous help type, and the button at x
 * 276 closes it to BLANK, from which the right arrow cycles to COLOR and back to BLANK without
 * HELP returning.
 */
package au.com.torromex.chibbleGame.Chibble.menus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 27: the info shades of a running game are raised, lowered, swapped and closed. */
@RunWith(RobolectricTestRunner.class)
public class ShadesTest {
    @Test
    public void shadesRaiseLowerSwapAndClose() {
        GameHost host = GameHost.atHome();
        Drawn drawn = new Drawn(host);
        // (160, 60) on the home screen starts the game, which is the same tap ContinueTest uses,
        // and the HELP shade comes up in full.
        host.tap(160, 60);
        ScreenManager shades = host.shades();
        host.untilShade(HelpType.HELP, ScreenState.fullShade, 200);
        // Sprites are drawn in world units of 52 px: the shade top sits 2 units left of the centre
        // 160/52, at y 320/52 in full shade and 15/52 once visible.
        assertTrue(drawn.frame().drew(AssetLoader.shadeTop, 160 / 52f - 2, 320 / 52f));
        host.tap(44, 324);
        host.until(() -> shades.isInState(ScreenState.visible), 200);
        drawn.frame();
        assertTrue(drawn.drew(AssetLoader.shadeTop, 160 / 52f - 2, 15 / 52f));
        assertTrue(drawn.drew(AssetLoader.infoPageLeftBtn, 5, 17));
        assertTrue(drawn.drew(AssetLoader.infoPageRightBtn, 314, 17));
        host.tap(44, 19);
        host.until(() -> shades.isInState(ScreenState.fullShade), 200);
        host.tap(44, 324);
        host.until(() -> shades.isInState(ScreenState.visible), 200);
        // Down and up are sent as single steps with no frames run after them, so the next frame
        // catches the swap mid-slide.
        host.step(MotionEvent.ACTION_DOWN, 305, 25);
        host.step(MotionEvent.ACTION_UP, 305, 25);
        // The shade sliding out keeps its body under its top edge, 5.5 units left of the one coming in.
        drawn.frame();
        assertTrue(drawn.drew(AssetLoader.shadeLeft, shades.currentScreen().getPosX() / 52 - 7.75f, 15 / 52f - 4.2f));
        host.untilShade(HelpType.COLOR, ScreenState.visible, 200);
        // (15, 25) is the left arrow, which goes back from COLOR to HELP.
        host.tap(15, 25);
        host.untilShade(HelpType.HELP, ScreenState.visible, 200);
        host.tap(276, 19);
        host.until(() -> shades.isScreenOpen(HelpType.BLANK), 200);
        host.tap(305, 25);
        host.untilShade(HelpType.COLOR, ScreenState.visible, 200);
        host.tap(305, 25);
        host.untilShade(HelpType.BLANK, ScreenState.visible, 200);
        assertFalse(shades.isScreenOpen(HelpType.HELP));
    }
}
