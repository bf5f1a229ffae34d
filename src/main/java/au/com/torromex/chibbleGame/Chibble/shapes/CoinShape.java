package au.com.torromex.chibbleGame.Chibble.shapes;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Next-page arrow of the wardrobe; the wardrobe pages itself once a press is taken.
 */
public class CoinShape extends ButtonBase {

    public CoinShape(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
    }
}
