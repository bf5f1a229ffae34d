/*
 * Shows a loading caption and asks the rewarded-ad manager for a new-life reward once. onDrawState
 * and drawTitle each set a flag, and drawOverlay makes the request only after both have run, so
 * the caption is drawn first.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.RewardedAdManager;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.help.ScreenStack;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;

public class LoadingScreen extends HelpItem {
    private ScreenStack game;
    /**
     * introDrawn and textDrawn record which draw calls have run, and finished guards the single
     * request. While paused, the screen removes itself from the stack and makes no request.
     */
    private boolean introDrawn = false;
    private boolean textDrawn = false;
    private boolean finished = false;
    private boolean paused = false;


    public LoadingScreen(ScreenStack game) {
        this.game = game;
        place(160, 320, "loading");
        helpType = HelpType.LOADING;
    }

    @Override
    public void onDrawState(final Canvas canvas, final ScreenState screenState) {
        if (paused) game.removeScreenById(HelpType.LOADING);
        introDrawn = true;
    }

    @Override
    public void drawTitle(final Canvas canvas, final GameController gameController) {

        AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.loadingVideoText, 160.0F, 240.0F, 0.4f, 0.4f);
        textDrawn = true;
    }

    @Override
    public void drawOverlay(Canvas canvas, GameController gameController) {
        // Start the video only once, after the screen and its text have been drawn
        if (introDrawn && textDrawn && !finished && !paused) {
            // Set before the request so every later overlay call skips it.
            finished = true;
            gameController.rewardedAdManager.requestReward(RewardedAdManager.RewardType.NEW_LIFE);
        }
    }
}
