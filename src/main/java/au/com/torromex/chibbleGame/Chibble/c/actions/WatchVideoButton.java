/*
 * Sends a BtnWatchVideo event, then calls showLoading on the world's state manager. The screen
 * state field is left as it was.
 */
package au.com.torromex.chibbleGame.Chibble.c.actions;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;

public class WatchVideoButton extends ButtonBase {

    private Context2 actions;

    public WatchVideoButton(int x, int y, int width, int height, Context2 actions) {
        this.actions = actions;
        overlaps(x, y, width, height);
    }

    @Override
    public void onClick (GameScreen screen, GameController controller) {
        sendEvent("BtnWatchVideo");
        // This runs after the event is sent, so the event goes out even if showLoading throws.
        screen.world.stateManager.showLoading();
    }
}
