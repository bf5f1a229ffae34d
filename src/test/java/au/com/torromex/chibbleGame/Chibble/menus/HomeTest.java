/*
 * Draws the home screen and checks its Lucky Spin panel and prizes by sprite position and count,
 * then walks each home button to its screen and back.
 */
package au.com.torromex.chibbleGame.Chibble.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.logic.Cell;
import au.com.torromex.chibbleGame.Chibble.logic.Countdown;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the home screen hub and its Lucky Spin panel, FREE or the time left to a free spin. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void homeShowsPrizesAndEachButtonOpensItsScreen() {
        GameHost host = GameHost.atHome();
        Drawn drawn = new Drawn(host).frame();
        assertTrue(drawn.drew(AssetLoader.textBtn, 160, 280));
        Cell[] prizes = host.screen().reels.getStrips();
        // Prize i is drawn at x 120 + 40i and moved 16 from y 263 by its sign, so a sign of -1
        // gives y 247.
        for (int i = 0; i < 3; i++) {
            assertTrue(drawn.drew(prizes[i].getTile(), 120 + 40 * i, 263 + prizes[i].getSign() * 16));
        }
        Countdown countdown = host.screen().gameContext.countdown;
        assertTrue(host.screen().gameContext.score.isCooldownReady());
        // One sprite per character: the time left replaces freeText, so a time left of 1h2m3s, six
        // characters, changes the count by six minus freeText's length.
        int withFree = drawn.sprites();
        host.screen().gameContext.score.tickCooldown();
        drawn.frame();
        String left = countdown.getHours() + "h" + countdown.getMinutes() + "m" + countdown.getSeconds() + "s";
        assertEquals(withFree - AssetLoader.freeText.length() + left.length(), drawn.sprites());
        // The tap at (160, 280) is the Lucky Spin panel, where textBtn was drawn.
        host.tap(160, 280);
        assertEquals(GameState.GAME_SCREEN_SPIN, host.state());
        // This tap must bring the spin screen back home, since the next one is home's settings
        // button at (40, 120).
        host.tap(160, 50);
        host.tap(40, 120);
        assertEquals(GameState.GAME_SETTINGS, host.state());
        host.tap(160, 50);
        host.tap(160, 120);
        assertEquals(GameState.GAME_SCREEN_MODE, host.state());
        host.tap(160, 64);
        // Help at (280, 120) starts a game with HELP open; the home button at (40, 430) returns,
        // and (160, 60) plays again.
        host.tap(280, 120);
        assertEquals(GameState.GAME_RUNNING, host.state());
        assertTrue(host.shades().isScreenOpen(HelpType.HELP));
        host.tap(40, 430);
        assertEquals(GameState.GAME_MAIN_MENU, host.state());
        host.tap(160, 60);
        assertEquals(GameState.GAME_RUNNING, host.state());
    }

    /** Until the costumes have loaded there are no prizes to spin for, so the panel takes no press. */
    @Test
    public void luckySpinPanelWaitsForTheCostumes() {
        GameHost host = GameHost.atHome();
        GameConfig.costumesLoaded = false;
        host.tap(160, 280);
        // The flag is restored before the assert, so a failing check does not leave it false for
        // later tests.
        GameConfig.costumesLoaded = true;
        assertEquals(GameState.GAME_MAIN_MENU, host.state());
        host.tap(160, 280);
        assertEquals(GameState.GAME_SCREEN_SPIN, host.state());
    }
}
