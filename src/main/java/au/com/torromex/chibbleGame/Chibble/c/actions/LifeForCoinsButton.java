/*
 * On click, sends a BtnLifeForCoins event, then tries to spend score through tryConsumeThreshold.
 * Success grants one life through lifeCounter.gainLife and dismisses the END_OF_GAME screen;
 * failure opens the shop instead.
 */
package au.com.torromex.chibbleGame.Chibble.c.actions;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class LifeForCoinsButton extends ButtonBase {

    public LifeForCoinsButton (int x, int y, int width, int height) {
        overlaps(x, y, width, height);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {

        sendEvent("BtnLifeForCoins");

        // The event is sent before this check, so it goes out for both outcomes.
        if(controller.score.tryConsumeThreshold())
        {
            controller.lifeCounter.gainLife();
            screen.world.stateManager.dismissScreen(HelpType.END_OF_GAME);
        }
        else
        {
            screen.world.stateManager.showShop();
        }
    }



}
