/*
 * Shows the game-over panel: the final score, level, mode, chibble and coin figures, and six
 * buttons (share, login or leaderboard, life for coins, watch video, new game), five of which are
 * shown at a time. Each onDrawState call first moves every button relative to the panel's current
 * position and then draws them. drawTitleText lays out its text against offsetX and offsetY, so
 * the whole panel slides as one. Sign-in state and video readiness are read afresh on each call
 * and decide which buttons are drawn, labelled and pressable.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.Chibble.c.actions.LifeForCoinsButton;
import au.com.torromex.chibbleGame.Chibble.c.actions.ShareButton;
import au.com.torromex.chibbleGame.Chibble.c.actions.WatchVideoButton;
import au.com.torromex.chibbleGame.Chibble.c.menu.NewGameButton;
import au.com.torromex.chibbleGame.Chibble.button.LeaderboardButton;
import au.com.torromex.chibbleGame.Chibble.button.LoginButton;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager.ScreenState;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class EndOfGameScreen extends HelpItem {
    private LoginButton loginButton;
    private LeaderboardButton leaderboardButton;
    private Context2 context;
    private ShareButton shareButton;
    private LifeForCoinsButton lifeForCoinsButton;
    private NewGameButton newGameButton;
    private WatchVideoButton watchVideoButton;
    /**
     * Used by onTouchEvent to check video readiness; drawTitleText reads the controller passed to
     * it instead.
     */
    private GameController gameController;


    public EndOfGameScreen(final int x, final int y, Context2 context, GameController gameController) {
        this.context = context;
        this.gameController = gameController;
        place(x, y, "endOfGame");
        createButtons();
        helpType = HelpType.END_OF_GAME;
        // Every new instance reports game over to the score, so building this screen twice
        // reports it twice.
        gameController.score.flushPending();
    }

    /**
     * All buttons are 48 square; positionButtons overwrites these coordinates on every draw, so
     * they only hold until the first onDrawState.
     */
    public void createButtons() {
        shareButton = new ShareButton(255, 300, 48, 48, context);
        // loginButton and leaderboardButton share one spot; sign-in state decides which is drawn,
        // labelled and pressable.
        loginButton = new LoginButton(255, 185, 48, 48, context);
        leaderboardButton = new LeaderboardButton(255, 185, 48, 48, context);
        lifeForCoinsButton = new LifeForCoinsButton(80, 75, 48, 48);
        watchVideoButton = new WatchVideoButton(160, 75, 48, 48, context);
        newGameButton = new NewGameButton(255, 75, 48, 48);
    }

    @Override
    public void onDrawState(final Canvas canvas, final ScreenState screenState) {
        // Positioning comes before drawing so the buttons follow the panel in the same frame; the
        // panel image is drawn last, over them.
        positionButtons();
        drawButtons(canvas);
        drawPanel(canvas);
    }

    private void drawPanel(Canvas canvas) {
        // Draws only while the panel's x is within 140 to 180 of the rest x of 160 that offsetX
        // measures from; at x 200 during a slide it is skipped.
        if (getPosX() < 140 || getPosX() > 180) {
            return;
        }
        // Sizes come from fixed 320 and 480 extents divided by GameConfig values; only y follows
        // the panel, through offsetY.
        final float x = 320f / GameConfig.helpShadeInset;
        final float y = 480f / GameConfig.helpYBar + offsetY();
        final float w = 320f / GameConfig.touchBar;
        final float h = 480f / GameConfig.mapPadding;
        canvas.drawImage(x, y, w, h, AssetLoader.shareIcon);
    }

    private void drawButtons(Canvas canvas) {
        shareButton.drawAsset(canvas, AssetLoader.shareBtn);
        lifeForCoinsButton.drawAsset(canvas, AssetLoader.coinBtn);
        newGameButton.drawAsset(canvas, AssetLoader.newGameBtn);
        watchVideoButton.drawAsset(canvas, AssetLoader.watchVideoBtn);
        if (context.isSignedIn()) leaderboardButton.drawAsset(canvas, AssetLoader.leaderboardBtnActive);
        else loginButton.drawAsset(canvas, AssetLoader.loginBtnActive);
    }

    private void positionButtons() {
        // With the panel at 160, 320, share lands at 255, 295, login and leaderboard at 255, 185,
        // and the bottom row at y 75 with watch video at x 65, coins at 160 and new game at 255.
        shareButton.setPosition(getPosX() + 95.0F, getPosY() - 25.0F);
        loginButton.setPosition(getPosX() + 95.0F, getPosY() - 135.0F);
        leaderboardButton.setPosition(getPosX() + 95.0F, getPosY() - 135.0F);
        watchVideoButton.setPosition(getPosX() - 95.0F, getPosY() - 245.0F);
        lifeForCoinsButton.setPosition(getPosX(), getPosY() - 245.0F);
        newGameButton.setPosition(getPosX() + 95.0F, getPosY() - 245.0F);
    }

    /**
     * Distance from the rest y of 320, truncated to int; posY 400 gives 80, which moves row0 from
     * 210 to 290.
     */
    private int offsetY() {
        return (int) (getPosY() - 320.0F);
    }

    /**
     * Zero when the panel is at x 160, negative when it sits left of that.
     */
    private int offsetX() {
        return (int) (getPosX() - 160.0F);
    }

    /**
     * Ignores the text argument and draws a table instead: labels in column0 and values in column1
     * over four rows 18 apart, going down from 210, with the score and its heading above them.
     */
    @Override
    protected void drawTitleText(Canvas canvas, final String text, GameController gameController) {
        final float textX = GameConfig.tileBounce;
        final int row0 = 210 + offsetY();
        final int row1 = 192 + offsetY();
        final int row2 = 174 + offsetY();
        final int row3 = 156 + offsetY();
        final int column0 = 60 + offsetX();
        final int column1 = 190 + offsetX();

        AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.approxSymbol, 72 + 50 + offsetX(), 296+ offsetY(), 0.24f, 0.25f);
        final int score = gameController.matchScorer.getScore();
        // Smaller text for larger scores so the number fits
        final float actualScale = score > 1000000 ? 0.3f : (score > 100000 ? 0.4f : 0.5f) ;
        // A score of 150000 draws at 0.4, one of 2000000 at 0.3, and exactly 1000000 still at 0.4,
        // because the tests are strict greater-than.
        AssetLoader.fontSheetFont.drawText(canvas, String.valueOf(score), column1, 240 + offsetY(), actualScale, 0.5f, true);
        AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.finalScoreText, column1, 270 + offsetY(), 0.24f, 0.25f, true);

        AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.levelText, column0, row0, 0.24f, 0.25f, false, true);
        AssetLoader.fontSheetFont.drawText(canvas, levelText(gameController), column1, row0, 0.24f, 0.25f, true);

        AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.modeText, column0, row1, 0.24f, 0.25f, false, true);
        AssetLoader.fontSheetFont.drawText(canvas, modeText(gameController), column1, row1, 0.24f, 0.25f, true);

        AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.chibblesText, column0, row2, 0.24f, 0.25f, false, true);
        AssetLoader.fontSheetFont.drawText(canvas, chibblesText(gameController), column1, row2, 0.24f, 0.25f, true);

        AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.coinsText, column0, row3, 0.24f, 0.25f, false, true);
        AssetLoader.fontSheetFont.drawText(canvas, coinsText(gameController), column1, row3, 0.24f, 0.25f, true);

        // The caption goes under whichever of login or leaderboard drawButtons shows.
        if (context.isSignedIn()) leaderboardButton.drawWrappedTextAt(canvas, AssetLoader.leaderboardText, textX, 40.0F, true);
        else loginButton.drawWrappedTextAt(canvas, AssetLoader.loginText, textX, 40.0F, true);

        shareButton.drawWrappedTextAt(canvas, AssetLoader.shareText, textX, 40.0F, true);
        newGameButton.drawWrappedTextAt(canvas, AssetLoader.playAgainText, textX, 40.0F, true);

        // With a video ready the button gets two captions; otherwise it gets one not-ready caption
        // at offset 0, and onTouchEvent ignores touches on it.
        if (gameController.rewardedAdManager.isVideoReady()) {
            watchVideoButton.drawWrappedText(canvas, AssetLoader.watchVideoText, textX, true);
            watchVideoButton.drawWrappedTextAt(canvas, AssetLoader.newLifeText, textX, 40.0F, true);
        } else watchVideoButton.drawWrappedTextAt(canvas, AssetLoader.videoNotReadyText, textX, 0.0F, true);

        // The caption comes from the score's threshold text, so it changes with the controller's
        // score state.
        lifeForCoinsButton.drawCaption(canvas, gameController.score.getThresholdText(), 0.25f);
        lifeForCoinsButton.drawWrappedTextAt(canvas, AssetLoader.newLifeText, textX, 40.0F, true);
    }

    private String coinsText(GameController gameController) {
        return gameController.score.getScoreText();
    }

    private String chibblesText(GameController gameController) {
        return gameController.scoreTracker.formatScore();
    }

    private String levelText(GameController gameController) {
        return String.valueOf(gameController.levelManager.getLevel());
    }

    private String modeText(GameController gameController) {
        // Any mode other than classic or speed falls through to zenText.
        return gameController.mode == GameController.GameMode.classic ? AssetLoader.classicText : gameController.mode == GameController.GameMode.speed ? AssetLoader.speedText : AssetLoader.zenText;
    }


    @Override
    public boolean onTouchEvent(final GameScreen gameScreen, final TouchEvent touch) {
        // Buttons are tried in a fixed order, and the first that takes the touch ends the search.
        // Only login or leaderboard is tried, whichever sign-in state selects. The video button is
        // tried only while a video is ready, and newGameButton's result is returned last.
        if (tryPress(shareButton, gameScreen, touch)) return true;
        if (context.isSignedIn()) {
            if (tryPress(leaderboardButton, gameScreen, touch)) return true;
        } else if (tryPress(loginButton, gameScreen, touch)) return true;

        if (tryPress(lifeForCoinsButton, gameScreen, touch)) return true;
        if (gameController.rewardedAdManager.isVideoReady()) if (tryPress(watchVideoButton, gameScreen, touch)) return true;
        return tryPress(newGameButton, gameScreen, touch);
    }
    /**
     * Steps are ignored; the buttons are placed from posX and posY in positionButtons instead.
     */
    @Override
    public void onStep(final int step) {
    }

    @Override
    public void drawOverlay(Canvas canvas, GameController gameController) {
        // Later images cover earlier ones, so the blue eyes sit over the whites. Both are 50
        // square and offset by 4, -4 from the 60 square base sprite.
        int x = 90 + offsetX();
        int y = 280 + offsetY();
        canvas.drawImage(x, y, 60, 60, AssetLoader.pinkWaitSprite);
        canvas.drawImage(x + 4, y - 4, 50, 50, AssetLoader.eyesWhitesSprite);
        canvas.drawImage(x + 4, y - 4, 50, 50, AssetLoader.eyesBlueSprite);
    }
}
