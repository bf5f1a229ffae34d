package au.com.torromex.chibbleGame.Chibble.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 42: the TESTING1 shade loads a prepared board through the save format and changes the speed. */
@RunWith(RobolectricTestRunner.class)
public class TestBoardsTest {
    @Test
    public void preparedBoardLoadsAndSpeedChanges() {
        GameHost host = GameHost.atHome();
        host.playTestShade(2);
        ScreenManager shades = host.shades();
        host.key(KeyEvent.KEYCODE_MINUS);
        host.until(() -> shades.isInState(ScreenManager.ScreenState.visible), 200);
        assertTrue(shades.isScreenOpen(HelpType.TESTING1));
        GameController game = host.screen().gameContext;
        host.key(KeyEvent.KEYCODE_7);
        assertEquals(2f, game.touchController.getScale(), 0f);
        // "slower" from 2 to 1, then ten steps of 0.1 down to zero: the game runs at scale 1.
        for (int i = 0; i < 11; i++) {
            host.key(KeyEvent.KEYCODE_5);
        }
        assertEquals(1f, game.touchController.getScale(), 0f);
        host.key(KeyEvent.KEYCODE_4);
        host.frames(2);
        assertEquals(1200, game.matchScorer.getScore());
        assertEquals(150, game.score.getScore());
        assertEquals(5, game.board.getPiece(0, 0).pieceType.ordinal());
    }
}
