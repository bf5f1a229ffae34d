package au.com.torromex.chibbleGame.Chibble.menus;

import static org.junit.Assert.assertEquals;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 28: the credits, opened from settings; each character of their lines is a sprite of the font. */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest {
    @Test
    public void creditsShowTheirLinesAndATapReturns() {
        GameHost host = GameHost.atHome();
        Drawn drawn = new Drawn(host);
        host.tap(40, 120);
        host.tap(60, 250);
        assertEquals(GameState.GAME_SCREEN_CREDIT, host.state());
        String[] lines = AssetLoader.creditLines.clone();
        int characters = 0;
        for (int line = 1; line <= 18; line++) {
            characters += lines[line].length();
        }
        Arrays.fill(AssetLoader.creditLines, 1, 19, "");
        int blank = drawn.frame().sprites();
        System.arraycopy(lines, 0, AssetLoader.creditLines, 0, lines.length);
        assertEquals(characters, drawn.frame().sprites() - blank);
        // The tap lies over the settings' music slider, which it leaves as it is.
        float music = GameConfig.effectsVolume;
        host.tap(200, 300);
        assertEquals(GameState.GAME_SETTINGS, host.state());
        assertEquals(music, GameConfig.effectsVolume, 0f);
    }
}
