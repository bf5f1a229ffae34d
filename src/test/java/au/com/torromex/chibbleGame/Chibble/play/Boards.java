package au.com.torromex.chibbleGame.Chibble.play;

import au.com.torromex.chibbleGame.Chibble.grid.GridSpawner;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Boards and saved games for the tests, in the game's own save format (SaveManager's JSON). Boards
 * are written as six rows of six colour letters, top row first, joined by "/": R B G O W Y S P and
 * M for multi-coloured (PieceColor's order); a lower-case letter is a locked chibble.
 */
public final class Boards {
    static final String COLOURS = "RBGOWYSPM";
    static final String[] MODES = {null, "Classic", "Speed", "Zen"};

    /**
     * A save of the mode (1 Classic, 2 Speed, 3 Zen) at the start of a level (chibbles popped at its
     * start), 2 lives and 5 coins earned in the level; coins above 0 skip the first-game help.
     */
    public static JSONObject save(int mode, int coins, int level, int score, String rows) throws JSONException {
        JSONObject board = new JSONObject();
        String[] row = rows.split("/");
        for (int y = 0; y < 6; y++) {
            for (int x = 0; x < 6; x++) {
                char c = row[5 - y].charAt(x);
                board.put("Colour_" + x + "_" + y, COLOURS.indexOf(Character.toUpperCase(c)));
                board.put("Locked_" + x + "_" + y, Character.isLowerCase(c));
            }
        }
        JSONObject info = new JSONObject().put("Score", score).put("Level", level).put("GCpresnt", 0)
                .put("Multi_coloured_count", 0).put("chibbles_popped", (mode == 2 ? 50 : 150) * (level - 1)).put("livesLeft", 2).put("coinInLevel", 5);
        return new JSONObject().put("Meta", new JSONObject().put("version", 55))
                .put("Player", new JSONObject().put("coin", coins).put("game_mode", mode).put("rateUsShade", 0).put("Date", 1))
                .put("Wardrobe", new JSONArray())
                .put("Game", new JSONObject().put(MODES[mode], new JSONObject().put("Info", info).put("Board", board)));
    }

    /** The text of a debug board of loadFiles (a save), changed by the pairs in edits (a text, its replacement). */
    public static String loadFile(String name, String... edits) throws IOException {
        String save;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("loadFiles/" + name)) {
            save = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (int i = 0; i < edits.length; i += 2) {
            if (!save.contains(edits[i])) {
                throw new AssertionError(name + " has no " + edits[i]);
            }
            save = save.replace(edits[i], edits[i + 1]);
        }
        return save;
    }

    /** The board in the same notation. */
    public static String rows(GameController game) {
        StringBuilder rows = new StringBuilder();
        for (int y = 5; y >= 0; y--) {
            for (int x = 0; x < 6; x++) {
                Piece piece = game.board.getCell(x, y);
                char c = COLOURS.charAt(piece.pieceType.ordinal());
                rows.append(piece.hasFlag(GridSpawner.BlockFlag.LOCKED) ? Character.toLowerCase(c) : c);
            }
            rows.append(y > 0 ? "/" : "");
        }
        return rows.toString();
    }

    /** How many chibbles of the board are such. */
    public static int count(GameController game, Predicate<Piece> which) {
        int count = 0;
        for (int i = 0; i < 36; i++) {
            count += which.test(game.board.getCell(i % 6, i / 6)) ? 1 : 0;
        }
        return count;
    }

    /** UI x of a board column, and UI y of a board row: world = grid + (0.6, 1.5) in the 6.2 x 9 board camera. */
    public static float x(float column) {
        return (column + 0.6f) * 320 / 6.2f;
    }

    public static float y(float row) {
        return (row + 1.5f) * 480 / 9f;
    }
}
