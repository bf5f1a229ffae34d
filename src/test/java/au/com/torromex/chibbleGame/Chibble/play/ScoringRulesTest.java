package au.com.torromex.chibbleGame.Chibble.play;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.grid.GridSpawner;
import au.com.torromex.chibbleGame.Chibble.logic.ComboLevel;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The scoring rules under job 7, through MatchScorer's own calls on the game's board: points and
 * coins by group size and kind, the cascade multiplier and combos.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoringRulesTest {
    private GameController game;
    private final int[] xs = new int[36];
    private final int[] ys = new int[36];

    /** The game at the home screen, at level 3 (+10 points a group), the board's cells listed row by row. */
    private void boot() {
        game = GameHost.atHome().screen().gameContext;
        game.levelManager.setLevel(3);
        for (int i = 0; i < 36; i++) {
            xs[i] = i % 6;
            ys[i] = i / 6;
        }
    }

    /** Resolves a group of the first count cells; returns the points and coins its first cell holds. */
    private int[] resolve(int count) {
        for (int i = 0; i < 36; i++) {
            game.board.getCell(xs[i], ys[i]).highlighted = false;
        }
        game.matchScorer.resolveMatch(count, xs, ys);
        Piece first = game.board.getCell(0, 0);
        return new int[] {first.getStreak(), first.getLinkCount()};
    }

    @Test
    public void pointsAndCoinsBySizeAndKind() {
        boot();
        int[] points = {30, 65, 100, 200, 500, 1000, 0};
        for (int size = 3; size <= 9; size++) {
            assertArrayEquals(new int[] {points[size - 3] + 10, size - 3}, resolve(size));
        }
        Piece second = game.board.getCell(1, 0);
        second.pieceType = PieceColor.MULTI;
        assertArrayEquals(new int[] {3040, 3}, resolve(3));
        second.pieceType = PieceColor.RED;
        second.setLockFlag(GridSpawner.BlockFlag.LOCKED);
        assertArrayEquals(new int[] {290, 0}, resolve(3));
        second.setLockFlag(GridSpawner.BlockFlag.FREE);
        second.setPendingBonus(true);
        assertArrayEquals(new int[] {290, 1}, resolve(3));
        second.setPendingBonus(false);
        // A giant chibble adds 30 points, and its group earns no coins for its size.
        second.bonded = true;
        assertArrayEquals(new int[] {140, 0}, resolve(5));
        // A group with a giant chibble needs 3 more cells a giant; giants are counted as four
        // bonded cells each, so six bonded cells are one giant.
        for (int x = 1; x < 6; x++) {
            game.board.getCell(x, 5).bonded = true;
        }
        assertEquals(1, game.boardController.getScore());
    }

    @Test
    public void cascadesAndCombosMultiply() {
        boot();
        // Each match that follows a fall raises the cascade counter, which multiplies the points.
        ComboLevel[] styles = {ComboLevel.DOUBLE, ComboLevel.TRIPLE, ComboLevel.QUADRUPLE, ComboLevel.AWESOME};
        for (int cascade = 0; cascade < 4; cascade++) {
            game.board.phase = BoardGrid.GridPhase.falling;
            assertEquals(40 * (cascade + 2), resolve(3)[0]);
            assertEquals(styles[cascade], game.board.getCell(0, 0).comboLevel);
        }
        // A second match before the next fall is not a further cascade.
        assertEquals(200, resolve(3)[0]);
        game.board.getCell(0, 0).setStreak(0);

        // Groups popping together: alone, a group keeps its points; together the first is
        // doubled, the next tripled, and the rest quadrupled.
        game.board.getCell(0, 1).setStreak(40);
        game.matchScorer.applyCombos();
        assertEquals(40, game.board.getCell(0, 1).getStreak());
        for (int x = 1; x < 4; x++) {
            game.board.getCell(x, 1).setStreak(40);
        }
        game.matchScorer.applyCombos();
        int[] streaks = new int[4];
        for (int x = 0; x < 4; x++) {
            streaks[x] = game.board.getCell(x, 1).getStreak();
        }
        assertArrayEquals(new int[] {80, 120, 160, 160}, streaks);
    }
}
