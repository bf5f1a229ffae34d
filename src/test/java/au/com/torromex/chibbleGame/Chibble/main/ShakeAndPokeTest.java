package au.com.torromex.chibbleGame.Chibble.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.hair.HairData.HairStage;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Jobs 37 and 38, in a new Classic game started from the home screen, its help shade closed: a
 * shake of the phone plunges every chibble, and poking one quickly makes it lose its hair.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeAndPokeTest {
    static int started;
    GameHost host;
    GameController game;

    /**
     * Each test restarts the host's clock, while ButtonBase keeps its last press: the clock moves
     * on an hour per test. The player has turned the music off, as the host's looping music player
     * slows each frame more than the last.
     */
    void newGame() {
        ShadowSystemClock.advanceBy(Duration.ofHours(started++));
        GameConfig.proMode = false;
        RuntimeEnvironment.getApplication().getSharedPreferences(ChibbleGame.class.getName(), Context.MODE_PRIVATE)
                .edit().putInt("Version", 14).putBoolean("Music_enabled", false).commit();
        host = new GameHost();
        host.until(() -> GameConfig.proMode && host.state() == GameState.GAME_MAIN_MENU, 20000);
        game = host.screen().gameContext;
        host.tap(160, 120);
        host.tap(160, 350);
        ScreenManager shades = host.screen().world.stateManager;
        host.until(shades::isFullShade, 500);
        host.tap(shades.currentScreen().getPosX() + 116, shades.currentScreen().getPosY() + 4);
    }

    String colours() {
        StringBuilder colours = new StringBuilder();
        for (int i = 0; i < 36; i++) {
            colours.append(game.board.getCell(i % 6, i / 6).pieceType.ordinal());
        }
        return colours.toString();
    }

    int inState(Piece.PieceState state) {
        int count = 0;
        for (int i = 0; i < 36; i++) {
            count += game.board.getCell(i % 6, i / 6).isLockState(state) ? 1 : 0;
        }
        return count;
    }

    /** The accelerometer reads g on every axis. */
    void accelerate(float g) {
        SensorManager sensors = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {g, g, g}).build());
    }

    @Test
    public void aShakePlungesEveryChibbleAndEachLandsBackInItsCell() {
        newGame();
        String board = colours();
        // Shaken to and fro at 2 g until the game's 100 ms samples see it.
        float[] g = {20};
        host.until(() -> {
            accelerate(g[0] = -g[0]);
            return inState(Piece.PieceState.PLUNGING) == 36;
        }, 5000);
        host.until(() -> inState(Piece.PieceState.WAIT) == 36, 1000);
        assertEquals(board, colours());
    }

    @Test
    public void eightQuickPokesMakeAChibbleLoseItsHairWhichRegrows() {
        newGame();
        Piece poked = game.board.getCell(2, 3);
        for (int i = 0; i < 8; i++) {
            host.tap((2 + 0.6f) * 320 / 6.2f, (3 + 1.5f) * 480 / 9f);
        }
        host.until(() -> poked.hasNakedState(HairStage.naked), 10000);
        host.until(() -> poked.hasNakedState(HairStage.notNaked), 10000);
    }
}
