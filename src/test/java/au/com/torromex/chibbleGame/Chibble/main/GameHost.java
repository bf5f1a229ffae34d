package au.com.torromex.chibbleGame.Chibble.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.Chibble.util.CryptoHelper;
import au.com.torromex.chibbleGame.framework.impl.GameActivity;
import au.com.torromex.chibbleGame.framework.impl.NoGpuGL10;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Plays the device's part for ChibbleGame under Robolectric, and no more: it creates the activity
 * as Android would, calls the renderer's callbacks with the GL10 stand-in, one frame every 16 ms of
 * the host's clock, and hands touches and keys to the activity's view as MotionEvents and
 * KeyEvents. Touch positions are given in the game's 320 x 480 UI space (y up) and turned into the
 * view's pixels, as a finger on the screen would give them.
 */
public class GameHost {
    public final ActivityController<ChibbleGame> controller;
    public final ChibbleGame activity;
    public final View view;
    private final NoGpuGL10 gl = new NoGpuGL10();
    private static int started;

    public GameHost() {
        // Each test restarts the host's clock, while ButtonBase keeps the time of the last press in a
        // static: the clock first moves on to an hour per earlier host, past any press of theirs, also
        // of an earlier host in the same test.
        ShadowSystemClock.advanceBy(Duration.ofHours(++started).minusMillis(SystemClock.uptimeMillis()));
        // MediaPlayer prepares only the media the host knows. The track is given a day's length, since
        // each loop of a short one leaves the host more to run on every frame.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller = Robolectric.buildActivity(ChibbleGame.class).setup();
        activity = controller.get();
        view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        activity.onSurfaceCreated(gl, null);
        activity.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
    }

    /**
     * Starts the game on the settings stored as they are and waits for the home screen with the whole
     * asset load done. The load sets costumesLoaded last; it is cleared first, as an earlier test left it
     * set. Waiting for it keeps the loader's thread from running on into the next test.
     */
    public static GameHost atHome() {
        GameConfig.costumesLoaded = false;
        GameHost host = new GameHost();
        host.until(() -> GameConfig.costumesLoaded && host.state() == GameScreen.GameState.GAME_MAIN_MENU, 20000);
        return host;
    }

    /**
     * The same for a returning player: the settings are saved first, with music off, so no music
     * player runs beside the test, and save, the text of a saved game (the game's save JSON), sealed
     * as the game seals it, unless it is null.
     */
    public static GameHost returning(String save) {
        SharedPreferences.Editor settings = RuntimeEnvironment.getApplication().getSharedPreferences(
                ChibbleGame.class.getName(), Context.MODE_PRIVATE).edit().putInt("Version", 14).putBoolean("Music_enabled", false);
        if (save != null) {
            settings.putString("snapshot", new CryptoHelper().encrypt(save));
        }
        settings.commit();
        return atHome();
    }

    public GameScreen screen() {
        try {
            Field field = GameActivity.class.getDeclaredField("screen");
            field.setAccessible(true);
            return (GameScreen) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public GameScreen.GameState state() {
        return screen().state;
    }

    /** One frame: 16 ms pass on the host's clock (running what the game posted), then a frame is drawn. */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        activity.onDrawFrame(gl);
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    /** Runs frames until the condition holds; the asset loader works on its own thread meanwhile. */
    public void until(BooleanSupplier condition, int maxFrames) {
        for (int i = 0; i < maxFrames && !condition.getAsBoolean(); i++) {
            frame();
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("not reached in " + maxFrames + " frames; state " + state());
        }
    }

    public void untilState(GameScreen.GameState state) {
        until(() -> state() == state, 20000);
    }

    /** The shades (help, shop, wardrobe, end of game...) over the board. */
    public ScreenManager shades() {
        return screen().world.stateManager;
    }

    /** Runs frames until the shade of the type is the current one, in the state. */
    public void untilShade(HelpType type, ScreenState state, int maxFrames) {
        until(() -> shades().isScreenOpen(type) && shades().isInState(state), maxFrames);
    }

    /** Runs frames until the shade of the type is up, full or lowered; returns the UI y of its row of buttons. */
    public float untilShadeUp(HelpType type) {
        until(() -> shades().isScreenOpen(type) && (shades().isInState(ScreenState.fullShade) || shades().isInState(ScreenState.visible)), 200);
        return shades().currentScreen().getPosY() + 4;
    }

    private void touch(int action, float uiX, float uiY) {
        long now = SystemClock.uptimeMillis();
        float x = uiX * view.getWidth() / 320f;
        float y = (1 - uiY / 480f) * view.getHeight();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger goes down and up at one point, a frame after each, then waits out the buttons' 600 ms cooldown. */
    public void tap(float uiX, float uiY) {
        touch(MotionEvent.ACTION_DOWN, uiX, uiY);
        frame();
        touch(MotionEvent.ACTION_UP, uiX, uiY);
        frames(40);
    }

    /** A finger goes down at one point, moves to another in steps, one frame each, and lifts. */
    public void drag(float fromX, float fromY, float toX, float toY, int steps) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        frame();
        for (int i = 1; i <= steps; i++) {
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
            frame();
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
        frames(40);
    }

    /** A key is pressed and released on the activity, then a frame runs. */
    public void key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    /** From the home screen, taps the settings screen's secret code: Next 5, home, Prev 3, home, Next 3, Prev 5. */
    public void enterTestCode() {
        for (char c : "NNNNNHPPPHNNNPPPPP".toCharArray()) {
            if (state() != GameScreen.GameState.GAME_SETTINGS) {
                tap(40, 120);
            }
            tap(c == 'N' ? 260 : c == 'P' ? 60 : 160, 50);
        }
    }

    /** From the home screen: Settings, then its second page. */
    public void settingsPageTwo() {
        tap(40, 120);
        tap(260, 50);
    }

    /** From the home screen: New game, then Classic in the mode menu; returns once it runs, its board still. */
    public void newClassicGame() {
        tap(160, 120);
        tap(160, 350);
        untilState(GameScreen.GameState.GAME_RUNNING);
        untilStill();
    }

    /** Any matches on a new board fall first, so the test acts on a still board. */
    private void untilStill() {
        until(() -> screen().gameContext.cellCounter.isComplete(), 600);
    }

    /** From the home screen, turns test mode on and plays on, with the test shade of a number key open (key 0, then the key). */
    public void playTestShade(int number) {
        enterTestCode();
        tap(160, 50);
        tap(160, 60);
        untilState(GameScreen.GameState.GAME_RUNNING);
        untilStill();
        key(KeyEvent.KEYCODE_0);
        key(KeyEvent.KEYCODE_0 + number);
    }

    /** One step of a drag held by the test: a finger goes down, moves or lifts (a MotionEvent action) at one point, then a frame runs. */
    public void step(int action, float uiX, float uiY) {
        touch(action, uiX, uiY);
        frame();
    }
}
