package au.com.torromex.chibbleGame.Chibble.shapes;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Sell button of the wardrobe. The wardrobe removes the selected costume itself once a press is
 * taken, so a click only logs the event.
 */
public class CostumeSellShape extends ButtonBase {

    public CostumeSellShape(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
        sendEvent("BtnCostumeSell");
    }
}
