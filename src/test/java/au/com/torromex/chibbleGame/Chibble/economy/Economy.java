package au.com.torromex.chibbleGame.Chibble.economy;

import android.content.Context;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.main.ChibbleGame;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.Chibble.util.CryptoHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** Starts the game for the coin, spin, wardrobe, shop and ad tests. */
final class Economy {
    private static int started;

    private Economy() {
    }

    /**
     * Starts the game and waits for the home screen with every asset loaded. The settings are saved
     * first, as a returning player's, with music off: over a long run the host's looping music
     * player queues ever more messages. board names a debug board of loadFiles (the game's save
     * format), changed by the pairs in edits (a text, its replacement), saved as the player's game;
     * with null there is none. Each test restarts the host's clock while ButtonBase keeps its last
     * press in a static, so the clock first moves on an hour per earlier test; the load sets
     * proMode last, and an earlier test left it set.
     */
    static GameHost start(String board, String... edits) throws IOException {
        ShadowSystemClock.advanceBy(Duration.ofHours(started++));
        GameConfig.proMode = false;
        Context app = RuntimeEnvironment.getApplication();
        String save = "";
        if (board != null) {
            try (InputStream in = app.getAssets().open("loadFiles/" + board)) {
                save = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            for (int i = 0; i < edits.length; i += 2) {
                if (!save.contains(edits[i])) {
                    throw new AssertionError(board + " has no " + edits[i]);
                }
                save = save.replace(edits[i], edits[i + 1]);
            }
            save = new CryptoHelper().encrypt(save);
        }
        app.getSharedPreferences(ChibbleGame.class.getName(), Context.MODE_PRIVATE).edit().putInt("Version", 14)
                .putBoolean("Music_enabled", false).putString("snapshot", save).commit();
        GameHost host = new GameHost();
        host.until(() -> GameConfig.proMode && host.state() == GameScreen.GameState.GAME_MAIN_MENU, 20000);
        return host;
    }

    /** The shades (help, shop, wardrobe, end of game...) over the board. */
    static ScreenManager shades(GameHost host) {
        return host.screen().world.stateManager;
    }

    /** Runs frames until the shade of the type is the current one, in the state. */
    static void untilShade(GameHost host, HelpType type, ScreenState state, int maxFrames) {
        host.until(() -> shades(host).isScreenOpen(type) && shades(host).isInState(state), maxFrames);
    }

    /** From the home screen: Settings, then its second page. */
    static void settingsPageTwo(GameHost host) {
        host.tap(40, 120);
        host.tap(260, 50);
    }
}
