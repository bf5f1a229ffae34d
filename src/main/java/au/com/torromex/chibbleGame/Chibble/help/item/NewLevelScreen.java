/*
 * Runs the between-level sequence as a state machine driven by onScroll, and first submits the
 * level to the context. With a pending amount on the score, it starts a counter, commits the
 * pending amount and waits for the full-shade state. It then fades in, ticks the counter to
 * completion, fades out and moves the screen manager down. With nothing pending it moves down at
 * once. drawTitleText shows the coins-earned caption and the counter text.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.IntervalTimer;
import au.com.torromex.chibbleGame.Chibble.help.HelpAnimator;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.help.ScreenStack;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class NewLevelScreen extends HelpItem {

    private ScreenManager screenManager;
    private TickCounter levelTimer;
    private ScreenStack screenStack;
    private IntervalTimer fadeIn;
    private IntervalTimer fadeOut;
    /**
     * State codes step by ten from 100; 180 has no case, so once it is reached onScroll does
     * nothing more. lastState only mirrors state.
     */
    private int state = 100, lastState;
    private HelpAnimator helpAnimator;
    private GameController gameController;
    private final Context2 context;

    public NewLevelScreen(final int x, final int y, ScreenManager screenManager, ScreenStack screenStack, HelpAnimator helpAnimator, GameController gameController, Context2 context) {
        this.screenManager = screenManager;
        this.screenStack = screenStack;
        this.helpAnimator = helpAnimator;
        this.gameController = gameController;
        this.context = context;
        place(x, y, "newLevel");
        helpType = HelpType.NEW_LEVEL;
        levelTimer = new TickCounter();
        // Fade lengths in IntervalTimer's own units: 0.8 in, 1.0 out.
        fadeIn = new IntervalTimer(0.8F);
        fadeOut = new IntervalTimer(1.0F);
    }

    @Override
    protected void drawTitleText(final Canvas canvas, final String title, final GameController gameController) {

        final int adjustment = 50;
        // With posY 320 the caption sits at y 330 (minus 40, plus the 50 adjustment), and the
        // counter sits at 200 at full scale.
        AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.coinsEarnedText, getPosX(), (getPosY() - 40.0F + adjustment), 0.4f);
        AssetLoader.fontSheetFont.drawText(canvas, levelTimer.getCountText(), getPosX(), (getPosY() - 120.0F), 1f);
    }


    @Override
    public boolean onTouchEvent(final GameScreen gameScreen, final TouchEvent touch) {
        // Reports every touch as unhandled.
        return false;
    }

    @Override
    public void onScroll(final float dX) {

        if(state!=lastState) {
            lastState=state;
        }
        switch (state) {

            case 100: {
                // Runs only on the first call, since both branches leave state 100.
                showLevelInfo(context);
                if(gameController.score.getPending() == 0) {
                    state = 180;
                    screenManager.moveDown();
                } else {
                    // The counter reads getScore and getPending before commitPending is called, so
                    // it sees the values from before the commit.
                    levelTimer.start(gameController.score.getScore(), gameController.score.getPending());
                    gameController.score.commitPending();
                    state = 110;
                }
                break;
            }
            case 110: {

                // Stays in this state until the screen manager reports fullShade.
                if (screenManager.isInState(ScreenState.fullShade))
                    state = 120;
                break;
                }
            case 120: {
                fadeIn.restart();
                state = 130;
                break;
            }
            case 130: {
                if (fadeIn.poll()) state = 140;
                break;
            }
            case 140: {
                // The counter advances by whatever dX onScroll receives.
                levelTimer.tick(dX);
                if (levelTimer.isComplete()) {
                    state = 150;
                }
                break;
            }
            case 150: {
                fadeOut.restart();
                state = 160;
                break;
            }
            case 160: {
                if (fadeOut.poll()) state = 170;
                break;
            }
            case 170: {
                screenManager.moveDown();
                state = 180;
                break;
            }
        }
    }

    private void showLevelInfo(Context2 context) {
        context.submitScore(gameController.mode.toString(), gameController.levelManager.getLevel());
    }

    @Override
    public void onDrawState(final Canvas canvas, final ScreenState screenState) {
    }
}
