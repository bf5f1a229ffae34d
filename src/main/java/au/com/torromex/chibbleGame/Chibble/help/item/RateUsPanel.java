/*
 * A rate-us help panel with two 28x28 buttons: the rate button sits 116 to the left of the panel's
 * x position and the close button 116 to the right, both 4 along y. Each draw moves both buttons
 * back to these offsets, so they follow the panel wherever posX and posY have gone. A touch that
 * either button accepts sets the swipe help state to dismissed, so both buttons close the panel
 * once their own press handling has run.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.buttons.InfoCloseButton;
import au.com.torromex.chibbleGame.Chibble.c.shade.ShadeRateUsButton;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.help.HelpController;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class RateUsPanel extends HelpItem {
    private ButtonBase rateButton;
    private ButtonBase closeButton;

    /**
     * layoutButtons reads posX and posY, so it has to run after place has been given the x and y.
     */
    public RateUsPanel(int x, int y, ScreenManager screenManager) {
        place(x, y, "Rate Us shade");
        setTitle(AssetLoader.colourBlindText);
        layoutButtons(screenManager);
        helpType=HelpType.RATE_US;
    }

    public void layoutButtons(ScreenManager screenManager) {
        rateButton=new ShadeRateUsButton((int) posX - 116, (int) posY + 4, 28, 28);
        closeButton =new InfoCloseButton((int) posX + 116, (int) posY + 4, 28, 28, screenManager, this);

    }

    /**
     * With posX at 160, the rate button is drawn at x 44 and the close button at x 276.
     */
    @Override
    public void onDrawState(Canvas canvas, ScreenManager.ScreenState screenState){
        if(rateButton!=null){
            rateButton.moveTo(posX - 116, posY + 4);
            rateButton.draw(canvas, AssetLoader.rateUsBtn);
        }
        if(closeButton !=null){
            closeButton.moveTo(posX + 116, posY + 4);
            closeButton.draw(canvas, AssetLoader. infoBtnClose);
        }
    }

    /**
     * The heading argument is ignored, and rateUsText is always passed on to the base drawing.
     */
    @Override
    protected void drawTitleText(Canvas canvas, String heading, GameController state){
        super.drawTitleText(canvas, AssetLoader.rateUsText, state);
    }

    @Override
    public boolean onTouchEvent(GameScreen gameScreen, TouchEvent touchEvent) {
        // The close button is checked first. A touch it takes never reaches the rate button.
        if (closeButton !=null && closeButton.tryPress(gameScreen, touchEvent)) {
            gameScreen.world.stateManager.swipe.setState(HelpController.HelpState.dismissed);
            return true;
        }
        // The rate button is only tried when the close button did not take the touch. It dismisses
        // the panel in the same way.
        if (rateButton != null && rateButton.tryPress(gameScreen, touchEvent)) {
            gameScreen.world.stateManager.swipe.setState(HelpController.HelpState.dismissed);
            return true;
        }
        return false;
    }

    /**
     * Unlike drawing, this has no null checks, so it relies on layoutButtons having run, which the
     * constructor does.
     */
    @Override
    public void onStep(int elapsedTime){
        rateButton.scrollBy(elapsedTime);
        closeButton.scrollBy(elapsedTime);

    }
}
