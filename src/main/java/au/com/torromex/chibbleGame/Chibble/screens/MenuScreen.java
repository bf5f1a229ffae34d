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
    private float offset = GameConfig.buttonTextSize;
    private ClassicMode lowerButton;
    private SpeedMode middleButton;
    private ZenMode upperButton;
    private MenuButton logo;

    MenuScreen(Context2 messenger) {
        lowerButton = new ClassicMode(160, 350, 280, 60);
        middleButton = new SpeedMode(160, 270, 280, 60);
        upperButton = new ZenMode(160, 190, 280, 60);
        logo = new MenuButton(160, 64, 48, 48);

        lowerButton.setMessenger(messenger);
        middleButton.setMessenger(messenger);
        upperButton.setMessenger(messenger);
        logo.setMessenger(messenger);
    }

    public void draw(Canvas canvas) {
        upperButton.drawSprite(canvas, AssetLoader.textBtn);
        lowerButton.drawSprite(canvas, AssetLoader.textBtn);
        middleButton.drawSprite(canvas, AssetLoader.textBtn);
        logo.drawSprite(canvas, AssetLoader.menuHome);
    }

    /**
     * Labels are drawn in a separate pass from draw(), and every label uses the same offset.
     */
    public void drawOffset(Canvas canvas) {
        middleButton.drawText(canvas, AssetLoader.speedText, offset);
        lowerButton.drawText(canvas, AssetLoader.classicText, offset);
        upperButton.drawText(canvas, AssetLoader.zenText, offset);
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

        // If button bounds overlap, this order sets priority: upper, middle, lower, then logo.
        if (upperButton.tryPress(screen, event)) return true;
        if (middleButton.tryPress(screen, event)) return true;
        if (lowerButton.tryPress(screen, event)) return true;
        if (logo.tryPress(screen, event)) return true;

        return false;
    }

}
