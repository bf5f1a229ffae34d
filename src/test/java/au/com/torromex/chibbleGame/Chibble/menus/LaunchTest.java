/*
 * Builds a fresh host, waits through the splash to home and the costume load, and checks that no
 * thread threw, that each asset field of AssetLoader outside NEVER_LOADED is set, that music plays
 * and that both home buttons are drawn.
 */
package au.com.torromex.chibbleGame.Chibble.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;
import au.com.torromex.chibbleGame.framework.graphics.Animation;
import au.com.torromex.chibbleGame.framework.graphics.Asset;
import au.com.torromex.chibbleGame.framework.graphics.SpriteFont;
import au.com.torromex.chibbleGame.framework.graphics.Texture;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launch loads the assets behind the splash and ends on the home screen, music playing. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /** Declared in AssetLoader, but no step of the load sets them and nothing reads them. */
    private static final Set<String> NEVER_LOADED = Set.of("backgroundSkinSprite", "mLeft2Sprite",
            "star1Sprite", "star2Sprite", "star3Sprite", "eraserSprite");

    @Test
    public void launchLoadsEverySpriteAndShowsHomeWithMusic() throws IllegalAccessException {
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are collected instead of lost, and the old handler
        // comes back in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            GameHost host = new GameHost();
            Drawn drawn = new Drawn(host);
            assertEquals(GameState.GAME_SPLASH, host.state());
            host.untilState(GameState.GAME_MAIN_MENU);
            // Stopping on the first throwable ends the wait at once rather than at the limit.
            host.until(() -> GameConfig.costumesLoaded || !thrown.isEmpty(), 20000);
            // Comparing with an empty list makes a failure print the throwables.
            assertEquals(List.of(), thrown);
            assertTrue(AssetLoader.loaded);
            for (ArrayList<Asset> costumes : AssetLoader.costumeLists) {
                // Each costume list needs more than one entry.
                assertTrue(costumes.size() > 1);
            }
            for (Field field : AssetLoader.class.getFields()) {
                // An array field is judged by its component type, so Asset[] counts like Asset.
                Class<?> type = field.getType().isArray() ? field.getType().getComponentType() : field.getType();
                if (NEVER_LOADED.contains(field.getName()) || !(type == Asset.class || type == Animation.class
                        || type == Texture.class || type == SpriteFont.class)) {
                    continue;
                }
                // get(null) reads the static value; array fields then need each element set too.
                Object value = field.get(null);
                assertNotNull(field.getName(), value);
                for (int i = 0; field.getType().isArray() && i < ((Object[]) value).length; i++) {
                    assertNotNull(field.getName() + "[" + i + "]", ((Object[]) value)[i]);
                }
            }
            // Music must already be playing once home shows.
            assertTrue(AssetLoader.musicTrack.isPlaying());
            drawn.frame();
            // Both home buttons share textBtn, centred at y 120 and 280.
            assertTrue(drawn.drew(AssetLoader.textBtn, 160, 120));
            assertTrue(drawn.drew(AssetLoader.textBtn, 160, 280));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
