package au.com.torromex.chibbleGame.Chibble.shapes;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Previous-page arrow of the wardrobe; the wardrobe pages itself once a press is taken.
 */
public class WallShape extends ButtonBase {

    public WallShape(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
    }
}
