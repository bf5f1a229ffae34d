package au.com.torromex.chibbleGame.Chibble.ads2;

import android.content.Context;

import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.main.ChibbleGame;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Plays a saved game as a returning player does: the game starts, the save (the game's own JSON
 * format) is loaded into it at the home screen, and Continue is tapped. The board's UI points are
 * x(column), y(row).
 */
abstract class ContinuedGame {
    static int started;
    GameHost host;
    GameController game;

    /**
     * Each test restarts the host's clock, while ButtonBase keeps its last press in a static: the
     * clock moves on an hour per earlier test. Waiting for the whole load (proMode, set last, left
     * set by an earlier test) keeps the loader's thread out of the next test. The player has turned
     * the music off, as the host's looping music player slows each frame more than the last.
     */
    void boot() {
        ShadowSystemClock.advanceBy(Duration.ofHours(started++));
        GameConfig.proMode = false;
        RuntimeEnvironment.getApplication().getSharedPreferences(ChibbleGame.class.getName(), Context.MODE_PRIVATE)
                .edit().putInt("Version", 14).putBoolean("Music_enabled", false).commit();
        host = new GameHost();
        host.until(() -> GameConfig.proMode && host.state() == GameState.GAME_MAIN_MENU, 20000);
        game = host.screen().gameContext;
    }

    void continueGame(JSONObject save) {
        boot();
        game.effects.load(save);
        host.tap(160, 60);
    }

    /** The same with one of the debug boards, loaded as the test shade loads them. */
    void continueGame(String debugBoard) {
        boot();
        game.effects.loadFromStore(host.activity, "loadFiles/" + debugBoard);
        host.tap(160, 60);
    }

    /**
     * A Classic save at the start of a level, the board as six rows of colour letters (R B G O W Y
     * S P), top row first; a lower-case letter is a locked chibble.
     */
    static JSONObject save(int level, String rows) throws JSONException {
        JSONObject board = new JSONObject();
        String cells = rows.replace("/", "");
        for (int i = 0; i < 36; i++) {
            String at = "_" + i % 6 + "_" + (5 - i / 6);
            board.put("Colour" + at, "RBGOWYSP".indexOf(Character.toUpperCase(cells.charAt(i))));
            board.put("Locked" + at, Character.isLowerCase(cells.charAt(i)));
        }
        JSONObject info = new JSONObject().put("Score", 1000).put("Level", level).put("GCpresnt", 0)
                .put("Multi_coloured_count", 0).put("chibbles_popped", 150 * (level - 1)).put("livesLeft", 3).put("coinInLevel", 0);
        return new JSONObject().put("Meta", new JSONObject().put("version", 55))
                .put("Player", new JSONObject().put("coin", 100).put("game_mode", 1).put("rateUsShade", 0).put("Date", 1))
                .put("Wardrobe", new JSONArray())
                .put("Game", new JSONObject().put("Classic", new JSONObject().put("Info", info).put("Board", board)));
    }

    static float x(int column) {
        return (column + 0.6f) * 320 / 6.2f;
    }

    static float y(int row) {
        return (row + 1.5f) * 480 / 9f;
    }
}
