package au.com.torromex.chibbleGame.Chibble.screens;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.grid.GridSpawner;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;

class IntroScreen {

    private boolean started = false;

    /**
     * The started flag makes shuffleController.updateTimers() run once per intro. finishIntro clears it so the
     * next intro starts over.
     */
    public void update(float dt, Context2 context, GameController controller, GameScreen screen) {

        if (!started) {
            started = true;
            controller.shuffleController.updateTimers();
        }

        controller.shuffleController.update(dt);

        if (controller.shuffleController.handleInput(context)) {
            finishIntro(controller, screen);
        }
    }

    /**
     * Switches to the running state, unpauses spawning and restarts the intro timers so a later intro
     * begins fresh.
     */
    private void finishIntro(GameController controller, GameScreen screen) {

        screen.state = GameScreen.GameState.GAME_RUNNING;
        controller.hintFinder.setActive(false);
        GridSpawner.paused = false;
        // The re-dealt board is searched for moves; until then "no more moves" would still stand.
        controller.hintFinder.resetHints();
        started = false;
        controller.shuffleController.updateTimers();
    }

    public void drawHint(Canvas canvas) {
        AssetLoader.fontSheetFont.drawWrappedText(canvas, AssetLoader.pressWhenReadyText, 5, 20, 150f, 445f, 0.35f);
    }
}
