/*
 * Holds game-wide settings and flags as mutable static fields that any class reads and writes
 * directly, with no per-instance state. Besides the fields, it keeps a private five-entry
 * high-score table that addHighScore updates in place. It also checks grid coordinates against the
 * inclusive bounds 0..gridWidth and 0..gridHeight, and formats timestamps for display. Nothing
 * here is synchronized, so the last writer of a field wins.
 */
package au.com.torromex.chibbleGame.Chibble.ads2;

import java.io.Serializable;
import java.text.DateFormat;

// Central hub for all game variables

public class GameConfig implements Serializable {

    public static boolean effectsEnabled = true;
    static int levelCap = 5;
    public static boolean vibrateEnabled = true;
    public static float hudScale = 0.5f;
    public static float tileSpacing = 0.6f;
    public static float swipeSpeed = 1.5f;

    public static float gravity = 6.2f;
    public static float maxFallSpeed = 9.0f;

    public static float dropDelay = 7f;
    public static float animStep = .1f;
    public static float comboBonusDelay = 25f;

    public final static int[] scoreThresholds = {5000, 16500, 35000, 120000};
    public static float gravityOffset = -6;
    public static int hintCount = 0;
    public static int levelIndex = 0;

    public static int roundTime = 900;
    public static float tileBounce = .35f;
    public static float swapDelay = .4f;
    public static int minMatchSize = 3;
    public static float shakeAmount = .15f;
    public static float shakeDuration = 10f;
    public static float flashAlpha = .2f;
    public static boolean freePlay = false;
    /**
     * True lets new pieces take any colour (PieceColor.randomAny); false keeps the basic colours.
     */
    public static boolean hardMode = false;
    public static boolean symbolsOn = false;

    public static float startSpeed = 2f;
    public static float maxSpeed = 4f;
    public static float spawnInterval = 5f;
    public static float bounceFactor = 2.1f;

    public static float buttonTextSize = 0.7f;
    public static float musicVolume = 0.20f;
    public static boolean hintsEnabled = false;
    public static boolean ratingPrompted = false;
    public static boolean adsEnabled = false;
    public static boolean costumesLoaded = false;

    /**
     * gridWidth and gridHeight act as the highest column and row index, not as counts:
     * isValidColumn, isValidRow and MatchScorer's loops all accept the value itself, so 5 gives
     * six columns, 0..5.
     */
    public static int tileSize = 32;
    public static int gridWidth = 5;
    public static int gridHeight = 5;
    /**
     * Evaluated once when the class loads, from the initial sizes: (5 + 1) * (5 + 1) = 36. Being
     * final, it does not follow later changes to gridWidth or gridHeight.
     */
    public final static int gridSize = (GameConfig.gridWidth + 1) * (GameConfig.gridHeight + 1);
    public static boolean tilesAnimated = false;

    public static boolean newBest = false;
    public static int REQUEST_SIGN_IN = 9001;
    public static boolean musicMuted = false;
    public static boolean sfxMuted = false;

    static boolean cheatsOn = false;
    static int maxTiles = 32;

    public static float helpShadeInset = 1.7f;
    public static float helpYBar = 2.05f;
    public static float touchBar = 2.6f;
    public static float mapPadding = 2.05f;

    public static String loadStatus = "";

    public static boolean debugBuild = true;
    public static boolean scrollLock = true;
    public static boolean loading = false;
    public static boolean musicEnabled = true;
    public static boolean showHints = true;
    static int adInterval = 2;
    static int speedAdInterval = 6;
    public static boolean shuffling = false;
    public static boolean levelComplete = false;

    public static boolean tutorialShown = false;
    public static float effectsVolume = 1f;
    public static boolean settingsOpen = false;
    public static boolean restorePending = true;
    public static boolean animationsOn = true;


    public static float baseSpeed = 1.0f;
    public static float baseScale = 1.0f;
    public static float jumpHeight = 1.7f;
    /**
     * x partner of jumpHeight: centres the 3x3 help demo on the shade (160 / 52 - 1).
     */
    public static float effectsOffsetX = 2.05f;
    public static float maxDelay = 10.0f;

    public static boolean autoSave = true;

    public static boolean isNewGame = false;
    public static boolean isOver = false;
    public static boolean menuVisible = true;
    public static boolean resumeFromMenu = false;
    public static boolean pauseOnFocus = false;
    public static boolean wasMuted = false;
    public static int animTicks = 0;
    public static int animFrame = 0;

    public static boolean tilesRotate = false;
    public static boolean pendingSave= false;
    public static boolean wonLevel= false;
    public static boolean hasSaved= false;
    public static boolean showCoordinates = false;
    public static boolean animationsEnabled = false;

    public static boolean paused = false;
    public static boolean gameOver = false;
    public static boolean debugMode = false;
    public static boolean showFps = false;

    public static String snapshotPath = "loadFiles/snapshot1.json";

    public static String versionName = "1.6";


    /**
     * Always holds exactly five entries; addHighScore inserts into it and drops whatever is pushed
     * off the end.
     */
    private static int[] highScores = {20, 30, 40, 50, 60};

    public static void resetDefaults() {
    }


    /**
     * Walks the table from index 0 and inserts score before the first entry smaller than it, then
     * stops. System.arraycopy handles the overlapping source and target, moving entries i..3 to
     * i+1..4, so the old last entry is discarded. A score not greater than any entry leaves the
     * table unchanged.
     */
    public static void addHighScore(int score) {
        for (int i = 0; i < 5; i++) {
            if (highScores[i] < score) {
                System.arraycopy(highScores, i, highScores, i + 1, 4 - i);
                // shift every item to the right
                highScores[i] = score;
                break;
            }
        }
    }

    private static int getGridHeight() {
        return gridHeight;
    }

    private static int getGridWidth() {
        return gridWidth;
    }

    public static boolean isValidColumn(int x) {
        return isInRange(x, 0, getGridWidth());
    }

    public static boolean isValidRow(int y) {
        return isInRange(y, 0, getGridHeight());
    }

    /**
     * Both ends are inclusive, so isInRange(5, 0, 5) is true and isInRange(6, 0, 5) is false.
     */
    private static boolean isInRange(int value, int min, int max) {
        return (min <= value && value <= max);
    }



    /**
     * DateFormat.format accepts the boxed long as milliseconds since the epoch and renders it in
     * the default locale's date and time style; a new formatter is built on every call.
     */
    static String formatDate(long timestamp) {
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        return dateFormat.format(timestamp);
    }



}
