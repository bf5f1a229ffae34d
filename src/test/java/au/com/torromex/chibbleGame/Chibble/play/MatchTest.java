package au.com.torromex.chibbleGame.Chibble.play;

import static au.com.torromex.chibbleGame.Chibble.play.Boards.x;
import static au.com.torromex.chibbleGame.Chibble.play.Boards.y;
import static org.junit.Assert.assertEquals;

import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 7: a match pops, the rest fall, new chibbles fill in, and the score and the level's coins
 * grow by the match's values.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {
    /** Zen, level 2; sliding row 2 right one cell makes four S in column 2 (rows 1 to 4). */
    static final String BOARD = "YGRYBG/SPSYPR/BGSBBO/BSRPSW/OWSPRS/POBBSB";

    @Test
    public void matchPopsScoresAndTheBoardRefills() throws Exception {
        GameHost host = GameHost.returning(Boards.save(3, 50, 2, 100, BOARD).toString());
        host.tap(160, 60);
        GameController game = host.screen().gameContext;
        Piece top = game.board.getCell(2, 5);

        host.drag(x(1), y(2), x(2), y(2), 10);
        // The four pop at once, before anything has landed: 65 points + 5 for level 2, one coin
        // (size - 3) into the level's coins, four chibbles popped.
        assertEquals(170, game.matchScorer.getScore());
        assertEquals(6, game.score.getPending());
        assertEquals(154, game.scoreTracker.score);

        // The R above falls four rows, and the column fills again until every cell waits.
        host.until(() -> game.board.getCell(2, 1) == top && top.position.y == 1, 300);
        host.until(() -> game.cellCounter.isComplete(), 1000);
    }
}
