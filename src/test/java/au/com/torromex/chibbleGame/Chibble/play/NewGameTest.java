package au.com.torromex.chibbleGame.Chibble.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.GameController.GameMode;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 4: New game, then a mode in the mode menu, starts that mode afresh at level 1 (the game
 * goes straight to play: the "press when ready" intro follows a shuffle, not a new game). In play,
 * Speed locks a chibble after its 8 s at level 1, Zen never; Classic's locks come by chance.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {
    @Test
    public void newGameStartsEachModeAfresh() throws Exception {
        // A classic game at level 5 is in progress; a chibble of its top row wears a costume.
        JSONObject save = Boards.save(1, 50, 5, 5000, MoveTest.BOARD);
        save.getJSONObject("Game").getJSONObject("Classic").getJSONObject("Board")
                .put("CostumeItem_0_5", new JSONObject().put("Costume", 8).put("Colour", 0).put("Item", 1));
        GameHost host = GameHost.returning(save.toString());
        GameController game = host.screen().gameContext;
        GameMode[] modes = {GameMode.classic, GameMode.speed, GameMode.zen};
        int[] buttonY = {350, 270, 190};
        for (int i = 0; i < 3; i++) {
            host.tap(160, 120);
            assertEquals(GameState.GAME_SCREEN_MODE, host.state());
            host.tap(160, buttonY[i]);
            assertEquals(GameState.GAME_RUNNING, host.state());
            assertEquals(modes[i], game.mode);
            assertEquals(1, game.levelManager.getLevel());
            assertEquals(3, game.lifeCounter.getLives());
            assertEquals(0, Boards.count(game, Piece::isActive));
            // The costume is back in the wardrobe.
            assertEquals(1, game.inventory.size());
            // A fresh board may hold a group that pops at once, so the score is only known to be low.
            assertTrue(game.matchScorer.getScore() < 1000);
            // Each pop restarts Speed's 8 s, so a fresh board's own pops may put its lock off a little.
            if (modes[i] == GameMode.speed) {
                host.until(() -> Boards.count(game, Piece::isActive) == 1, 900);
            } else if (i > 0) {
                host.frames(900);
                assertEquals(0, Boards.count(game, Piece::isActive));
            }
            host.tap(40, 430);
            assertEquals(GameState.GAME_MAIN_MENU, host.state());
        }
    }
}
