/*
 * Draws the main menu's circular buttons and turns a touch-up inside one of them into a click
 * sound, a GameConfig change and a new GameScreen state. createButtons sets the hit circles and
 * draw places the sprites at the same centres, so the two must change together. handleTouches acts
 * on at most one button per batch of events.
 */
package au.com.torromex.chibbleGame.Chibble.screens;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.math.Circle;
import au.com.torromex.chibbleGame.framework.math.Collision;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

class MainMenu {

    private Circle playButton;
    private Circle settingsButton;
    private Circle homeButton;
    private Circle soundButton;
    /**
     * Gates both the drawing of the fourth button and its hit test; it starts false and nothing in
     * this class sets it.
     */
    private boolean soundVisible = false;

    MainMenu() {
        createButtons();
    }

    /**
     * Centres are written as offsets (420 - 90 = 330, 280 - 140 = 140, 500 - 90 = 410). Each third
     * argument is half the size that draw uses for the sprite: 64 for 128 and 128 for 256.
     */
    private void createButtons() {
        settingsButton = new Circle(240, 420 - 90, 64);
        homeButton = new Circle(80, 420 - 90, 64);

        playButton = new Circle(160, 280 - 140, 128);
        soundButton = new Circle(160, 500 - 90, 64);
    }

    protected void draw(Canvas canvas) {

        canvas.drawSprite(80, 420 - 90, 128, 128, AssetLoader.homeBtn);
        canvas.drawSprite(240, 420 - 90, 128, 128, AssetLoader.settingsBtn);

        canvas.drawSprite(160, 280 - 140, 256, 256, AssetLoader.playBtn);

        if (soundVisible) {
            canvas.drawSprite(160, 500 - 90, 128, 128, AssetLoader.playBtn);
        }
    }

    protected void handleTouches(Context2 messenger, GameScreen screen, GameController controller) {

        for (TouchEvent event : messenger.getInput().getTouchEvents()) {

            // Only react to touch-up events (type 1)
            if (event.type != 1) {
                continue;
            }

            screen.touchPos.set(event.x, event.y);
            screen.touchTracker.record(screen.touchPos);

            // Buttons are tested in the order home, play, settings, sound. The first hit returns,
            // so later events in the same batch are dropped. Home restores the GameConfig defaults
            // before switching to the menu state.
            if (Collision.pointInCircle(homeButton, screen.touchPos)) {
                AssetLoader.playSound(AssetLoader.clickSound);
                GameConfig.resetDefaults();
                screen.state = GameScreen.GameState.GAME_MAIN_MENU;
                return;
            }

            if (Collision.pointInCircle(playButton, screen.touchPos)) {
                AssetLoader.playSound(AssetLoader.clickSound);
                // Play and settings both set resumeFromMenu before changing state.
                GameConfig.resumeFromMenu = true;
                screen.state = GameScreen.GameState.GAME_RUNNING;
                return;
            }

            if (Collision.pointInCircle(settingsButton, screen.touchPos)) {
                AssetLoader.playSound(AssetLoader.clickSound);
                GameConfig.resumeFromMenu = true;
                screen.state = GameScreen.GameState.GAME_SETTINGS;
                return;
            }

            if (soundVisible && Collision.pointInCircle(soundButton, screen.touchPos)) {
                AssetLoader.playSound(AssetLoader.clickSound);
                return;
            }
        }

    }

}
