package au.com.torromex.chibbleGame.Chibble.screens;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.ads2.ModeController;
import au.com.torromex.chibbleGame.Chibble.board.BoardAnimator;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.reel.ReelController;
import au.com.torromex.chibbleGame.Chibble.render.GameRenderer;
import au.com.torromex.chibbleGame.engine.opengl.GLGraphics;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.Screen;
import au.com.torromex.chibbleGame.framework.display.ScreenMetrics;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.impl.GameActivity;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;
import au.com.torromex.chibbleGame.framework.math.Position;

import javax.microedition.khronos.opengles.GL10;

/**
 * The one framework Screen. It owns the controller, the renderer and every sub-screen, and each
 * frame hands update and drawing to the sub-screen that state selects. Every button tests the one
 * shared touch point, which the UI camera turns from surface pixels into the 320 x 480 UI space.
 */
public class GameScreen extends Screen {

    /**
     * The top-level screens. A state set during update takes effect on the next frame.
     */
    public enum GameState {
        GAME_SPLASH,
        GAME_MAIN_MENU,
        GAME_SCREEN_MODE,
        GAME_RUNNING,
        GAME_LEVEL_END,
        GAME_SHUFFLE,
        GAME_SETTINGS,
        GAME_SCREEN_SPIN,
        GAME_SCREEN_CREDIT,
        GAME_SCREEN_GDPR
    }

    /**
     * Set to the main menu on every home screen tap; nothing reads it.
     */
    static GameState stateHolder;
    /**
     * True once a drag is armed, so moves may commit; a completed or reset level clears it.
     */
    public static boolean ready = false;

    public GameState state = GameState.GAME_SPLASH;
    private GameState reportedState;
    public final GameController gameContext;
    public final PlayScreen world;
    public final PlayScreen view;
    public final ReelController reels;
    /**
     * The help demo board. particles is the same object, so the board the help shade advances is
     * the one the renderer draws.
     */
    public final BoardAnimator effects;
    public final BoardAnimator particles;
    int score = 0;
    private boolean creditPressed;

    /**
     * The shared touch point. The other names are the same object, so a screen that sets its own
     * name still moves the point ButtonBase tests.
     */
    public final Position touchPoint = new Position();
    final Position touchPos = touchPoint;
    final Position touch = touchPoint;
    final Position position = touchPoint;
    public final Position screenContext = touchPoint;
    /**
     * The UI camera under three names; each converts a raw touch in place into UI space.
     */
    final ScreenMetrics touchTracker;
    final ScreenMetrics input;
    final ScreenMetrics cursor;

    private final GLGraphics glGraphics;
    private final Canvas canvas;
    private final GameRenderer renderer;
    private final ModeController modeController = new ModeController();
    private final SplashScreen splash = new SplashScreen();
    private final HomeScreen home;
    private final MenuScreen modeMenu;
    private final IntroScreen intro = new IntroScreen();
    private final LevelScreen levelScreen = new LevelScreen();
    private final SettingsScreen settings;
    private final SpinScreen spin;
    private final ConsentScreen consent;

    /**
     * Runs before the assets load, so nothing built here may need them; the splash state waits
     * for them.
     */
    public GameScreen(Context2 game) {
        super(game);
        gameContext = new GameController(game, this);
        world = new PlayScreen(game, gameContext);
        view = world;
        reels = new ReelController(gameContext, this);
        effects = new BoardAnimator(gameContext);
        particles = effects;
        glGraphics = ((GameActivity) game).getGLGraphics();
        touchTracker = new ScreenMetrics(glGraphics, 320, 480);
        input = touchTracker;
        cursor = touchTracker;
        canvas = new Canvas(glGraphics, 2000);
        renderer = new GameRenderer(glGraphics, canvas, gameContext, this);
        home = new HomeScreen(this, game);
        modeMenu = new MenuScreen(game);
        settings = new SettingsScreen(game);
        spin = new SpinScreen(game, reels);
        consent = new ConsentScreen(game);
    }

    /**
     * Exactly one sub-screen gets the frame, since each reads this frame's touches itself.
     */
    @Override
    public void update(float deltaTime) {
        // Analytics hears the name of each state the screen changes to.
        if (state != reportedState) {
            reportedState = state;
            game.setCurrentScreen(state.name());
        }
        switch (state) {
            case GAME_SPLASH:
                splash.checkReturn(this);
                // A player in the EEA who has not been asked sees the consent screen first, once the
                // whole load is done: its buttons are among the last sprites loaded.
                if (state == GameState.GAME_MAIN_MENU && game.needsConsent()) {
                    state = GameConfig.costumesLoaded ? GameState.GAME_SCREEN_GDPR : GameState.GAME_SPLASH;
                }
                // Acts once (GameConfig.restorePending), before the home screen's countdown reads the
                // saved date.
                gameContext.saveManager.restoreFromPreferences(game.getPreferenceProvider());
                // Once the local save is restored, the cloud save gets the game to load into.
                if (state != GameState.GAME_SPLASH) loadFromCloud();
                break;
            case GAME_MAIN_MENU:
                home.update(deltaTime, game, gameContext, this);
                break;
            case GAME_SCREEN_MODE:
                modeMenu.handleTouches(game, gameContext, this);
                break;
            case GAME_RUNNING:
                world.update(deltaTime, gameContext, this, game);
                break;
            case GAME_LEVEL_END:
                levelScreen.update(deltaTime, gameContext, game, modeController, this);
                break;
            case GAME_SHUFFLE:
                intro.update(deltaTime, game, gameContext, this);
                break;
            case GAME_SETTINGS:
                settings.handleTouches(game, this);
                break;
            case GAME_SCREEN_SPIN:
                spin.update(deltaTime, game, this);
                break;
            case GAME_SCREEN_GDPR:
                consent.handleEvents(game, this);
                break;
            case GAME_SCREEN_CREDIT:
                // The release of a press that began on the credits returns to the settings page
                // they were opened from; the release of the tap that opened them is not one.
                for (TouchEvent event : game.getInput().getTouchEvents()) {
                    if (event.type == 0) {
                        creditPressed = true;
                    } else if (event.type == 1 && creditPressed) {
                        creditPressed = false;
                        state = GameState.GAME_SETTINGS;
                    }
                }
                break;
        }
    }

    /**
     * The renderer draws the board layer under its own camera, then the UI layer is drawn under
     * the UI camera in the same three sheet batches: items, costumes, font.
     */
    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        renderer.renderFade();
        // The renderer's sprite regions are mapped while the splash waits.
        if (state != GameState.GAME_SPLASH) {
            renderer.render();
        }
        touchTracker.apply();
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        canvas.beginBatch(AssetLoader.itemsSheet);
        switch (state) {
            case GAME_MAIN_MENU:
                home.renderWidgets(canvas);
                break;
            case GAME_SCREEN_MODE:
                modeMenu.draw(canvas);
                break;
            case GAME_RUNNING:
                renderer.renderLocks();
                renderer.renderCursor();
                world.handleShake(canvas, gameContext);
                world.drawState(canvas, gameContext);
                break;
            case GAME_LEVEL_END:
                levelScreen.renderBackground(canvas, gameContext);
                world.drawState(canvas, gameContext);
                break;
            case GAME_SETTINGS:
                settings.draw(canvas, game);
                break;
            case GAME_SCREEN_SPIN:
                spin.render(canvas);
                break;
            case GAME_SCREEN_GDPR:
                consent.render(canvas);
                break;
        }
        canvas.endBatch();

        canvas.beginBatch(AssetLoader.costumesSheet);
        switch (state) {
            case GAME_MAIN_MENU:
                home.drawSideButtons(canvas, this);
                break;
            case GAME_RUNNING:
            case GAME_LEVEL_END:
                world.drawStateLayer(canvas);
                break;
        }
        canvas.endBatch();

        canvas.beginBatch(AssetLoader.fontSheet);
        switch (state) {
            case GAME_SPLASH:
                splash.render(canvas);
                break;
            case GAME_MAIN_MENU:
                home.render(canvas, gameContext);
                break;
            case GAME_SCREEN_MODE:
                modeMenu.drawLabels(canvas);
                break;
            case GAME_RUNNING:
                world.renderHud(canvas, gameContext);
                renderer.renderBoardDebug(canvas, gameContext);
                break;
            case GAME_LEVEL_END:
                levelScreen.renderHud(canvas, gameContext, this);
                break;
            case GAME_SHUFFLE:
                intro.drawHint(canvas);
                break;
            case GAME_SETTINGS:
                settings.drawLabels(canvas);
                break;
            case GAME_SCREEN_SPIN:
                spin.renderHud(canvas, gameContext);
                break;
            case GAME_SCREEN_GDPR:
                consent.renderConsent(canvas);
                break;
            case GAME_SCREEN_CREDIT:
                AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.creditsText, 160, 450, 0.7f, 0.7f);
                for (int line = 1; line <= 18; line++) {
                    AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.creditLines[line], 160, 420 - line * 20, 0.25f);
                }
                break;
        }
        canvas.endBatch();
        gl.glDisable(GL10.GL_BLEND);
    }

    public boolean isRunning() {
        return state == GameState.GAME_RUNNING;
    }

    /**
     * Saves the game to the cloud: the test panel's "save", and every level end.
     */
    public void saveToCloud() {
        game.saveToCloud(gameContext.saveManager);
    }

    /**
     * Loads the cloud save into the game; true when it loaded.
     */
    public boolean loadFromCloud() {
        return game.loadFromCloud(gameContext.saveManager);
    }

    public boolean isCloudReady() {
        return game.isCloudReady();
    }

    /**
     * Saves the game locally. It does nothing until the save has been restored once.
     */
    public void saveProgress() {
        gameContext.saveManager.saveToPreferences(game.getPreferenceProvider());
    }

    @Override
    public void pause() {
        saveProgress();
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
