/*
 * Announces a newly won cell. The constructor plays a sound chosen by the selected inventory
 * cell's kind, and onScroll drives a state machine that grows the cell's figure, then hands over
 * to the wardrobe. The states run 100, 120, 130, 170, 180, 190: wait for the host to reach full
 * shade, restart the timer, grow the icon until the timer fires, ask the host to move down, wait
 * until it is visible, then swap this screen for the wardrobe. The draw methods read iconSize,
 * which onScroll changes, and read the inventory's selected cell on every call.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.IntervalTimer;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.buttons.InfoCloseButton;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.graphics.Asset;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class WonScreen extends HelpItem {

    private ScreenManager host;
    /**
     * Side length of the figure, held at 10 until growing starts and capped at 100 by onScroll.
     */
    private float iconSize;
    /**
     * Current step of the onScroll state machine; it starts at 100, waiting for the host's shade.
     */
    private int state = 100;
    private int lastState;
    private GameController game;
    private IntervalTimer timer;
    private ButtonBase rightButton;

    public WonScreen(int x, int y, ScreenManager host, GameController game) {
        this.host = host;
        this.game = game;
        place(x, y, "WonCostumer");
        int selectedSlot = game.inventory.getSelected().getKind();

        game.soundEffects.playDigitSound(selectedSlot);
        helpType = HelpType.WON;

        // Growth ends when this timer fires, whether or not iconSize has reached 100.
        this.timer = new IntervalTimer(3.0f);
        rightButton = new InfoCloseButton((int) posX + 116, (int) posY + 4, 28, 28, host, this);
    }

    @Override
    public void onDrawState(Canvas canvas, ScreenState state) {
        float s = iconSize;
        float x = getPosX();
        float y = getPosY() - 100;
        // The selected cell's row indexes the idle frame, as the wardrobe's slot icons do.
        Asset idleFrame = AssetLoader.idleFrames[game.inventory.getSelected().getRow()];
        canvas.drawImage(x, y, s, s, idleFrame);
        canvas.drawImage(x, y, s, s, AssetLoader.eyesWhitesSprite);
        canvas.drawImage(x, y, s, s, AssetLoader.eyesBlueSprite);
        if (rightButton != null) {
            rightButton.moveTo(posX + 116, posY + 4);
            rightButton.draw(canvas, AssetLoader.btnInfoClose);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float s = iconSize;
        float x = getPosX();
        // The tile is drawn 1.5 times wider than tall and shifted by 50 units per unit of the
        // cell's sign.
        float y = getPosY() - 100 + (50 * game.inventory.getSelected().getSign());
        canvas.drawImage(x, y, s * 1.5f, s, game.inventory.getSelected().getTile());
    }

    @Override
    protected void drawTitleText(Canvas c, String title, GameController game) {
        float x = getPosX();
        float y = getPosY() - 40;
        float size = 0.4f;
        // Net offset of +10 from posY.
        y += 50;
        AssetLoader.fontSheetFont.drawText(c, AssetLoader.newCostumeText, x, y, size);
    }

    @Override
    public void onScroll(float speed) {
        if (state != lastState) {
            lastState = state;// track state change
        }
        switch (state) {
            case 100:// wait for fade
                if (host.isInState(ScreenState.fullShade)) {
                    state = 120;//goto growing
                }
                // Reset on every waiting step, so growth always starts from 10.
                iconSize = 10;
                break;
            case 120:// start timer
                timer.restart();
                state = 130;// goto growing
                break;
            case 130:// growing
                if(timer.poll()){
                    state = 170;
                }
                if (iconSize < 100) {
                    // Growth scales with speed, so at speed 0.0125 each call adds 1. The icon may
                    // pass 100 for one step before the next call clamps it.
                    iconSize += (speed * 80);
                } else {
                    iconSize = 100;
                }
                break;
            case 170:// move down

                // Issued once; the next state only polls for the visible state.
                host.moveDown();
                state = 180;
                break;
            case 180:// wait until visible
                if (host.isInState(ScreenState.visible)) {
                    state = 190;
                }
                break;
            case 190:// switch to the wardrobe
                // This screen removes itself before the wardrobe is added and opened, so the index
                // the opening move stages still points just before WARDROBE.
                host.removeScreen(HelpType.WON);
                host.showWardrobe();
                host.selectScreen(HelpType.WARDROBE);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(GameScreen screen, TouchEvent t) {
        // Only the close button takes touches.
        if (handlePress(rightButton, screen, t)) return true;
        return false;
    }

    @Override
    public void onStep(int clickCount) {
        if (rightButton != null) {
            rightButton.onStep(clickCount);
        }
    }
}
