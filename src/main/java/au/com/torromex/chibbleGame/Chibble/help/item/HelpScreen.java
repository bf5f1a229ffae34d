/*
 * Shows the help panel with a toggle button on the left and a close button on the right. When the
 * screen manager is in the full-shade state, it also shows three lines of help text. onDrawState
 * records that state and moves both buttons, and drawTitleText then reads the recorded flag.
 * Updates go straight to the board animator.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.buttons.InfoCloseButton;
import au.com.torromex.chibbleGame.Chibble.buttons.InfoToggleButton;
import au.com.torromex.chibbleGame.Chibble.board.BoardAnimator;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.graphics.Asset;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class HelpScreen extends HelpItem {
    private ButtonBase helpShadeLeft;
    private ButtonBase helpShadeRight;
    /**
     * Set in each onDrawState and read in drawTitleText; false until the first draw.
     */
    private boolean fullShadeActive = false;


    public HelpScreen(final int x, final int y, ScreenManager screenManager) {
        place(x, y, "helpText");
        createButtons(screenManager);
        helpType = HelpType.HELP;
    }

    public void createButtons(ScreenManager screenManager) {
        // Both buttons are 28 square, offset 116 left or right of the panel and +4 in y; only the
        // close button gets the manager and this screen.
        helpShadeLeft = new InfoToggleButton((int) posX -116, (int) posY +4, 28, 28);
        helpShadeRight = new InfoCloseButton((int) posX +116, (int) posY +4, 28, 28, screenManager, this);
    }

    @Override
    public void onDrawState(final Canvas canvas, final ScreenState screenState) {
        fullShadeActive = screenState == ScreenState.fullShade;
        // The left icon shows its down state while fully shaded and its up state otherwise.
        Asset iconLeft = fullShadeActive ? AssetLoader.btnInfoShadeDown : AssetLoader.btnInfoShadeUp;

        if (helpShadeLeft != null) {
            helpShadeLeft.moveTo(posX - 116.0F, posY + 4.0F);
            helpShadeLeft.drawAsset(canvas,iconLeft);
        }

        if (helpShadeRight != null) {
            helpShadeRight.moveTo(posX + 116.0F, posY + 4.0F);
            helpShadeRight.drawAsset(canvas,AssetLoader.infoBtnClose);
        }
    }

    @Override
    protected void drawTitleText(final Canvas canvas, final String text, final GameController gameController) {
        super.drawTitleText(canvas, AssetLoader.infoTextHelp, gameController);
        if (fullShadeActive) {
            // Only the first three lines are drawn, at y 40, 20 and 0, so the split must return at
            // least three or the loop throws.
            final String[] lines = AssetLoader.splitIntoLines(AssetLoader.helpScreenResource, 10);

            for (int i = 0; i < 3; i++) {
                AssetLoader.fontSheetFont.drawText(canvas, lines[i], 160.0F, 40.0F - 20.0F * i, 0.4f, 0.4f);
            }
        }
    }

    @Override
    public void onUpdate(final float deltaTime, final BoardAnimator boardAnimator) {
           boardAnimator.update(deltaTime);
    }

    @Override
    public boolean onTouchEvent(final GameScreen gameScreen, final TouchEvent touch) {

        // The left button gets the touch first; the right is tried only if the left did not take
        // it.
        return (helpShadeLeft != null && helpShadeLeft.tryPress(gameScreen, touch)) ||
                (helpShadeRight != null && helpShadeRight.tryPress(gameScreen, touch));
    }

    @Override
    public void onStep(final int step) {
        helpShadeLeft.scrollBy(step);
        helpShadeRight.scrollBy(step);
    }

    @Override
    public void onScroll(final float dX) {
    }
}
