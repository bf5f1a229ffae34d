package au.com.torromex.chibbleGame.Chibble.main;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the game in its host until the home screen shows, printing the game's log and
 * the states it passes through. Run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        GameHost host = new GameHost();
        GameScreen.GameState[] shown = {null};
        while (shown[0] != GameScreen.GameState.GAME_MAIN_MENU) {
            host.until(() -> host.state() != shown[0], 20000);
            shown[0] = host.state();
            System.out.println("Game state: " + shown[0]);
        }
        System.out.println("Assets loaded: " + AssetLoader.loaded + ", costumes: " + GameConfig.costumesLoaded);
        host.frames(60);
        System.out.println("The home screen shows; the start ends.");
    }
}
