package au.com.torromex.chibbleGame.Chibble.play;

import static au.com.torromex.chibbleGame.Chibble.play.Boards.x;
import static au.com.torromex.chibbleGame.Chibble.play.Boards.y;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The slide rules under job 6: a held drag rotates its line one cell each time the finger passes
 * half a cell, the chibbles pushed off one end coming in at the other, and a release that makes no
 * match slides the line back.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideRulesTest {
    /** Zen; no line position below makes a group of three. */
    static final String BOARD = "YBWGGW/RSWBSG/WGRPGR/BBSYSR/POROWY/OBSOWR";

    @Test
    public void heldDragWrapsRoundAndANoMatchReleaseSlidesBack() throws Exception {
        GameHost host = GameHost.returning(Boards.save(3, 50, 2, 100, BOARD).toString());
        host.tap(160, 60);
        GameController game = host.screen().gameContext;

        // Row 3 two cells left: W and G leave the left end and come in at the right.
        host.step(MotionEvent.ACTION_DOWN, x(2), y(3));
        for (float column = 1.8f; column >= 0; column -= 0.2f) {
            host.step(MotionEvent.ACTION_MOVE, x(column), y(3));
        }
        assertEquals("YBWGGW/RSWBSG/RPGRWG/BBSYSR/POROWY/OBSOWR", Boards.rows(game));
        host.step(MotionEvent.ACTION_UP, x(0), y(3));
        assertEquals(BOARD, Boards.rows(game));
        // The next touch picks the chibble drawn under it, so wait until the row is back in place.
        host.until(() -> game.board.getCell(0, 3).position.x == 0, 300);

        // Column 4 two cells up: the top S and G come in at the bottom.
        host.step(MotionEvent.ACTION_DOWN, x(4), y(3));
        for (float row = 3.2f; row <= 5; row += 0.2f) {
            host.step(MotionEvent.ACTION_MOVE, x(4), y(row));
        }
        assertEquals("YBWGGW/RSWBSG/WGRPWR/BBSYWR/POROGY/OBSOSR", Boards.rows(game));
        // Only the column's six chibbles are moving.
        assertEquals(6, Boards.count(game, p -> p.isLockState(Piece.PieceState.MOVING)));
        host.step(MotionEvent.ACTION_UP, x(4), y(5));
        assertEquals(BOARD, Boards.rows(game));
    }
}
