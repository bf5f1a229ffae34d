package au.com.torromex.chibbleGame.Chibble.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.hair.HairData.HairStage;
import au.com.torromex.chibbleGame.Chibble.logic.hair.HairLossController;
import au.com.torromex.chibbleGame.Chibble.play.Boards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * Jobs 37 and 38, in a new Classic game started from the home screen, its help shade closed: a
 * shake of the phone plunges every chibble, and poking one quickly makes it lose its hair.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeAndPokeTest {
    GameHost host;
    GameController game;

    void newGame() {
        host = GameHost.returning(null);
        game = host.screen().gameContext;
        host.newClassicGame();
        ScreenManager shades = host.shades();
        host.until(shades::isFullShade, 500);
        host.tap(shades.currentScreen().getPosX() + 116, shades.currentScreen().getPosY() + 4);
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
        String board = Boards.rows(game).toUpperCase();
        // Shaken to and fro at 2 g until the game's 100 ms samples see it.
        float[] g = {20};
        host.until(() -> {
            accelerate(g[0] = -g[0]);
            return Boards.count(game, p -> p.isLockState(Piece.PieceState.PLUNGING)) == 36;
        }, 5000);
        host.until(() -> Boards.count(game, p -> p.isLockState(Piece.PieceState.WAIT)) == 36, 1000);
        assertEquals(board, Boards.rows(game).toUpperCase());
    }

    @Test
    public void eightQuickPokesMakeAChibbleLoseItsHairWhichRegrows() {
        newGame();
        Piece poked = game.board.getCell(2, 3);
        for (int i = 0; i < 8; i++) {
            host.tap(Boards.x(2), Boards.y(3));
        }
        host.until(() -> poked.hasNakedState(HairStage.naked), 10000);
        host.until(() -> poked.hasNakedState(HairStage.notNaked), 10000);
    }

    /**
     * Each chibble keeps its hair for 1.2 s of losing it, the next one poked as the last one's hair
     * regrows too. The stages are stepped as a frame does: the poke, the update, then the drawing.
     */
    @Test
    public void hairGoesOnlyAfterItsDelayEveryTime() {
        newGame();
        HairLossController hair = game.hairData.hair;
        for (int x = 0; x < 2; x++) {
            Piece poked = game.board.getCell(x, 0);
            long start = System.nanoTime();
            hair.startLosingHair(poked);
            hair.updateStage();
            poked.startLosingHair();
            while (!poked.hasNakedState(HairStage.naked)) {
                hair.updateStage();
            }
            assertTrue(System.nanoTime() - start > 1_200_000_000L);
            while (!poked.hasNakedState(HairStage.notNaked)) {
                hair.updateStage();
            }
        }
    }
}
