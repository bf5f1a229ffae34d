/*
 * Pauses, resumes and restarts the app and compares settings and game state before and after, then
 * checks that a new GL surface gets its textures uploaded again.
 */
package au.com.torromex.chibbleGame.Chibble.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.framework.impl.NoGpuGL10;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 35: the app paused and resumed, and started again after the process ended. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    /** The colour of each chibble, then the coins and the level. */
    private static List<Object> game(GameController game) {
        List<Object> state = new ArrayList<>();
        // Both bounds are inclusive, so a grid of width 8 and height 10 gives 9 × 11 = 99 colours
        // before the coins and the level.
        for (int x = 0; x <= GameConfig.gridWidth; x++) {
            for (int y = 0; y <= GameConfig.gridHeight; y++) {
                state.add(game.board.getPiece(x, y).pieceType);
            }
        }
        state.add(game.score.getScore());
        state.add(game.levelManager.getLevel());
        return state;
    }

    @Test
    public void pauseStoresAndResumeRestoresSettingsAndTheGame() {
        GameHost host = GameHost.atHome();
        host.tap(160, 60);
        host.frames(30);
        List<Object> played = game(host.screen().gameContext);
        GameConfig.effectsVolume = 0.3f;
        host.controller.pause();
        assertFalse(AssetLoader.musicTrack.isPlaying());
        SharedPreferences stored = host.activity.getPreferenceProvider().getPreferences();
        // The volume is stored as a percentage, so 0.3 becomes 30; the -1 defaults make a missing
        // key fail.
        assertEquals(30, stored.getInt("Effects_Vol", -1));
        assertEquals(14, stored.getInt("Version", -1));
        // Changing the volume before resume proves that the 0.3 read back comes from storage.
        GameConfig.effectsVolume = 1f;
        host.controller.resume();
        assertEquals(0.3f, GameConfig.effectsVolume, 0.001f);
        assertTrue(AssetLoader.musicTrack.isPlaying());
        // After pause, stop and destroy, a new host must rebuild the same volume, colours, coins
        // and level.
        host.controller.pause().stop().destroy();
        GameHost restarted = GameHost.atHome();
        assertEquals(0.3f, GameConfig.effectsVolume, 0.001f);
        assertEquals(played, game(restarted.screen().gameContext));
    }

    /** A surface made again after a lost GL context gets the four textures uploaded into it. */
    @Test
    public void aNewSurfaceGetsTheTexturesAgain() {
        GameHost host = GameHost.atHome();
        int[] uploaded = {0};
        host.activity.onSurfaceCreated(new NoGpuGL10() {
            @Override
            public void glGenTextures(int n, int[] textures, int offset) {
                // The count adds n per call, so four single calls or one call of four both give 4.
                uploaded[0] += n;
                super.glGenTextures(n, textures, offset);
            }
        }, null);
        assertEquals(4, uploaded[0]);
    }
}
