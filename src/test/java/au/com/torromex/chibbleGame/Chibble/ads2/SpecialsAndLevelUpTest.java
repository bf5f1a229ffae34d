package au.com.torromex.chibbleGame.Chibble.ads2;

import static au.com.torromex.chibbleGame.Chibble.play.Boards.count;
import static au.com.torromex.chibbleGame.Chibble.play.Boards.save;
import static au.com.torromex.chibbleGame.Chibble.play.Boards.x;
import static au.com.torromex.chibbleGame.Chibble.play.Boards.y;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.grid.GridSpawner.BlockFlag;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.logic.SlotPosition;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 8 and 9: the special chibbles and locks the game makes during play, and the end of a
 * level.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialsAndLevelUpTest extends ContinuedGame {

    @Test
    public void aFullBarEndsTheLevelCountsTheCoinsInAndStartsTheNext() {
        // Level 2 with 299 of its 300 chibbles popped, 110 coins and 6 more earned in the level.
        continueGame("endLevel.json");
        assertTrue(game.levelManager.getProgress() > 0.99f);
        // Row 3 one cell right makes three B in column 0.
        host.drag(x(1), y(3), x(2), y(3), 10);
        host.untilState(GameState.GAME_LEVEL_END);
        // New chibbles falling in may match too, earning more.
        int earned = game.score.getPending();
        assertTrue(earned >= 6);
        host.until(() -> host.shades().isScreenOpen(HelpType.NEW_LEVEL), 2000);
        host.untilState(GameState.GAME_RUNNING);

        assertEquals(3, game.levelManager.getLevel());
        assertEquals(110 + earned, game.score.getScore());
        assertEquals(0, game.score.getPending());
        assertTrue(game.levelManager.getProgress() < 0.1f);
    }

    /**
     * Level 30: locks fall every few seconds. A 2x2 square of R pops and comes back as a giant
     * chibble, the four B of column 3 leave a multi-coloured one, the five O of column 5 a
     * power-up one.
     */
    @Test
    public void squaresRunsOfFourAndOfFiveAndLocksMakeSpecialChibbles() throws JSONException {
        continueGame("snapshot1.json");
        host.frames(60);
        game.saveManager.load(save(1, 100, 30, 1000, "PRBGOW/WYSPRO/BGOBYO/SPRBGO/RRYBPO/RRGBWO"));
        host.until(() -> count(game, p -> p.bonded) >= 4 && count(game, p -> p.pieceType == PieceColor.MULTI) >= 1
                && count(game, Piece::isPendingBonus) >= 1, 3000);
        for (int i = 0; i < 36; i++) {
            Piece corner = game.board.getCell(i % 6, i / 6);
            if (corner.hasBond(SlotPosition.posBL)) {
                for (int j = 0; j < 4; j++) {
                    assertEquals(corner.pieceType, game.board.getCell(i % 6 + j % 2, i / 6 + j / 2).pieceType);
                }
            }
        }
        host.until(() -> count(game, p -> p.hasFlag(BlockFlag.LOCKED)) > 0, 5000);
    }
}
