/*
 * Starts a game, leaves it with the home button and resumes it with the button at (160, 60),
 * checking that the game pauses and that the board comes back as it was.
 */
package au.com.torromex.chibbleGame.Chibble.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 36: leaving a running game for home, and Continue taking it up again. */
@RunWith(RobolectricTestRunner.class)
public class LeaveGameTest {
    @After
    public void notPaused() {
        // paused is static, so it is cleared for any later test.
        GameConfig.paused = false;
    }

    @Test
    public void homeButtonLeavesTheGameAndContinueResumesIt() {
        GameHost host = GameHost.atHome();
        Drawn drawn = new Drawn(host);
        host.tap(160, 60);
        host.frames(30);
        // The corner piece after 30 frames of play is the reference that the resumed board must
        // match.
        Piece corner = host.screen().gameContext.board.getPiece(0, 0);
        assertTrue(drawn.frame().drew(AssetLoader.menuHome, 40, 430));
        host.tap(40, 430);
        assertEquals(GameState.GAME_MAIN_MENU, host.state());
        assertTrue(GameConfig.paused);
        assertTrue(drawn.frame().drew(AssetLoader.textBtn, 160, 60));
        // 120 frames on the home screen must not change the paused board.
        host.frames(120);
        host.tap(160, 60);
        assertEquals(GameState.GAME_RUNNING, host.state());
        assertEquals(corner, host.screen().gameContext.board.getPiece(0, 0));
        assertTrue(drawn.frame().drew(AssetLoader.menuHome, 40, 430));
    }
}
