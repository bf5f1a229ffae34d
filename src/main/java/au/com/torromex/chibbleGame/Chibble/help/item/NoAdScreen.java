/*
 * Shows the no-ads offer: a no-ads button on the left, a close button on the right, and a title.
 * The title reads either the ads-removed text or the remove-ads text with the price. The purchase
 * flag and the price are read from the context on every title draw, so the text switches as soon
 * as the purchase state changes. The buttons are re-placed on each draw and scrolled by onStep.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.buttons.InfoCloseButton;
import au.com.torromex.chibbleGame.Chibble.c.shop.NoAdsButton;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class NoAdScreen extends HelpItem {
    private boolean shown = false;
    private ButtonBase rightButton;
    private ButtonBase leftButton;
    private Context2 context;
    private ButtonBase centerButton;


    public NoAdScreen(final int x, final int y, ScreenManager screenManager, Context2 context) {

        this.context = context;
        place(x, y, "noAd");
        createButtons(screenManager);
        helpType = HelpType.NO_AD;
   }

    public void createButtons(ScreenManager screenManager) {
        rightButton = new InfoCloseButton((int) posX +116, (int) posY +4, 28, 28, screenManager, this);
        leftButton = new NoAdsButton((int) posX -116, (int) posY +4, 28, 28);
        // Only the left button gets the context; the close button takes the manager and this
        // screen instead.
        leftButton.setMessenger(context);
    }

    @Override
    public void onDrawState(final Canvas canvas, final ScreenState screenState) {

        if (leftButton != null) {
            leftButton.moveTo(posX - 116.0F, posY + 4.0F);
            leftButton.drawAsset(canvas, AssetLoader.menuNoAds);
        }
        if (rightButton != null) {
            rightButton.moveTo(posX + 116.0F, posY + 4.0F);
            rightButton.drawAsset(canvas,AssetLoader.infoBtnClose);
        }
    }

    @Override
    protected void drawTitleText(final Canvas canvas, final String text, final GameController gameController) {
        // Uses entry 0 of both arrays. With the flag false and a price of 1.99, the title is
        // removeAdsText, a space and 1.99.
        final boolean removed = context.getPurchaseStates()[0];
        final String price = context.getPrices()[0] ;
        String info = removed ? AssetLoader.adsRemovedText : AssetLoader.removeAdsText + " " + price;
        super.drawTitleText(canvas, info, gameController);
    }

    @Override
    public boolean onTouchEvent(final GameScreen gameScreen, final TouchEvent touch) {

        // The left button goes first, and the right only when the left declines; null buttons are
        // skipped.
        return (leftButton != null && leftButton.tryPress(gameScreen, touch)) ||
                (rightButton != null && rightButton.tryPress(gameScreen, touch));
    }

    @Override
    public void onStep(final int step) {
        if (leftButton != null) leftButton.scrollBy(step);
        if (rightButton != null) rightButton.scrollBy(step);
    }

    @Override
    public void onScroll(final float dX) {
    }
}
