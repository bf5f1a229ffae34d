package au.com.torromex.chibbleGame.Chibble.play;

import static au.com.torromex.chibbleGame.Chibble.play.Boards.x;
import static au.com.torromex.chibbleGame.Chibble.play.Boards.y;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import au.com.torromex.chibbleGame.Chibble.ads2.Direction;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;

import org.json.JSONObject;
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
    /** Zen; the four G in columns 1 and 2 of rows 2 and 3 are made a giant chibble below. */
    static final String GIANT = "YBWGGW/RSWBSG/WGGPGr/BGGYSR/POROWY/OBSOSR";

    @Test
    public void dragSlidesAFreeLineWrappingRoundButNotALockedOne() throws Exception {
        GameHost host = GameHost.returning(Boards.save(3, 50, 2, 100, BOARD).toString());
        host.tap(160, 60);
        GameController game = host.screen().gameContext;

        host.drag(x(1), y(2), x(2), y(2), 10);
        assertEquals(BOARD, Boards.rows(game));
        assertEquals(100, game.matchScorer.getScore());

        // Column 5 one cell down: each chibble takes the place below, the bottom Y wraps to the
        // top and pops with the two Y beside it (their new chibbles are random).
        host.drag(x(5), y(3), x(5), y(2), 10);
        assertEquals("GPP", Boards.rows(game).substring(0, 3));
        assertEquals("OBRGGB/RWRPBY/WRGBgS/GYOSOY/WSPOWS", Boards.rows(game).substring(7));
        assertEquals(135, game.matchScorer.getScore());

        // Each release turns every chibble to look a random way, up and right too (four releases
        // and no chibble so: odds under 1 in 10^8).
        host.until(() -> game.cellCounter.isComplete(), 1000);
        int upRight = 0;
        for (int i = 0; i < 4; i++) {
            host.step(MotionEvent.ACTION_DOWN, x(5), y(0));
            host.step(MotionEvent.ACTION_UP, x(5), y(0));
            upRight += Boards.count(game, p -> p.animation.isFacing(Direction.UP_RIGHT));
            host.frames(20);
        }
        assertTrue(upRight > 0);
    }

    /** Nor does a line move that carries a giant chibble into a locked line. */
    @Test
    public void aGiantChibbleHoldsItsLineToALockedOne() throws Exception {
        // Row 2 holds the giant's bottom, row 3 its top and a lock at the far end.
        JSONObject save = Boards.save(3, 50, 2, 100, GIANT);
        JSONObject cells = save.getJSONObject("Game").getJSONObject("Zen").getJSONObject("Board");
        for (String corner : new String[] {"GCBL_1_2", "GCBR_2_2", "GCTL_1_3", "GCTR_2_3"}) {
            cells.put(corner, true).put("isGiantChibble" + corner.substring(4), true);
        }
        GameHost host = GameHost.returning(save.toString());
        host.tap(160, 60);
        host.drag(x(3), y(2), x(4), y(2), 10);
        assertEquals(GIANT, Boards.rows(host.screen().gameContext));
    }
}
