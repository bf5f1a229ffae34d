package au.com.torromex.chibbleGame.Chibble.play;

import static au.com.torromex.chibbleGame.Chibble.play.Boards.x;
import static au.com.torromex.chibbleGame.Chibble.play.Boards.y;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import au.com.torromex.chibbleGame.Chibble.ads2.Direction;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 6: a drag on the board slides a row or a column, wrapping round; a line with a locked
 * chibble does not move.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveTest {
    /** Zen (no new locks); row 2 holds a lock (g); sliding it right would make three R in column 2. */
    static final String BOARD = "GPPYYB/OBRGGY/RWRPBS/WRGBgY/GYOSOS/WSPOWY";

    @Test
    public void dragSlidesAFreeLineWrappingRoundButNotALockedOne() throws Exception {
        GameHost host = GameHost.returning(Boards.save(3, 50, 2, 100, BOARD).toString());
        host.tap(160, 60);
        GameController game = host.screen().gameContext;

        host.drag(x(1), y(2), x(2), y(2), 10);
        assertEquals(BOARD, Boards.rows(game));
        assertEquals(100, game.inputHandler.getScore());

        // Column 5 one cell down: each chibble takes the place below, the bottom Y wraps to the
        // top and pops with the two Y beside it (their new chibbles are random).
        host.drag(x(5), y(3), x(5), y(2), 10);
        assertEquals("GPP", Boards.rows(game).substring(0, 3));
        assertEquals("OBRGGB/RWRPBY/WRGBgS/GYOSOY/WSPOWS", Boards.rows(game).substring(7));
        assertEquals(135, game.inputHandler.getScore());

        // Each release turns every chibble to look a random way, up and right too (four releases
        // and no chibble so: odds under 1 in 10^8).
        host.until(() -> game.hintManager.isComplete(), 1000);
        int upRight = 0;
        for (int i = 0; i < 4; i++) {
            host.step(MotionEvent.ACTION_DOWN, x(5), y(0));
            host.step(MotionEvent.ACTION_UP, x(5), y(0));
            upRight += Boards.count(game, p -> p.animation.isFacing(Direction.UP_RIGHT));
            host.frames(20);
        }
        assertTrue(upRight > 0);
    }
}
