package au.com.torromex.chibbleGame.Chibble.shapes;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Hit area of one wardrobe slot; the wardrobe selects the slot itself once a press is taken.
 */
public class FrameShape extends ButtonBase {

    public FrameShape(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {
    }
}
