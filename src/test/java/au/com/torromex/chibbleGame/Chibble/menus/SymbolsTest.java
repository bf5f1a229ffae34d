/*
 * Flips the colour-blind symbol setting through its shade and checks GameConfig.symbolsOn, the
 * toggle sprites on the shade and in settings, and the number of sprites in a frame of the game.
 * flipSymbols makes a full round trip from the home screen through settings into the game and back
 * out to the main menu, so it can be called again from where it ends. The second case shows that
 * raising a shade turns symbolsOn off and lowering it turns it back on.
 */
package au.com.torromex.chibbleGame.Chibble.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 24: colour-blind symbols on and off, from settings through the colour-blind shade. */
@RunWith(RobolectricTestRunner.class)
public class SymbolsTest {
    @After
    public void symbolsOff() {
        GameConfig.symbolsOn = false;
    }

    /** Opens the colour-blind shade from settings, flips its symbol toggle, closes it; returns the sprites of a frame after. */
    private int flipSymbols(GameHost host, Drawn drawn) {
        host.tap(40, 120);
        host.tap(160, 250);
        assertEquals(GameState.GAME_RUNNING, host.state());
        float y = host.untilShadeUp(HelpType.COLOR);
        host.tap(44, y);
        // The expected sprite follows the value just flipped, so the same check holds in either
        // direction.
        assertTrue(drawn.frame().drew(GameConfig.symbolsOn ? AssetLoader.symbolBtnOn : AssetLoader.symbolBtnOff, 44, y));
        host.tap(276, y);
        host.untilShade(HelpType.BLANK, ScreenState.visible, 200);
        // The sprites are counted in a frame drawn after the shade is closed to BLANK.
        int sprites = drawn.frame().sprites();
        host.tap(40, 430);
        host.tap(40, 120);
        assertTrue(drawn.frame().drew(GameConfig.symbolsOn ? AssetLoader.symbolBtnOn : AssetLoader.symbolBtnOff, 160, 250));
        host.tap(160, 50);
        return sprites;
    }

    @Test
    public void symbolToggleDrawsALetterOnEachChibble() {
        GameHost host = GameHost.atHome();
        Drawn drawn = new Drawn(host);
        int withSymbols = flipSymbols(host, drawn);
        assertTrue(GameConfig.symbolsOn);
        int without = flipSymbols(host, drawn);
        assertFalse(GameConfig.symbolsOn);
        // The symbols add at least gridSize sprites to a frame, one letter per chibble.
        assertTrue(withSymbols - without >= GameConfig.gridSize);
    }

    /** Raising a shade with its toggle hides the symbols, and lowering it brings them back. */
    @Test
    public void raisedShadeHidesTheSymbolsUntilLowered() {
        GameHost host = GameHost.atHome();
        GameConfig.symbolsOn = true;
        // (280, 120) also leads into a running game, which opens with HELP in full shade.
        host.tap(280, 120);
        ScreenManager shades = host.shades();
        host.untilShade(HelpType.HELP, ScreenState.fullShade, 200);
        host.tap(44, 324);
        host.until(() -> shades.isInState(ScreenState.visible), 200);
        assertTrue(GameConfig.symbolsOn);
        host.tap(44, 19);
        host.until(() -> shades.isInState(ScreenState.fullShade), 200);
        // symbolsOn itself is cleared while the shade is in full shade, not just hidden when
        // drawn, and it is set again once the shade is visible.
        assertFalse(GameConfig.symbolsOn);
        host.tap(44, 324);
        host.until(() -> shades.isInState(ScreenState.visible), 200);
        assertTrue(GameConfig.symbolsOn);
    }
}
