/*
 * Exercises the settings screen: drags on the two volume sliders set GameConfig values, music
 * playback and the drawn marker positions, and the page buttons wrap between the two pages. A
 * pause then writes the values to SharedPreferences under the game's keys. Other cases cover
 * clamping below the track's start, a music slider that ignores drags while no track is loaded,
 * and stored volumes outside 0 to 100 being replaced by defaults. GameConfig fields are static and
 * outlive each test, so the @After method puts back the starting values.
 */
package au.com.torromex.chibbleGame.Chibble.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;
import au.com.torromex.chibbleGame.framework.Music;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 23: the settings screen, its two pages and the two volume sliders. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @After
    public void restoreVolumes() {
        GameConfig.effectsVolume = 1f;
        GameConfig.musicVolume = 0.2f;
        GameConfig.effectsEnabled = true;
        GameConfig.musicEnabled = true;
    }

    @Test
    public void pagesWrapAndSlidersSetAndStoreTheVolumes() {
        GameHost host = GameHost.atHome();
        Drawn drawn = new Drawn(host);
        host.tap(40, 120);
        assertEquals(GameState.GAME_SETTINGS, host.state());
        // The markers drawn at x 180 for 0.5 here and at x 252 for 1 in the last test give 144 px
        // per unit, so 0 lies at x 108; the drag to 60 in the next test is therefore clamped.
        host.drag(100, 320, 180, 320, 4);
        assertEquals(0.5f, GameConfig.effectsVolume, 0.005f);
        assertTrue(GameConfig.effectsEnabled);
        // Dragging music to x 95 gives 0, which also disables music and stops the track from
        // playing.
        host.drag(200, 390, 95, 390, 4);
        assertEquals(0f, GameConfig.musicVolume, 0f);
        assertFalse(GameConfig.musicEnabled);
        assertFalse(AssetLoader.musicTrack.isPlaying());
        // frame() draws a new frame and returns the same recorder, so drew looks at that frame.
        assertTrue(drawn.frame().drew(AssetLoader.sliderMarker, 180, 331));
        // No new frame is drawn here, so the credits button is looked for in the same frame, on
        // page 1.
        assertTrue(drawn.drew(AssetLoader.creditBtn, 60, 250));
        // (260, 50) moves one page on: page 2 shows rate-us, and a second tap wraps back to page
        // 1; (60, 50) steps back, wrapping from 1 to 2.
        host.tap(260, 50);
        assertTrue(drawn.frame().drew(AssetLoader.rateUsBtn, 160, 250));
        host.tap(260, 50);
        assertTrue(drawn.frame().drew(AssetLoader.creditBtn, 60, 250));
        host.tap(60, 50);
        assertTrue(drawn.frame().drew(AssetLoader.rateUsBtn, 160, 250));
        // (160, 50) leaves settings for the main menu.
        host.tap(160, 50);
        assertEquals(GameState.GAME_MAIN_MENU, host.state());
        // The preferences are read only after the pause; volumes are stored as whole percentages,
        // so 0.5 is kept as 50.
        host.controller.pause();
        SharedPreferences stored = host.activity.getPreferenceProvider().getPreferences();
        assertEquals(50, stored.getInt("Effects_Vol", -1));
        assertEquals(0, stored.getInt("Volume_music", -1));
        assertTrue(stored.getBoolean("Effects_enabled", false));
        assertFalse(stored.getBoolean("Music_enabled", true));
    }

    /** Left of the track's start the effects slider gives 0, not less; the music slider waits for the music. */
    @Test
    public void slidersClampAndMusicSliderWaitsForTheMusic() {
        GameHost host = GameHost.atHome();
        host.tap(40, 120);
        host.drag(200, 320, 60, 320, 2);
        assertEquals(0f, GameConfig.effectsVolume, 0f);
        assertFalse(GameConfig.effectsEnabled);
        Music music = AssetLoader.musicTrack;
        // The track is put back before asserting, so a failing check does not leave it null for
        // later tests; the unchanged 0.2 shows the drag was ignored.
        AssetLoader.musicTrack = null;
        host.drag(200, 390, 150, 390, 2);
        AssetLoader.musicTrack = music;
        assertEquals(0.2f, GameConfig.musicVolume, 0f);
    }

    /** A stored volume outside 0 to 100 % is not used: effects fall back to 1 and music to 0.2. */
    @Test
    public void storedVolumesOutOfRangeFallBack() {
        // A first host writes the out-of-range values, with a Version entry, straight into
        // preferences; the second host then loads them.
        GameHost.atHome().activity.getPreferenceProvider().getPreferences().edit()
                .putInt("Version", 14).putInt("Effects_Vol", 150).putInt("Volume_music", -10).commit();
        GameHost host = GameHost.atHome();
        assertEquals(1f, GameConfig.effectsVolume, 0f);
        assertEquals(0.2f, GameConfig.musicVolume, 0f);
        host.tap(40, 120);
        Drawn drawn = new Drawn(host).frame();
        // The markers show the fallbacks: effects at 1 is drawn at x 252, and music at 0.2 at x
        // 104.
        assertTrue(drawn.drew(AssetLoader.sliderMarker, 252, 331));
        assertTrue(drawn.drew(AssetLoader.sliderMarker, 104, 401));
    }
}
