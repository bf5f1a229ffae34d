/*
 * Shows a panel with an animation toggle on the left and a close button on the right. The toggle's
 * icon reads GameConfig.scrollLock on every draw, so it shows on while that flag is set and off
 * otherwise. Both buttons are moved to 116 either side of the panel on each draw and scrolled by
 * onStep.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.buttons.InfoCloseButton;
import au.com.torromex.chibbleGame.Chibble.c.shade.ShadeStopAnimationButton;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class NoAnimationScreen extends HelpItem {
    private ButtonBase rightButton;
    private ButtonBase leftButton;

    public NoAnimationScreen(final int x, final int y, ScreenManager screenManager) {
        place(x, y, "No animation shade");
        setTitle(AssetLoader.colourBlindText);
        createButtons(screenManager);
        helpType = HelpType.NO_ANIMATION;
    }

    public void createButtons(ScreenManager screenManager) {
        // Both buttons are 28 square; the stop-animation button takes no manager, and the close
        // button takes the manager and this screen.
        leftButton = new ShadeStopAnimationButton((int) posX -116, (int) posY +4, 28, 28);
        rightButton = new InfoCloseButton((int) posX +116, (int) posY +4, 28, 28, screenManager, this);
    }

    @Override
    public void onDrawState(final Canvas canvas, final ScreenState screenState) {

        if (leftButton != null) {
            leftButton.moveTo(posX - 116.0F, posY + 4.0F);
            leftButton.drawAsset(canvas, GameConfig.scrollLock ? AssetLoader.animationBtnOn : AssetLoader.animationBtnOff);
        }
        if (rightButton != null) {
            rightButton.moveTo(posX + 116.0F, posY + 4.0F);
            rightButton.drawAsset(canvas,AssetLoader.infoBtnClose);
        }
    }

    @Override
    protected void drawTitleText(final Canvas canvas, final String text, final GameController gameController) {
        // Draws stopAnimationText whatever text it is passed.
        super.drawTitleText(canvas, AssetLoader.stopAnimationText, gameController);
    }

    @Override
    public boolean onTouchEvent(final GameScreen gameScreen, final TouchEvent touch) {

        // The left button goes first; the right is tried only when the left does not take the
        // touch.
        return (leftButton != null && leftButton.tryPress(gameScreen, touch)) ||
                (rightButton != null && rightButton.tryPress(gameScreen, touch));
    }

    @Override
    public void onStep(final int step) {
        // Both buttons are set once the constructor has run, so scrolling calls them directly.
        leftButton.scrollBy(step);
        rightButton.scrollBy(step);
    }
}
