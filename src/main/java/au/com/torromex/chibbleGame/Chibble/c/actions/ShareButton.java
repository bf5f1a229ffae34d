/*
 * Sends a BtnShare event, then asks the Context2 given to the constructor to share, passing it the
 * game controller.
 */
package au.com.torromex.chibbleGame.Chibble.c.actions;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;

public class ShareButton extends ButtonBase {

    private Context2 actions;

    public ShareButton (int x, int y, int width, int height, Context2 actions) {
        this.actions = actions;
        overlaps(x, y, width, height);
    }

    @Override
    public void onClick(GameScreen screen, GameController controller) {

        sendEvent("BtnShare");

        // Needs the constructor to have received a non-null actions. The screen state is not
        // changed here.
        actions.share(controller);
    }

}
