package au.com.torromex.chibbleGame.Chibble.economy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.logic.Cell;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.play.Boards;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 19, the wardrobe. The saved game (loadFiles/endLevel.json, just into level 2) holds the
 * costumes; costume i is of kind i % 9, colour i % 8.
 */
@RunWith(RobolectricTestRunner.class)
public class WardrobeTest {

    private static String[] save(int costumes, String... edits) {
        StringBuilder wardrobe = new StringBuilder("\"Wardrobe\":[");
        for (int i = 0; i < costumes; i++) {
            wardrobe.append(i == 0 ? "" : ",").append("{\"Costume\":").append(i % 9).append(",\"Colour\":")
                    .append(i % 8).append(",\"Item\":1}");
        }
        String[] all = {"\"Wardrobe\":[", wardrobe.toString(), "\"chibbles_popped\":299", "\"chibbles_popped\":150"};
        String[] joined = new String[all.length + edits.length];
        System.arraycopy(all, 0, joined, 0, all.length);
        System.arraycopy(edits, 0, joined, all.length, edits.length);
        return joined;
    }

    /** A returning player with that many costumes, the wardrobe shade raised from settings. */
    private static GameHost wardrobe(int costumes) throws IOException {
        GameHost host = GameHost.returning(Boards.loadFile("endLevel.json", save(costumes)));
        host.settingsPageTwo();
        host.tap(260, 150);
        host.untilShade(HelpType.WARDROBE, ScreenState.fullShade, 200);
        return host;
    }

    /**
     * Settings' Wardrobe raises the shade: 21 costumes make two pages. The first slot of the
     * second page sells costume 20 (kind 2: 3000 coins); its page emptied, the view steps back with
     * the last slot selected, which sells costume 19 (kind 1: 9000).
     */
    @Test
    public void job19_browseSelectAndSell() throws IOException {
        GameHost host = wardrobe(21);
        GameController game = host.screen().gameContext;
        int coins = game.score.getScore();

        host.tap(240, 40);
        host.tap(64, 278);
        host.tap(160, 40);
        assertEquals(20, game.inventory.size());
        assertEquals(coins + 3000, game.score.getScore());
        host.tap(160, 40);
        assertEquals(19, game.inventory.size());
        assertEquals(coins + 12000, game.score.getScore());
    }

    /**
     * With one page, the first tap on a slot selects its costume and sells nothing, slot 4 (under
     * the hidden arrow) too; Sell then sells that one.
     */
    @Test
    public void job19_aTapOnASlotOnlySelects() throws IOException {
        GameHost host = wardrobe(5);
        GameController game = host.screen().gameContext;
        host.tap(160, 278);
        assertEquals(5, game.inventory.size());
        host.tap(256, 278);
        int coins = game.score.getScore() + game.inventory.getScore(4);
        host.tap(160, 40);
        assertEquals(4, game.inventory.size());
        assertEquals(coins, game.score.getScore());
    }

    /**
     * Chibbles that drop in from above take a costume of their kind from the wardrobe. Here the
     * saved board has a line of three reds, which pops as play resumes.
     */
    @Test
    public void job19_costumesWornOnTheBoard() throws IOException {
        GameHost host = GameHost.returning(Boards.loadFile("endLevel.json", save(9,
                "\"Colour_0_0\":4,\"Colour_1_0\":2,\"Colour_2_0\":5",
                "\"Colour_0_0\":0,\"Colour_1_0\":0,\"Colour_2_0\":0")));
        GameController game = host.screen().gameContext;
        host.tap(160, 60);
        int worn = 0;
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 6; y++) {
                Cell costume = game.board.getCell(x, y).costume;
                if (costume != null) {
                    worn++;
                    assertEquals(game.board.getCell(x, y).pieceType.ordinal(), costume.getKind());
                }
            }
        }
        assertTrue(worn > 0);
        assertEquals(9, game.inventory.size() + worn);
    }
}
