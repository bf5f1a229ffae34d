package au.com.torromex.chibbleGame.Chibble.menus;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

import java.time.Duration;

import org.robolectric.shadows.ShadowSystemClock;

/** Starts the game for a test and waits for the home screen and the end of the whole asset load. */
final class Hosts {
    private static int started;

    private Hosts() {
    }

    /**
     * Each test of a class restarts the host's clock, while ButtonBase keeps the time of the last
     * press in a static: the clock is first moved on an hour per earlier test, past any press of
     * theirs. The load sets proMode last; it is cleared first, since an earlier test left it set.
     * Waiting for it keeps the loader's thread from running on into the next test.
     */
    static GameHost loaded() {
        ShadowSystemClock.advanceBy(Duration.ofHours(started++));
        GameConfig.proMode = false;
        GameHost host = new GameHost();
        host.until(() -> GameConfig.proMode && host.state() == GameScreen.GameState.GAME_MAIN_MENU, 20000);
        return host;
    }
}
