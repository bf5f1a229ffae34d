package au.com.torromex.chibbleGame.Chibble.ads2;

import static au.com.torromex.chibbleGame.Chibble.play.Boards.loadFile;
import static au.com.torromex.chibbleGame.Chibble.play.Boards.rows;
import static au.com.torromex.chibbleGame.Chibble.play.Boards.save;
import static au.com.torromex.chibbleGame.Chibble.play.Boards.x;
import static au.com.torromex.chibbleGame.Chibble.play.Boards.y;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.item.HelpItem;
import au.com.torromex.chibbleGame.Chibble.logic.Move;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 10-12: the hint, the shuffle when no move is left, and the end of the game, each played
 * from a saved game continued from the home screen; then the out-of-moves rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HintShuffleGameOverTest extends ContinuedGame {
    /** noMoreMoves.json with one chibble changed: its only move slides column 1 down one cell. */
    static final String ONE_MOVE = "OGSPSS/GYWBGR/ROSRYO/GWYGBS/WSWORO/YOPOWP";
    static final float HINT_X = 280, HINT_Y = 430;

    /** Played on the last life, where a match scores as on any other: snapshot1 has 1200, a triple at level 1 gives 30. */
    @Test
    public void hintShowsAMoveThatMakesAMatch() throws Exception {
        continueGame(new JSONObject(loadFile("snapshot1.json", "\"livesLeft\":3", "\"livesLeft\":0")));
        host.tap(HINT_X, HINT_Y);
        Move hint = game.hintFinder.getMoves().current();
        assertNotEquals("a move, not the empty slot", -1, hint.getFrom().getX());

        int popped = game.scoreTracker.score;
        host.drag(x(hint.getFrom().getX()), y(hint.getFrom().getY()), x(hint.getTo().getX()), y(hint.getTo().getY()), 12);
        host.frames(100);
        assertTrue(game.scoreTracker.score >= popped + 3);
        assertTrue(game.matchScorer.getScore() >= 1200 + 30);
    }

    @Test
    public void noMoveLeftShuffleUsesALifeAndReDeals() {
        continueGame("noMoreMoves.json");
        assertTrue("no more moves", game.hintFinder.isHintVisible());
        String dealt = rows(game).toUpperCase();

        host.tap(HINT_X, HINT_Y);
        assertEquals(GameState.GAME_SHUFFLE, host.state());
        assertEquals(2, game.lifeCounter.getLives());
        // The shuffle ends after 10 s here, as this screen is narrower than the taps it takes.
        host.untilState(GameState.GAME_RUNNING);
        assertNotEquals(dealt, rows(game).toUpperCase());
        assertEquals("the new board is searched", !hasMove(), game.hintFinder.isHintVisible());
    }

    @Test
    public void noMoveAndNoLifeEndsTheGame() {
        continueGame("endGame.json");
        host.until(() -> host.shades().isScreenOpen(HelpType.END_OF_GAME) && host.shades().isFullShade(), 2000);
        assertTrue(game.matchScorer.isGameOver());

        // The hint slot does nothing now; the panel's Play again starts a new game.
        host.tap(HINT_X, HINT_Y);
        assertEquals(GameState.GAME_RUNNING, host.state());
        assertEquals(0, game.lifeCounter.getLives());
        HelpItem panel = host.shades().currentScreen();
        host.tap(panel.getPosX() + 95, panel.getPosY() - 245);
        assertEquals(GameState.GAME_SCREEN_MODE, host.state());
    }

    /** Each touch of the board searches it again; the searches per touch are capped, not per game. */
    @Test
    public void outOfMovesIsStillFoundAfterManyTouches() {
        continueGame("snapshot1.json");
        for (int i = 0; i < 20; i++) {
            host.tap(x(i % 6), y(i / 6));
        }
        game.saveManager.loadFromStore(host.activity, "loadFiles/noMoreMoves.json");
        host.tap(x(2), y(4));
        assertTrue(game.hintFinder.isHintVisible());
    }

    /** A line holding a lock does not slide, so a move along it is no move. */
    @Test
    public void aMoveAlongALockedLineIsNoMove() throws JSONException {
        continueGame(save(1, 100, 2, 1000, ONE_MOVE));
        assertFalse(game.hintFinder.isHintVisible());
        assertEquals(1, game.hintFinder.getMoves().current().getFrom().getX());

        game.saveManager.load(save(1, 100, 2, 1000, ONE_MOVE.replaceFirst("G", "g")));
        host.tap(x(4), y(4));
        assertTrue(game.hintFinder.isHintVisible());
    }

    /** True when sliding some row or column round makes three or more of a colour touch. */
    boolean hasMove() {
        for (int line = 0; line < 12; line++) {
            for (int shift = 1; shift < 6; shift++) {
                int[][] c = new int[6][6];
                for (int i = 0; i < 36; i++) {
                    int x = i % 6, y = i / 6;
                    boolean moved = line < 6 ? y == line : x == line - 6;
                    c[x][y] = game.board.getCell(moved && line < 6 ? (x + shift) % 6 : x, moved && line >= 6 ? (y + shift) % 6 : y).pieceType.ordinal();
                }
                for (int i = 0; i < 36; i++) {
                    if (group(c, i % 6, i / 6, c[i % 6][i / 6], new boolean[6][6]) >= 3) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static int group(int[][] c, int x, int y, int colour, boolean[][] seen) {
        if (x < 0 || y < 0 || x > 5 || y > 5 || seen[x][y] || c[x][y] != colour) {
            return 0;
        }
        seen[x][y] = true;
        return 1 + group(c, x + 1, y, colour, seen) + group(c, x - 1, y, colour, seen)
                + group(c, x, y + 1, colour, seen) + group(c, x, y - 1, colour, seen);
    }
}
