package au.com.torromex.chibbleGame.Chibble.economy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.logic.Cell;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.play.Boards;
import au.com.torromex.chibbleGame.Chibble.reel.ReelController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import java.io.IOException;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 16 to 18: the lucky spin, the "new costume" shade after a win, the daily free spin.
 * Home's Lucky Spin panel is at (160, 280); the spin screen's Spin at (160, 140), where the three
 * stop buttons then stand at x 107, 160 and 213.
 */
@RunWith(RobolectricTestRunner.class)
public class SpinTest {
    private static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    /**
     * Waits until the reel is between from and from + 0.3 rows, then presses its stop button: the
     * reel comes to rest on the whole row below.
     */
    private static void stop(GameHost host, int reel, float from) {
        ReelController reels = host.screen().reels;
        host.until(() -> Math.abs(reels.getCell(reel, 0).position.y - from - 0.15f) < 0.15f, 100);
        host.tap(107 + 53 * reel, 140);
    }

    /**
     * Without a saved game the first day counts as new and gives a free spin. Each reel stopped a
     * row lower than the one before lines one prize up across the middle row: it is won, shown,
     * then in the wardrobe, or worn.
     */
    @Test
    public void job16and17_freeSpinStoppedOnALineWinsTheCostume() throws IOException {
        GameHost host = GameHost.returning(null);
        GameController game = host.screen().gameContext;
        ReelController reels = host.screen().reels;
        host.tap(160, 280);
        assertEquals(GameState.GAME_SCREEN_SPIN, host.state());
        host.tap(160, 140);
        assertTrue(reels.isSpinning());
        assertFalse(game.score.isCooldownReady());
        assertEquals(0, game.score.getScore());

        stop(host, 0, 1.3f);
        stop(host, 1, 0.3f);
        stop(host, 2, 2.15f);
        assertFalse(reels.isSpinning());
        assertEquals(GameState.GAME_RUNNING, host.state());
        assertEquals(1, game.inventory.size());
        Cell won = game.inventory.cells.get(0);
        for (int column = 0; column < 3; column++) {
            for (int row = 0; row < 3; row++) {
                if (reels.getCell(column, row).position.y == 1) {
                    assertSame(won, reels.getCell(column, row).costume);
                }
            }
        }
        assertTrue(host.shades().isScreenOpen(HelpType.WON));

        host.untilShade(HelpType.WARDROBE, ScreenState.visible, 6000);
        // A chibble of its colour that falls in meanwhile (the board may pop at once) puts it on.
        assertEquals(1, (game.inventory.cells.contains(won) ? 1 : 0) + Boards.count(game, piece -> piece.costume == won));
    }

    /** A game last saved on another day, its free spin used: the new day gives one back. */
    @Test
    public void job18_aNewDayGivesAFreeSpin() throws IOException {
        GameHost host = GameHost.returning(Boards.loadFile("endLevel.json", "\"Date\":1", "\"Date\":" + (TODAY % 28 + 1)));
        GameController game = host.screen().gameContext;
        assertTrue(game.score.isCooldownReady());
        assertEquals(TODAY, game.countdown.getDay());
        host.tap(160, 280);
        host.tap(160, 140);
        assertTrue(host.screen().reels.isSpinning());
        assertEquals(110, game.score.getScore());
    }

    /**
     * The same day gives no free spin, and a spin without one or 900 coins is refused with the
     * shop. When the day moves on (the countdown last saw another), the free spin is back and,
     * a frame later, the prizes are drawn again.
     */
    @Test
    public void sameDayNoFreeSpinRefusedWithoutCoinsNextDayNewPrizes() throws IOException {
        GameHost host = GameHost.returning(Boards.loadFile("endLevel.json", "\"Date\":1", "\"Date\":" + TODAY,
                "\"coin\":110", "\"coin\":899"));
        GameController game = host.screen().gameContext;
        assertFalse(game.score.isCooldownReady());
        host.tap(160, 280);
        host.tap(160, 140);
        assertFalse(host.screen().reels.isSpinning());
        assertEquals(GameState.GAME_RUNNING, host.state());
        assertTrue(host.shades().isScreenOpen(HelpType.SHOP));
        assertEquals(899, game.score.getScore());

        host.tap(40, 430);
        assertEquals(GameState.GAME_MAIN_MENU, host.state());
        Cell[] prizes = host.screen().reels.getStrips().clone();
        game.countdown.setDay(TODAY % 28 + 1);
        host.frames(2);
        assertTrue(game.score.isCooldownReady());
        for (int i = 0; i < 3; i++) {
            assertNotSame(prizes[i], host.screen().reels.getStrips()[i]);
        }
    }
}
