package au.com.torromex.chibbleGame.Chibble.main;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.reel.ReelController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 44: a paint tool changes the touched cell, an event test sets its level, cheats change the economy. */
@RunWith(RobolectricTestRunner.class)
public class TestToolsTest {
    @Test
    public void paintToolEventTestAndEconomyCheatsAct() {
        GameHost host = GameHost.atHome();
        host.playTestShade(1);
        GameController game = host.screen().gameContext;
        // TESTING8's loadA loads a board on which cell (2, 2) is green and a red one makes no match.
        host.key(KeyEvent.KEYCODE_7);
        host.key(KeyEvent.KEYCODE_0);
        host.key(KeyEvent.KEYCODE_1);
        assertEquals(PieceColor.GREEN, game.board.getPiece(2, 2).pieceType);
        host.key(KeyEvent.KEYCODE_1);
        host.tap(134, 187);
        assertEquals(PieceColor.RED, game.board.getPiece(2, 2).pieceType);

        host.key(KeyEvent.KEYCODE_0);
        host.key(KeyEvent.KEYCODE_6);
        host.key(KeyEvent.KEYCODE_4);
        assertEquals(GameController.GameMode.zen, game.mode);
        assertEquals(10, game.levelManager.getLevel());
        assertEquals(100, game.score.getScore());

        host.key(KeyEvent.KEYCODE_0);
        host.key(KeyEvent.KEYCODE_7);
        int wardrobe = game.inventory.cells.size();
        host.key(KeyEvent.KEYCODE_1);
        host.key(KeyEvent.KEYCODE_4);
        assertEquals(wardrobe + 1, game.inventory.cells.size());
        assertEquals(2, game.inventory.cells.get(wardrobe).getKind());
        assertEquals(1f, ReelController.spinSpeed, 0f);
    }
}
