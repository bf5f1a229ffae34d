/*
 * Turns the game's state into JSON and back, for undo, for an encrypted preferences save and for
 * loading a save from the activity's store. Each write goes through toJson into the shared json
 * document, which is kept between calls and edited in place, so sections for other game modes
 * carry over. A document without Meta.version 55 is first replaced by an empty template. Reads go
 * through applyJson, which picks the nested layout (Player, Game.<mode>.Info and Board, top-level
 * Wardrobe) or the older flat layout by that same version. The snapshot field holds the last
 * saved, refreshed, undone or restored string, and writeState takes its Time from it.
 */
package au.com.torromex.chibbleGame.Chibble.ads2;

import android.content.SharedPreferences;
import android.util.Log;

import au.com.torromex.chibbleGame.Chibble.grid.GridSpawner;
import au.com.torromex.chibbleGame.Chibble.util.CryptoHelper;
import au.com.torromex.chibbleGame.Chibble.logic.Cell;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.logic.SlotPosition;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.PreferenceProvider;
import au.com.torromex.chibbleGame.framework.impl.GameActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveManager {

    /**
     * Working document, reused by every write and replaced by every load. writeGame edits its
     * nested objects in place, so keys it does not touch, such as another mode's section, carry
     * over from whatever was loaded or written before.
     */
    private JSONObject json;
    private SharedPreferences prefs;
    private final CryptoHelper codec;
    /**
     * Undo stack: the entries below historyIndex are saved states, with the newest at historyIndex
     * - 1.
     */
    List<String> history = new ArrayList<>();
    private int historyIndex = 0;
    private GameController game;
    /**
     * Set by a failed boolean put and by failed reads. toJson clears it before writing and drops
     * the document if it is set afterwards.
     */
    private Boolean hasError;
    /**
     * Last serialized, undone or restored save string; writeState copies its Meta Time.
     */
    private String snapshot;

    public SaveManager(GameController gameController) {
        game = gameController;
        codec = new CryptoHelper();
        hasError = false;
    }

    String serialize() {
        return toJson(false);
    }

    public void pushSnapshot(){
        // Inserting at historyIndex and then incrementing keeps the newest snapshot at
        // historyIndex - 1, where undo takes it. After an undo, the next snapshot reuses the freed
        // slot.
        history.add(historyIndex++,serialize());
        Log.d("Info","Snapshot \n "+ serialize());
    }

    public void undo(){
        // Empty stack: there is nothing to restore.
        if (historyIndex==0) return;
        snapshot = history.get(historyIndex-1);
        // The entry is removed before loading, so two undos step back two snapshots.
        history.remove(historyIndex-1);
        historyIndex--;
        try {
            // The parsed snapshot becomes the working document through load. A parse failure
            // throws before json is assigned, so the game and json keep their state.
            json = new JSONObject(snapshot);
            load(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With usePrefs true, the current Time is replaced by the stored save's (writeState); with
     * false, it is stamped with now. Returns null, and drops the working document, when a boolean
     * put failed.
     */
    String toJson(boolean usePrefs) {
        // On the first write the empty document has no Meta.version, so writeGame replaces it with
        // the template.
        if (json == null)
            json = new JSONObject();
        hasError = false;

        if (usePrefs) writeState();
        else
            writeGame();

        String json_string = null;

        if (hasError) {
            Log.d("Info", "json error!");
            // With json null, the next toJson starts from a new empty document, which writeGame
            // turns into a template.
            json = null;
        } else {
            json_string = json.toString();
        }

        return json_string;
    }

    /**
     * Skipped while GameConfig.restorePending is still set. Only restoreFromPreferences clears it, so
     * saving happens only after a restore attempt. Version 14 must match the value
     * restoreFromPreferences accepts, or the stored data is wiped on the next start.
     */
    public void saveToPreferences(PreferenceProvider context) {
        if (GameConfig.restorePending) return;
        if (prefs == null) {
            prefs = context.getPreferences();
        }
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("Version", 14);
            // snapshot is updated here too, so writeState later dates the game by this save.
            snapshot = serialize();
            editor.putString("snapshot", codec.encrypt(snapshot));
            // apply writes to disk asynchronously, while the in-memory preferences change at once.
            editor.apply();
        }
    }

    public void refreshSnapshot() {
        // Moves the date writeState reports to now without storing anything, since writeGame
        // stamps the current time.
        snapshot = serialize();
    }

    /**
     * Failures are only logged. Unlike putBoolean, they do not mark the write as failed.
     */
    private void putInt(JSONObject j, String label, int value) {
        try {
            j.put(label, value);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("Info", "error " + label);
        }
    }

    private void putLong(JSONObject j, String label, long value) {
        try {
            j.put(label, value);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("Info", "error " + label);
        }
    }

    /**
     * Returns the existing child object, so changes to it land in the parent directly. A missing
     * child, or one that is not an object (such as the placeholder set below), yields a detached
     * new object that the caller must put back, as writeGame does at its end.
     */
    private JSONObject getOrCreateObject(JSONObject j, String label) {

        JSONObject jo;

        try {
            jo = j.getJSONObject(label);
        } catch (JSONException e) {
            // missing entry: the parent gets an empty placeholder, the caller a fresh object
            jo = new JSONObject();
            try {
                j.put(label, "");
            } catch (JSONException e1) {
                e.printStackTrace();
                Log.d("Info", "retreiveJSONObject error ");
            }
        }

        return jo;
    }


    /**
     * true is stored and false removes the key. A flag cleared since the last write therefore does
     * not survive in the reused document, and getBoolean reads the absent key as false. Does
     * nothing while json is null.
     */
    private void putBoolean(JSONObject j, String label, Boolean value) {
        if (json != null) {
            try {
                if (value == true) {
                    j.put(label, true);
                } else {
                    j.remove(label);
                }
            } catch (JSONException e) {
                hasError = true;
            }
        }
    }

    /**
     * The game as it is now, dated when the local save was last stored rather than now, so a
     * cloud copy is weighed against that save. A game never stored has no date.
     */
     private void writeState() {
        writeGame();
        // writeGame has just put Meta back as an object, so this returns the same object that json
        // holds.
        JSONObject m = getOrCreateObject(json, "Meta");
        // Removed first so that, if the snapshot is missing, unparsable or has no Time, the result
        // carries no Time at all rather than the current one.
        m.remove("Time");
        try {
            putLong(m, "Time", timeOf(new JSONObject(snapshot)).getLong("Time"));
        } catch (JSONException | NullPointerException e) {
        }
    }

    /**
     * The part of a save that holds its Time: Meta, or the top level in the flat layout.
     */
    static JSONObject timeOf(JSONObject save) {
        JSONObject meta = save.optJSONObject("Meta");
        // Example: {"Meta":{"Time":5}} gives the Meta object, while {"Time":5} with no Meta gives
        // the save itself.
        return meta != null && meta.has("Time") ? meta : save;
    }

    /**
     * The part of a save that holds its Score and Level: the Info of the save's own mode, or the
     * top level in the flat layout.
     */
    JSONObject infoOf(JSONObject save) {
        try {
            // Example: game_mode 3 maps to zen, so Score and Level come from Game.Zen.Info. If any
            // step is missing, the whole save is returned, as for the flat layout.
            String modeName = modeName(modeFromId(save.getJSONObject("Player").getInt("game_mode")));
            return save.getJSONObject("Game").getJSONObject(modeName).getJSONObject("Info");
        } catch (JSONException e) {
            return save;
        }
    }

    /**
     * Discards everything in json and starts a nested-layout document marked version 55, the value
     * that applyJson and writeGame test for.
     */
    private void writeTemplate() {
        Log.d("Info", "json template ");

        json = new JSONObject();

        try {
            JSONObject m = getOrCreateObject(json, "Meta");
            m.put("version", 55);
            json.put("Meta", m);
        } catch (JSONException e) {
            Log.d("Info", "error meta ");
            e.printStackTrace();
        }
    }

    /**
     * Writes the current game into json. A document below version 55, including a new empty one,
     * is first replaced by the template. Then only the current mode's Game section is rewritten,
     * and Time is set to now.
     */
    private void writeGame() {
        game.hintFinder.refresh();

        int v = readVersion();

        if (v < 55) writeTemplate();

        // The mode name is the key under Game. Sections for other modes are left as they are.
        String modeName = modeName(game.mode);

        JSONObject m = getOrCreateObject(json, "Meta");
        JSONObject p = getOrCreateObject(json, "Player");
        JSONObject w = getOrCreateObject(json, "Costumes");
        JSONObject g = getOrCreateObject(json, "Game");
        JSONObject t = getOrCreateObject(g, modeName);
        JSONObject b = getOrCreateObject(t, "Board");
        JSONObject i = getOrCreateObject(t, "Info");

        putLong(m, "Time", System.currentTimeMillis());

        putInt(p, "rateUsShade", game.getSavedValue());
        putInt(p, "coin", game.score.getScore());
        putInt(p, "game_mode", currentModeId());
        putLong(p, "Date", game.countdown.getDay());
        putBoolean(p, "FreeSpin", game.score.isCooldownReady());

        writeWardrobe(json);

        putInt(i, "Score", game.matchScorer.getScore());
        putInt(i, "Level", game.levelManager.getLevel());
        putInt(i, "GCpresnt", game.boardController.getCount());
        putInt(i, "Multi_coloured_count", game.stats.getCount());
        putInt(i, "chibbles_popped", game.scoreTracker.score);
        putInt(i, "livesLeft", game.lifeCounter.getLives());
        putInt(i, "coinInLevel", game.score.getPending());

        // Both bounds are inclusive, so the board covers (gridHeight + 1) × (gridWidth + 1) cells;
        // readGame and readLegacy walk the same range.
        for (int row = 0; row <= GameConfig.gridHeight; row++) {
            for (int col = 0; col <= GameConfig.gridWidth; col++) {
                Piece piece = game.board.getPiece(col, row);
                // Stored as the enum ordinal and read back as an index into PieceColor.ALL, so the
                // two orders must agree.
                putInt(b, key("Colour", col, row), piece.pieceType.ordinal());
                writeCostumeItem(b, piece, row, col);
                putBoolean(b, key("Locked", col, row), piece.hasFlag(GridSpawner.BlockFlag.LOCKED));
                putBoolean(b, key("PowerUp", col, row), piece.isPendingBonus());
                putBoolean(b, key("Multi_coloured", col, row), piece.isMultiPending());
                putBoolean(b, key("isGiantChibble", col, row), piece.bonded);
                putBoolean(b, key("GCBL", col, row), piece.hasBond(SlotPosition.posBL));
                putBoolean(b, key("GCBR", col, row), piece.hasBond(SlotPosition.posBR));
                putBoolean(b, key("GCTL", col, row), piece.hasBond(SlotPosition.posTL));
                putBoolean(b, key("GCTR", col, row), piece.hasBond(SlotPosition.posTR));
            }
        }
        // Re-attaches each section. This is needed for any section getOrCreateObject had to create
        // detached, and harmless for the rest.
        try {
            t.put("Board", b);
            t.put("Info", i);
            g.put(modeName, t);
            json.put("Game", g);
            json.put("Player", p);
            json.put("Meta", m);
            json.put("Costumes", w);
        } catch (JSONException e) {
            Log.d("Info", "error save ");
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole inventory as the top-level Wardrobe array, one entry per cell in
     * inventory order, replacing the previous array. readGame reads it from the same place.
     */
    private void writeWardrobe(JSONObject j) {
        try {

            JSONArray jWardrobe = new JSONArray();
            for (Cell c : game.inventory.cells) {
                // A cell's kind, row and column go into Costume, Colour and Item, the order in
                // which readWardrobe passes them back to addNewCell.
                JSONObject jCostume = costumeJson(c.getKind(), c.getRow(), c.getColumn());
                jWardrobe.put(jCostume);
            }

            j.put("Wardrobe", jWardrobe);
        } catch (JSONException e) {
            Log.d("Info", "error in wardrobe ");
        }
    }

    /**
     * Only pieces with a costume get a CostumeItem entry. readCostumeItem treats a missing entry
     * as no costume.
     */
    private void writeCostumeItem(JSONObject j, Piece piece, int row, int column) {

        if (piece.costume != null) {
            JSONObject jCostume = costumeJson(piece.costume.getKind(), piece.costume.getRow(), piece.costume.getColumn());

            if (jCostume != null) {
                try {
                    j.put(key("CostumeItem", column, row), jCostume);
                } catch (JSONException e) {
                    Log.d("Info", "error in costume Item ");
                }
            }
        }
    }

    /**
     * Returns null if any put fails. Callers pass a cell's kind, row and column as costume, colour
     * and item.
     */
    private JSONObject costumeJson(int costume, int colour, int item) {
        JSONObject j = new JSONObject();
        try {
            j.put("Costume", costume);
            j.put("Colour", colour);
            j.put("Item", item);
        } catch (JSONException e) {
            j = null;
        }
        return j;
    }

    /**
     * Ids 1, 2 and 3 match modeFromId. Any other mode is saved as classic.
     */
    private int currentModeId() {
        int game_mode_classic = 1;
        int game_mode_speed = 2;
        int game_mode_zen = 3;

        if (game.mode == GameController.GameMode.classic) return game_mode_classic;
        else if (game.mode == GameController.GameMode.speed) return game_mode_speed;
        else if (game.mode == GameController.GameMode.zen) return game_mode_zen;

        return game_mode_classic;
    }

    /**
     * Any id other than 2 or 3 gives classic, including the 0 that getInt2 returns for a missing
     * game_mode.
     */
    private  GameController.GameMode modeFromId(int mode){
        switch (mode) {

            case 2: return GameController.GameMode.speed;
            case 3: return GameController.GameMode.zen;
            case 1: return GameController.GameMode.classic;
        }
        return GameController.GameMode.classic;
    }

    /**
     * Returns 0 for a missing or non-integer entry and sets hasError, so a missing field loads as
     * 0.
     */
    private int getInt2(JSONObject j, String label) {
        int value = 0;
        try {
            value = j.getInt(label);
        } catch (JSONException e) {
            Log.d("Info", "error loadInt " + label);
            hasError = true;
        }
        return value;
    }

    /**
     * A missing key reads as false, which is how putBoolean stores false.
     */
    private Boolean getBoolean(JSONObject j, String label) {
        Boolean value = false;
        try {
            value = j.getBoolean(label);
        } catch (JSONException | NullPointerException e) {
            hasError = true;
        }
        return value;
    }

     /**
      * The given document becomes the working one, so later writes build on it.
      */
     void load(JSONObject json) {
        this.json = json;
        applyJson();
    }
    private void applyJson() {

        // Meta.version, not the preferences Version, picks the layout.
        int v = readVersion();

        if (v >= 55) readGame();
        else
            readLegacy();
    }

    /**
     * A missing Meta or version gives 1, which selects the flat layout on read and the template on
     * write.
     */
    private int readVersion() {
        int v = 1;
        try {
            JSONObject m = json.getJSONObject("Meta");
            v = m.getInt("version");
        } catch (JSONException e) {
        }
        return v;
    }

    private void readGame() {
        // Player is read first because game_mode decides which Game section holds Info and Board.
        JSONObject p = getOrCreateObject(json, "Player");

        game.mode = modeFromId(getInt2(p, "game_mode"));

        String modeName = modeName(game.mode);

        JSONObject g;
        JSONArray w;
        JSONObject i;
        JSONObject t;
        JSONObject b;
        // If any required section is missing, the method returns having changed only the mode.
        try {
            g = json.getJSONObject("Game");
            w = json.getJSONArray("Wardrobe");
            t = g.getJSONObject(modeName);
            i = t.getJSONObject("Info");
            b = t.getJSONObject("Board");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("Info", "error in loading json file");
            return;
        }

        game.score.setScore(getInt2(p, "coin"));
        game.setSavedValue(getInt2(p, "rateUsShade"));
        game.score.setPending(getInt2(i, "coinInLevel"));

        game.matchScorer.setScore(getInt2(i, "Score"));
        game.levelManager.setLevel(getInt2(i, "Level"));

        game.scoreTracker.score = getInt2(i, "chibbles_popped");
        game.stats.setCount(getInt2(i, "Multi_coloured_count"));
        game.boardController.setCount(getInt2(i, "GCpresnt"));
        game.lifeCounter.setLives(getInt2(i, "livesLeft"));
        game.countdown.setDay(getInt2(p, "Date"));

        // Only true acts. A missing or false flag leaves the cooldown as it is.
        if (getBoolean(p, "FreeSpin")) {
            game.score.resetCooldown();
        }

        readWardrobe(w);

        for (int row = 0; row <= GameConfig.gridHeight; row++) {
            for (int col = 0; col <= GameConfig.gridWidth; col++) {
                Piece piece = game.board.getPiece(col, row);
                piece.pieceType = PieceColor.ALL.get(getInt2(b, key("Colour", col, row)));
                piece.setLockFlag(getBoolean(b, key("Locked", col, row)) ? GridSpawner.BlockFlag.LOCKED : GridSpawner.BlockFlag.FREE);
                piece.setPendingBonus(getBoolean(b, key("PowerUp", col, row)));
                piece.setMultiPending(getBoolean(b, key("Multi_coloured", col, row)));
                piece.bonded = getBoolean(b, key("isGiantChibble", col, row));

                if (getBoolean(b, key("GCBL", col, row))) piece.setBond(SlotPosition.posBL);
                if (getBoolean(b, key("GCBR", col, row))) piece.setBond(SlotPosition.posBR);
                if (getBoolean(b, key("GCTL", col, row))) piece.setBond(SlotPosition.posTL);
                if (getBoolean(b, key("GCTR", col, row))) piece.setBond(SlotPosition.posTR);

                readCostumeItem(piece, b, row, col);
            }
        }
    }

    /**
     * The returned names are the keys under Game that writeGame creates and that readGame and
     * infoOf look up.
     */
    private String modeName(GameController.GameMode mode) {
        String modeName;
        switch (mode) {
            case zen: modeName = "Zen"; break;
            case classic: modeName = "Classic"; break;
            case speed: modeName = "Speed"; break;
            default: modeName = "Speed";
        }
        return modeName;
    }

    /**
     * Flat layout: every field and cell key sits at the top level, with no Player, Wardrobe,
     * costumes, Date or FreeSpin. json stays flat, so the next writeGame finds version 1 and
     * rewrites it as a nested template.
     */
    private void readLegacy() {
        game.matchScorer.setScore(getInt2(json, "Score"));
        game.mode = modeFromId(getInt2(json, "game_mode"));
        game.levelManager.setLevel(getInt2(json, "Level"));
        game.scoreTracker.score = getInt2(json, "chibbles_popped");
        game.stats.setCount(getInt2(json, "Multi_coloured_count"));
        game.boardController.setCount(getInt2(json, "GCpresnt"));
        game.lifeCounter.setLives(getInt2(json, "livesLeft"));
        game.score.setScore(getInt2(json, "coin"));
        game.score.setPending(getInt2(json, "coinInLevel"));
        game.setSavedValue(getInt2(json, "rateUsShade"));

        for (int row = 0; row <= GameConfig.gridHeight; row++) {
            for (int col = 0; col <= GameConfig.gridWidth; col++) {
                Piece piece = game.board.getPiece(col, row);
                piece.pieceType = PieceColor.ALL.get(getInt2(json, key("Colour", col, row)));
                piece.setLockFlag(getBoolean(json, key("Locked", col, row)) ? GridSpawner.BlockFlag.LOCKED : GridSpawner.BlockFlag.FREE);
                piece.setPendingBonus(getBoolean(json, key("PowerUp", col, row)));
                piece.setMultiPending(getBoolean(json, key("Multi_coloured", col, row)));
                piece.bonded = getBoolean(json, key("isGiantChibble", col, row));

                if (getBoolean(json, key("GCBL", col, row))) piece.setBond(SlotPosition.posBL);
                if (getBoolean(json, key("GCBR", col, row))) piece.setBond(SlotPosition.posBR);
                if (getBoolean(json, key("GCTL", col, row))) piece.setBond(SlotPosition.posTL);
                if (getBoolean(json, key("GCTR", col, row))) piece.setBond(SlotPosition.posTR);
            }
        }
    }

    /**
     * Example: key("Colour", 2, 7) gives "Colour_2_7", with the column before the row.
     */
    private String key(String s, int col, int row) {
        return s + "_" + col + "_" + row;
    }

    public void loadFromStore(Context2 context, String key) {
        // The context must be a GameActivity. The string stored under key is parsed and applied in
        // place of the current game.
        String savedGame = ((GameActivity) context).getSaveStore().read(key);

        try {
            // On a parse failure, json and the game keep their previous state.
            json = new JSONObject(savedGame);
            applyJson();
        } catch (JSONException e) {
            Log.d("Info", "Error in JSON ");
        }
    }

    /**
     * restorePending is cleared first, so this runs at most once.
     * With no preferences, cheatsOn is set. A stored version other than 14 clears every stored
     * preference.
     */
    public void restoreFromPreferences(PreferenceProvider context) {
        if (!GameConfig.restorePending)
            return;

        GameConfig.restorePending = false;

        prefs = context.getPreferences();


        if(prefs == null){
            GameConfig.cheatsOn = true;
            return;
        }


        int savedVersion = prefs.getInt("Version", 0);
        if (savedVersion != 14) {
            // stored data of another version is cleared
            prefs.edit().clear().apply();
            return;
        }

        snapshot = "";

        if (snapshot.length() <= 0) {
            String encodedNew = prefs.getString("snapshot", "");
            // The decrypted string is kept in snapshot, so writeState dates the game by this
            // restored save until the next one is stored.
            snapshot = codec.decrypt(encodedNew);
        }
        try {
            json = new JSONObject(snapshot);
            applyJson();
        } catch (JSONException e) {
            Log.d("Info", "Error in JSON");
        }
    }

    /**
     * If any part of the entry is missing, the piece is left with no costume.
     */
    private void readCostumeItem(Piece piece, JSONObject b, int row, int col) {
        try {
            JSONObject jCostume = b.getJSONObject(key("CostumeItem", col, row));
            int costume = jCostume.getInt("Costume");
            int colour = jCostume.getInt("Colour");
            int item = jCostume.getInt("Item");
            piece.costume = new Cell(costume, colour, item);
        } catch (JSONException e) {
            piece.costume = null;
        }
    }

    /**
     * Empties the inventory, then adds each entry in array order. An entry missing a field is
     * skipped, and the rest still load.
     */
    private void readWardrobe(JSONArray w) {
        game.inventory.clear();
        for (int i = 0; i < w.length(); i++) {
            try {
                JSONObject jCostume = w.getJSONObject(i);
                int costume = jCostume.getInt("Costume");
                int colour = jCostume.getInt("Colour");
                int item = jCostume.getInt("Item");
                game.inventory.addNewCell(costume, colour, item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
