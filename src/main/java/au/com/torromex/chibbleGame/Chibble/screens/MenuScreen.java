package au.com.torromex.chibbleGame.Chibble.screens;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.buttons.MenuButton;
import au.com.torromex.chibbleGame.Chibble.mode.ClassicMode;
import au.com.torromex.chibbleGame.Chibble.mode.SpeedMode;
import au.com.torromex.chibbleGame.Chibble.mode.ZenMode;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

/**
 * Mode menu: three mode buttons and a home button, all sharing the messenger given at
 * construction.
 */
class MenuScreen {

    /**
     * Read once from GameConfig.buttonTextSize when the menu is built, so later changes to that
     * setting are not seen here.
     */
    private float labelScale = GameConfig.buttonTextSize;
    private ClassicMode classicButton;
    private SpeedMode speedButton;
    private ZenMode zenButton;
    private MenuButton homeButton;

    MenuScreen(Context2 messenger) {
        classicButton = new ClassicMode(160, 350, 280, 60);
        speedButton = new SpeedMode(160, 270, 280, 60);
        zenButton = new ZenMode(160, 190, 280, 60);
        homeButton = new MenuButton(160, 64, 48, 48);

        classicButton.setMessenger(messenger);
        speedButton.setMessenger(messenger);
        zenButton.setMessenger(messenger);
        homeButton.setMessenger(messenger);
    }

    public void draw(Canvas canvas) {
        zenButton.drawSprite(canvas, AssetLoader.textBtn);
        classicButton.drawSprite(canvas, AssetLoader.textBtn);
        speedButton.drawSprite(canvas, AssetLoader.textBtn);
        homeButton.drawSprite(canvas, AssetLoader.menuHome);
    }

    /**
     * Labels are drawn in a separate pass from draw(), and every label uses the same labelScale.
     */
    public void drawLabels(Canvas canvas) {
        speedButton.drawText(canvas, AssetLoader.speedText, labelScale);
        classicButton.drawText(canvas, AssetLoader.classicText, labelScale);
        zenButton.drawText(canvas, AssetLoader.zenText, labelScale);
    }


    public void handleTouches(Context2 messenger, GameController controller, GameScreen screen) {

        // Processing stops at the first event that presses a button. Later events in the batch are
        // dropped, but earlier ones have already been recorded in touchTracker.
        for (TouchEvent event : messenger.getInput().getTouchEvents()) {

            screen.touchPos.set(event.x, event.y);
            screen.touchTracker.record(screen.touchPos);

            if (hitTestAny(screen, controller, event)) {
                return;
            }
        }
    }

    /**
     * Hit tests the buttons in turn and returns true if one was pressed.
     */
    private boolean hitTestAny(GameScreen screen, GameController controller, TouchEvent event) {

        // If button bounds overlap, this order sets priority: zen, speed, classic, then home.
        if (zenButton.tryPress(screen, event)) return true;
        if (speedButton.tryPress(screen, event)) return true;
        if (classicButton.tryPress(screen, event)) return true;
        if (homeButton.tryPress(screen, event)) return true;

        return false;
    }

}
