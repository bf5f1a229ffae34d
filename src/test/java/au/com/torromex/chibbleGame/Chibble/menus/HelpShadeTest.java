/*
 * Opens the help shade from the home screen's Help button and on its own at the start of play, and
 * checks that its demo piece moves with the hand sprite drawn on it. Several hosts are built in
 * one test, each started at home; the shade is reached through host.shades() and waited on with
 * untilShade, whose frame limit bounds each wait.
 */
package au.com.torromex.chibbleGame.Chibble.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.play.Boards;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 26: how to play, the help shade with its sliding demo. */
@RunWith(RobolectricTestRunner.class)
public class HelpShadeTest {
    @Test
    public void helpButtonRaisesTheHelpShadeWithItsDemo() {
        GameHost host = GameHost.atHome();
        Drawn drawn = new Drawn(host);
        // The tap at (280, 120) starts play with the HELP shade, and (276, 324) later closes it to
        // BLANK.
        host.tap(280, 120);
        assertEquals(GameState.GAME_RUNNING, host.state());
        ScreenManager shades = host.shades();
        host.untilShade(HelpType.HELP, ScreenState.fullShade, 200);
        // Cell (1, 0) of the effects is the demo piece; after 20 frames its x must have moved by
        // more than 0.1.
        Piece slider = host.screen().effects.getCell(1, 0);
        float before = slider.position.x;
        host.frames(20);
        assertNotEquals(before, slider.position.x, 0.1f);
        drawn.frame();
        // The hand is drawn over the piece, offset by effectsOffsetX plus 0.5 across and by
        // jumpHeight minus 2 up.
        assertTrue(drawn.drew(AssetLoader.handSprite, slider.position.x + GameConfig.effectsOffsetX + 0.5f,
                slider.position.y + GameConfig.jumpHeight - 2));
        host.tap(276, 324);
        host.until(() -> shades.isScreenOpen(HelpType.BLANK), 200);
    }

    /**
     * The help rises by itself when play starts with no coins, and only then; after 40 pops it goes
     * away by itself, and Help still raises it, twice in a row.
     */
    @Test
    public void helpRisesByItselfOnlyForAPlayerWithoutCoins() {
        GameHost host = GameHost.atHome();
        // With 5 coins the shade must still be only visible after 60 frames, where a player with
        // none reaches fullShade.
        host.screen().gameContext.score.setScore(5);
        host.tap(160, 60);
        ScreenManager shades = host.shades();
        host.untilShade(HelpType.HELP, ScreenState.visible, 200);
        host.frames(60);
        assertTrue(shades.isInState(ScreenState.visible));
        GameHost fresh = GameHost.atHome();
        fresh.tap(160, 60);
        fresh.untilShade(HelpType.HELP, ScreenState.fullShade, 200);
        // 41 pops is past 40, so within 40 frames the shade must turn BLANK by itself.
        fresh.screen().gameContext.scoreTracker.score = 41;
        fresh.untilShade(HelpType.BLANK, ScreenState.visible, 40);
        // Twice, leave for home and press Help: the shade must rise to full each time.
        for (int i = 0; i < 2; i++) {
            fresh.tap(40, 430);
            fresh.tap(280, 120);
            fresh.untilShade(HelpType.HELP, ScreenState.fullShade, 200);
            fresh.tap(276, 324);
        }
    }

    /**
     * A returning player without coins, whose save is already past 40 pops: Help after a start
     * shows the help, twice.
     */
    @Test
    public void helpAfterAStartPastFortyPopsShowsTheHelp() throws Exception {
        // The save is endLevel.json rewritten to 0 coins, level 1 and 45 pops.
        GameHost host = GameHost.returning(Boards.loadFile("endLevel.json", "\"coin\":110", "\"coin\":0",
                "\"Level\":2", "\"Level\":1", "\"chibbles_popped\":299", "\"chibbles_popped\":45"));
        for (int i = 0; i < 2; i++) {
            host.tap(280, 120);
            host.untilShade(HelpType.HELP, ScreenState.fullShade, 200);
            host.tap(276, 324);
            host.tap(40, 430);
        }
    }
}
