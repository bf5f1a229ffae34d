package au.com.torromex.chibbleGame.Chibble.screens;

import java.util.List;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.FlagSetter;
import au.com.torromex.chibbleGame.Chibble.buttons.MenuButton;
import au.com.torromex.chibbleGame.Chibble.c.menu.SpinButton;
import au.com.torromex.chibbleGame.Chibble.c.menu.SpinnerResetButton;
import au.com.torromex.chibbleGame.Chibble.c.menu.SpinnerStartButton;
import au.com.torromex.chibbleGame.Chibble.c.menu.SpinnerStopButton;
import au.com.torromex.chibbleGame.Chibble.logic.Cell;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.reel.ReelController;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Asset;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

/**
 * The SpinScreen draws the spin controls and HUD and handles their touches.
 * 
 */
class SpinScreen {
    private int startX = 160;
    /**
     * The horizontal gap between stop buttons: x = 107, 160, 213.
     */
    private int stopButtonGap = 53;
    private int spacing = 45;
    private int width = 160;
    private int baseHeight = 45;
    private int panelSize = 55;
    private int sideWidth = 120;
    private int bottomY = 360;
    private int rowY = 120;
    private int topY = 140;
    private int topHeight = 110;
    private int r = 50;

    private final Context2 game;
    private ReelController state;
    private MenuButton homeButton;

    private SpinnerStartButton leftButton;
    private SpinnerStopButton centerButton;
    private SpinnerResetButton rightButton;
    private SpinButton bigButton;

    /**
     * Construct a game screen
     * 
     * @param game
     * @param state
     */
    public SpinScreen(Context2 game, ReelController state) {
        this.game = game;
        this.state = state;

        // rowY is reset to 140 before any button is built, so the initializer value of 120 never
        // reaches them.
        rowY = 140;
        homeButton = new MenuButton(160, r, panelSize, panelSize);

        leftButton = new SpinnerStartButton(startX - stopButtonGap, rowY, spacing, spacing);
        centerButton = new SpinnerStopButton(startX, rowY, spacing, spacing);
        rightButton = new SpinnerResetButton(startX + stopButtonGap, rowY, spacing, spacing);
        // The spin button shares the center button's position (160 wide, 65 tall). They never
        // compete because render and handleTouch show only one set, chosen by isSpinning().
        bigButton = new SpinButton(startX, rowY, width, baseHeight +20);

        // Only the spin button gets a messenger. The home button gets neither a messenger nor a spinner.
        bigButton.setMessenger(game);
        bigButton.setSpinner(state);
        leftButton.setSpinner(state);
        centerButton.setSpinner(state);
        rightButton.setSpinner(state);
    }

    /**
     * Update game state based on a Context2 input stream
     * 
     * @param runTime
     * @param game
     * @param screen
     */
    public void update(float runTime, Context2 game, GameScreen screen) {
        // Touches are handled first, then reels, then at most one queued action, all in the same
        // update.
        dispatchTouches(game, screen);
        screen.reels.update(runTime);
        handlePending(screen.gameContext, screen);
    }

    private void dispatchTouches(Context2 game, GameScreen screen) {
        List<TouchEvent> eventList = game.getInput().getTouchEvents();
        for (TouchEvent touch : eventList) {
            screen.touchPoint.set(touch.x, touch.y);
            screen.touchTracker.update(screen.touchPoint);
            if (handleTouch(screen, touch)) {
                return;
            }
        }
    }

    private Asset imageFor(int i) {
        Asset asset;
        // i goes straight to isReelSpinning. Render passes 1, 2 and 3 for the left, center and
        // right stop buttons.
        if (state.isReelSpinning(i)) {
            asset = AssetLoader.stopBtn;
        } else {
            asset = AssetLoader.stopBtnDisabled;
        }
        return asset;
    }

    /**
     * Draw this screen to the canvas
     * 
     * @param canvas
     */
    public void render(Canvas canvas) {
        // The overlay is drawn first so icons and buttons appear on top of it.
        canvas.draw(160, 270, 160, 220, AssetLoader.slotOverlay);

        canvas.draw(80, 265, 30, 30, AssetLoader.slotLeftIcon);
        canvas.draw(240, 265, 30, 30, AssetLoader.slotRightIcon);

        if (state.isSpinning()) {
            leftButton.draw(canvas, imageFor(1));
            centerButton.draw(canvas, imageFor(2));
            rightButton.draw(canvas, imageFor(3));

        } else {
            homeButton.draw(canvas, AssetLoader.menuHome);
            bigButton.draw(canvas, AssetLoader.infoBox);
            // The coin icon sits 12 units above the button row, at y 128, using the first
            // animation frame.
            canvas.draw(130, rowY - 12, 20, 20, AssetLoader.coinAnimation.get(0));
        }

    }

    public static void blank(Canvas canvas) {
    }

    public void renderHud(Canvas canvas, GameController gameControl) {
        float scale = 0.4f;

        AssetLoader.fontSheetFont.drawString(canvas, AssetLoader.approxSymbol, 160, 380, scale, scale);

        if (!state.isSpinning()) {
            // Spin text and ad text are joined by four spaces and shown only while idle. The
            // status line below is always drawn.
            bigButton.drawWrappedText(canvas, AssetLoader.spinText + "    " + gameControl.score.getCooldownText(), 0.6f, true);
        }
        AssetLoader.fontSheetFont.drawString(canvas, gameControl.score.getScoreText(), 38, 470, 0.3f, 0.3f, false, true);
    }

    private boolean handleTouch(GameScreen screen, TouchEvent touch) {
        // Mirrors render: hidden buttons never take touches.
        if (state.isSpinning()) {
            if (leftButton.tryPress(screen, touch)) {
                return true;
            }
            if (centerButton.tryPress(screen, touch)) {
                return true;
            }
            if (rightButton.tryPress(screen, touch)) {
                return true;
            }
        } else {
            if (bigButton.tryPress(screen, touch)) {
                return true;
            }
            if (homeButton.tryPress(screen, touch)) {
                return true;
            }
        }
        return false;
    }

    // Runs at most one queued button action per update and clears its flag.
    private void handlePending(GameController control, GameScreen screen) {
        // Priority is big, home, left, center, right, cell. A lower flag waits while a higher one
        // stays set. Each flag is cleared only after its onClick returns, so an exception leaves
        // it set.
        if (FlagSetter.pendingTest8) {
            bigButton.onClick(screen, control);
            FlagSetter.pendingTest8 = false;
        } else if (FlagSetter.pendingTest2) {
            homeButton.onClick(screen, control);
            FlagSetter.pendingTest2 = false;
        } else if (FlagSetter.pendingTest3) {
            leftButton.onClick(screen, control);
            FlagSetter.pendingTest3 = false;
        } else if (FlagSetter.pendingTest4) {
            centerButton.onClick(screen, control);
            FlagSetter.pendingTest4 = false;
        } else if (FlagSetter.pendingTest5) {
            rightButton.onClick(screen, control);
            FlagSetter.pendingTest5 = false;
        } else if (FlagSetter.pendingTest6) {
            state.grid.completeMatch(new Cell(8, 0, 1), control, screen);
            FlagSetter.pendingTest6 = false;
        }

    }

}
