package au.com.torromex.chibbleGame.Chibble.screens;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.button.CreditButton;
import au.com.torromex.chibbleGame.Chibble.button.LeaderboardButton;
import au.com.torromex.chibbleGame.Chibble.button.LoginButton;
import au.com.torromex.chibbleGame.Chibble.button.NextButton;
import au.com.torromex.chibbleGame.Chibble.button.NoAnimateShadeButton;
import au.com.torromex.chibbleGame.Chibble.button.PolicyButton;
import au.com.torromex.chibbleGame.Chibble.button.PrevButton;
import au.com.torromex.chibbleGame.Chibble.button.PrivacyButton;
import au.com.torromex.chibbleGame.Chibble.button.RateUsShadeButton;
import au.com.torromex.chibbleGame.Chibble.button.ShopShadeButton;
import au.com.torromex.chibbleGame.Chibble.button.SymbolShadeButton;
import au.com.torromex.chibbleGame.Chibble.button.TrophiesButton;
import au.com.torromex.chibbleGame.Chibble.button.WardrobeShadeButton;
import au.com.torromex.chibbleGame.Chibble.buttons.MenuButton;
import au.com.torromex.chibbleGame.Chibble.c.shop.NoAdsButton;
import au.com.torromex.chibbleGame.Chibble.logic.ShopState;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.math.Bounds;
import au.com.torromex.chibbleGame.framework.math.Collision;
import au.com.torromex.chibbleGame.framework.math.Position;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

import java.util.List;

/**
 * Two-page settings screen with music and sound-effect sliders. The home, previous and next
 * controls are shared, and the previous and next controls cycle through the pages.
 */
public class GameScreen2 implements PagedScreen {

    /**
     * Slider track runs from x 88 to 272, a span of 184 pixels used by both volume conversions.
     */
    private int sliderMin = 88;
    private int sliderMax = 272;

    private float musicSliderX; // music slider
    private float sfxSliderX; // sfx slider

    private CreditButton backButton;
    private SymbolShadeButton musicButton;
    private PolicyButton helpButton;
    private TrophiesButton sfxButton;
    private LoginButton statusLabel;
    private LeaderboardButton scoreLabel;
    private ShopShadeButton lowerControl;
    private RateUsShadeButton settingsButton;
    private NoAdsButton indicator;
    private NoAnimateShadeButton backIcon;
    private PrivacyButton toggleIcon;
    private WardrobeShadeButton menuIcon;
    private PrevButton resumeButton;
    private MenuButton cursor;
    private NextButton dialButton;

    private Context2 game;
    private Bounds musicBar;
    private Bounds sfxBar;
    private Position touchPoint;

    private int topRowY = 320;
    private int bottomRowY = 390;

    private int page = 0;
    private final int pageCount = 2;


    GameScreen2(Context2 game) {

        this.game = game;

        // setup sensor for dragging, touch points
        musicBar = new Bounds(sliderMin - 32, topRowY - 32, sliderMax - sliderMin + 32, 64);
        sfxBar = new Bounds(sliderMin - 32, bottomRowY - 32, sliderMax - sliderMin + 32, 64);

        touchPoint = new Position();

        int scale = 48;

        buildTopButtons(game, scale);

        buildBottomButtons(game, scale);

        // Row 0 holds the page controls: previous at (60, 50), home at (160, 50), next at (260,
        // 50).
        resumeButton = new PrevButton(buttonX(0), buttonY(0), scale, scale, this);
        cursor = new MenuButton(buttonX(1), buttonY(0), scale, scale);
        dialButton = new NextButton(buttonX(2), buttonY(0), scale, scale, this);

        loadSettings();
    }

    private void buildTopButtons(Context2 game, int scale) {

        // Both pages reuse the same grid cells. Only the current page is drawn and hit-tested, so
        // buttons sharing a cell do not conflict.
        backButton = new CreditButton(buttonX(0), buttonY(2), scale, scale);
        musicButton = new SymbolShadeButton(buttonX(1), buttonY(2), scale, scale);
        helpButton = new PolicyButton(buttonX(2), buttonY(2), scale, scale, game);

        sfxButton = new TrophiesButton(buttonX(0), buttonY(1), scale, scale, game);
        statusLabel = new LoginButton(buttonX(1), buttonY(1), scale, scale, game);
        scoreLabel = new LeaderboardButton(buttonX(2), buttonY(1), scale, scale, game);

        backButton.setMessenger(game);
        musicButton.setMessenger(game);
        helpButton.setMessenger(game);
        sfxButton.setMessenger(game);
        statusLabel.setMessenger(game);
        scoreLabel.setMessenger(game);
    }

    private void buildBottomButtons(Context2 game, int scale) {

        lowerControl = new ShopShadeButton(buttonX(0), buttonY(2), scale, scale);
        settingsButton = new RateUsShadeButton(buttonX(1), buttonY(2), scale, scale, game);
        indicator = new NoAdsButton(buttonX(2), buttonY(2), scale, scale);

        backIcon = new NoAnimateShadeButton(buttonX(0), buttonY(1), scale, scale);
        toggleIcon = new PrivacyButton(buttonX(1), buttonY(1), scale, scale, game);
        menuIcon = new WardrobeShadeButton(buttonX(2), buttonY(1), scale, scale);

        lowerControl.setMessenger(game);
        settingsButton.setMessenger(game);
        indicator.setMessenger(game);
        backIcon.setMessenger(game);
        menuIcon.setMessenger(game);
    }

    public void draw(Canvas canvas, Context2 messenger) {

        // The music marker goes on the top row and the sfx marker on the bottom row.
        drawHeader(topRowY, canvas);
        drawTopRow(topRowY, musicSliderX, canvas);

        drawHeader(bottomRowY, canvas);
        drawTopRow(bottomRowY, sfxSliderX, canvas);

        // Pages other than 0 and 1 draw no panel. previousPage and nextPage keep page in
        // 0..pageCount-1.
        switch (page) {
            case 0:
                drawMainPanel(canvas, messenger);
                break;
            case 1:
                drawSettingsPanel(canvas);
                break;
        }

        cursor.drawSprite(canvas, AssetLoader.menuHome);
        resumeButton.drawSprite(canvas, AssetLoader.menuLeft);
        dialButton.drawSprite(canvas, AssetLoader.menuRight);

    }

    private void drawMainPanel(Canvas canvas, Context2 game) {

        backButton.drawSprite(canvas, AssetLoader.creditBtn);
        musicButton.drawSprite(canvas, GameConfig.symbolsOn ? AssetLoader.symbolBtnOn : AssetLoader.symbolBtnOff);
        helpButton.drawSprite(canvas, AssetLoader.policyBtn);

        // Sign-in state picks the active or inactive sprites for the three account buttons.
        if (game.isSignedIn()) {
            sfxButton.drawSprite(canvas, AssetLoader.achievementsBtnActive);
            statusLabel.drawSprite(canvas, AssetLoader.loginBtnActive);
            scoreLabel.drawSprite(canvas, AssetLoader.leaderboardBtnActive);
        } else {
            sfxButton.drawSprite(canvas, AssetLoader.achievementsBtnInactive);
            statusLabel.drawSprite(canvas, AssetLoader.loginBtnInactive);
            scoreLabel.drawSprite(canvas, AssetLoader.leaderboardBtnInactive);
        }
    }

    private void drawSettingsPanel(Canvas canvas) {

        lowerControl.drawSprite(canvas, AssetLoader.shoppingBtn);
        settingsButton.drawSprite(canvas, AssetLoader.rateUsBtn);

        if (ShopState.noAdsEnabled) {
            indicator.drawSprite(canvas, indicator.getIcon());
        }

        backIcon.drawSprite(canvas, GameConfig.scrollLock ? AssetLoader.animationBtnOn : AssetLoader.animationBtnOff);

        if (game.isPrivacyOptionsRequired()) {
            toggleIcon.drawSprite(canvas, toggleIcon.getIcon());
        }

        menuIcon.drawSprite(canvas, GameConfig.costumesLoaded ? AssetLoader.wardrobeBtn : AssetLoader.wardrobeBtnInactive);
    }

    public void drawLabels(Canvas canvas) {

        float leftX = GameConfig.tileBounce;
        float labelY = 40;

        cursor.drawWrappedTextAt(canvas, AssetLoader.homeText, leftX, labelY, true);

        switch (page) {
            case 0:
                drawMainLabels(canvas, leftX, labelY);
                break;
            case 1:
                drawSettingsLabels(canvas, leftX, labelY);
                break;
        }

        AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.settingsText, 160, 450, 0.7f, 0.7f);

        AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.musicText, 160, bottomRowY - 20, 0.48000002f, 0.4f);
        AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.soundEffectsText, 160, topRowY - 20, 0.48000002f, 0.4f);
    }

    private void drawMainLabels(Canvas canvas, float leftX, float labelY) {

        scoreLabel.drawWrappedTextAt(canvas, AssetLoader.leaderboardText, leftX, labelY, true);

        String text = game.isSignedIn() ? AssetLoader.logoutText : AssetLoader.loginText;

        statusLabel.drawWrappedTextAt(canvas, text, leftX, labelY, true);

        backButton.drawWrappedTextAt(canvas, AssetLoader.creditText, leftX, labelY, true);
        sfxButton.drawWrappedTextAt(canvas, AssetLoader.trophiesText, leftX, labelY, true);
        musicButton.drawWrappedTextAt(canvas, AssetLoader.colourBlindText, leftX, labelY, true);
        helpButton.drawWrappedTextAt(canvas, AssetLoader.policyText, leftX, labelY, true);
    }

    private void drawSettingsLabels(Canvas canvas, float leftX, float labelY) {

        lowerControl.drawWrappedTextAt(canvas, AssetLoader.shopText, leftX, labelY, true);
        settingsButton.drawWrappedTextAt(canvas, AssetLoader.rateUsText, leftX, labelY, true);

        if (ShopState.noAdsEnabled) {
            indicator.drawWrappedTextAt(canvas, indicator.getLabel(), leftX, labelY, true);
        }
        backIcon.drawWrappedTextAt(canvas, AssetLoader.stopAnimationText, leftX, labelY, true);

        menuIcon.drawWrappedTextAt(canvas, AssetLoader.wardrobeText, leftX, labelY, true);

        if (game.isPrivacyOptionsRequired()) {
            toggleIcon.drawWrappedTextAt(canvas, toggleIcon.getLabel(), leftX, labelY, true);
        }
    }


    private void drawHeader(int y, Canvas canvas) {
        canvas.drawSprite(160, y, 270, 96, AssetLoader.progressSprite);
    }

    private void drawTopRow(int yRow, float x, Canvas canvas) {

        // Track sprites sit 11 pixels below the row's y.
        float labelY = yRow + 11;

        canvas.drawSprite(59, labelY, 15, 15, AssetLoader.settingsStartSprite);

        int xSprite = 69;

        // Fills the track in 15-pixel steps from x 69 to 10 pixels short of the marker. The
        // 64-pixel sprites overlap, so the fill looks continuous.
        while (xSprite < x - 10) {
            canvas.drawSprite(xSprite, labelY, 64, 64, AssetLoader.settingsFullSprite);
            xSprite += 15;
        }

        // slider marker
        canvas.drawSprite(x, labelY, 32, 32, AssetLoader.sliderMarker);
    }

    public void handleTouches(Context2 messenger, GameScreen screen) {

        List<TouchEvent> touches = messenger.getInput().getTouchEvents();
        messenger.getInput().getKeyEvents();

        int len = touches.size();

        for (int i = 0; i < len; i++) {

            TouchEvent event = touches.get(i);

            // A press on any button ends processing of the whole batch, and slider updates for
            // that event are skipped.
            if (handleCommonTouch(screen, event)) return;

            touchPoint.set(event.x, event.y);
            screen.touchTracker.record(touchPoint);

            // type 2: drag
            if (event.type == 2) {
                if (Collision.pointInRectangle(musicBar, touchPoint)) updateMusicVolume();
                if (Collision.pointInRectangle(sfxBar, touchPoint)) updateSfxVolume();
            }

            // type 1: touch up
            if (event.type == 1) {
                if (Collision.pointInRectangle(musicBar, touchPoint)) {
                    updateMusicVolume();
                    AssetLoader.playSound(AssetLoader.clickSound);
                }

                if (Collision.pointInRectangle(sfxBar, touchPoint)) updateSfxVolume();
            }
        }
    }

    private boolean handleCommonTouch(GameScreen screen, TouchEvent event) {

        boolean handled = false;

        screen.touchPos.set(event.x, event.y);
        screen.touchTracker.record(screen.touchPos);

        // The page controls are checked before page buttons, so they win where bounds overlap.
        if (cursor.tryPress(screen, event)
                || resumeButton.tryPress(screen, event)
                || dialButton.tryPress(screen, event)) handled = true;
        if (handled) return true;

        switch (page) {
            case 0:
                handled = handleMainTouch(screen, event);
                break;
            case 1:
                handled = handleSettingsTouch(screen, event);
                break;
        }

        return handled;
    }

    private boolean handleMainTouch(GameScreen screen, TouchEvent event) {

        if (backButton.tryPress(screen, event)) return true;
        if (musicButton.tryPress(screen, event)) return true;
        if (helpButton.tryPress(screen, event)) return true;
        if (sfxButton.tryPress(screen, event)) return true;
        if (statusLabel.tryPress(screen, event)) return true;
        if (scoreLabel.tryPress(screen, event)) return true;

        return false;
    }

    private boolean handleSettingsTouch(GameScreen screen, TouchEvent event) {

        boolean button = false;

        // The no-ads button is pressable only while the first purchase flag is false.
        if (ShopState.noAdsEnabled && game != null) {

            if (!game.getPurchases()[0] && indicator.tryPress(screen, event)) return true;
        }

        if (game.isPrivacyOptionsRequired()) {
            if (toggleIcon.tryPress(screen, event)) return true;
        }

        if (lowerControl.tryPress(screen, event)) return true;
        if (settingsButton.tryPress(screen, event)) return true;
        if (backIcon.tryPress(screen, event)) return true;
        if (menuIcon.tryPress(screen, event)) return true;

        return button;
    }


    /**
     * Wraps around: with pageCount 2, going back from page 0 gives 1.
     */
    public void previousPage() {
        page -= 1;
        if (page < 0) page = pageCount - 1;
    }

    /**
     * Wraps around: going forward from page 1 gives 0.
     */
    public void nextPage() {
        page += 1;
        if (page >= pageCount) page = 0;
    }

    /**
     * Example: touch x 180 gives (180 - 88) / 184 = 0.5. Music counts as enabled only above 0.1,
     * which is x above about 106.
     */
    private void updateMusicVolume() {

        musicSliderX = touchPoint.x;
        float scale = positionToVolume(musicSliderX);

        if (scale > 1) scale = 1;
        if (scale < 0) scale = 0;

        GameConfig.effectsVolume = scale;
        GameConfig.effectsEnabled = scale > 0.1;
    }


    private void updateSfxVolume() {

        if (AssetLoader.musicTrack == null) return;

        sfxSliderX = touchPoint.x;
        float scale = positionToVolume(sfxSliderX);

        if (scale > 1) scale = 1;
        if (scale < 0) scale = 0;

        // At or below 0.1 (x up to about 106) the volume is forced to 0, music is switched off and
        // the track stops. Above that the volume is applied and music switched on.
        if (scale <= 0.1) {
            GameConfig.musicVolume = 0;
            GameConfig.musicEnabled = false;
            AssetLoader.musicTrack.stop();
        } else {
            AssetLoader.musicTrack.play();
            GameConfig.musicVolume = scale;
            AssetLoader.musicTrack.setVolume(GameConfig.musicVolume);
            AssetLoader.musicTrack.play();
            GameConfig.musicEnabled = true;
        }
    }

    /**
     * Unclamped: x below 88 gives a negative result and x above 272 gives more than 1, so callers
     * must clamp.
     */
    private float positionToVolume(float xPos) {
        return (xPos - sliderMin) / (sliderMax - sliderMin);
    }

    /**
     * Out-of-range stored volumes fall back to 1 for effectsVolume and 0.2 for musicVolume. The
     * negated comparisons also catch NaN, since every comparison with NaN is false.
     */
    private void loadSettings() {

        try {

            if (!(0 <= GameConfig.effectsVolume) || !(GameConfig.effectsVolume <= 1)) {
                GameConfig.effectsVolume = 1;
            }

            applyMusicPosition();

            if (!(0 <= GameConfig.musicVolume) || !(GameConfig.musicVolume <= 1)) {
                GameConfig.musicVolume = 0.2f;
            }

            applySfxPosition();

        } catch (Exception exception) {
            GameConfig.effectsVolume = 1;
            GameConfig.musicVolume = 0.2f;
        }
    }

    private void applyMusicPosition() {

        // loadSettings has already pulled the value into 0..1 by the time this runs.
        if (0 > GameConfig.effectsVolume || GameConfig.effectsVolume > 1) return;

        musicSliderX = volumeToX(GameConfig.effectsVolume);
    }

    /**
     * Places the marker 20 pixels left of the linear position. Examples: 0 gives 68, 0.5 gives
     * 160, 1 gives 252.
     */
    private int volumeToX(float value) {
        return ((int) ((float) (sliderMax - sliderMin) * value) + sliderMin) - 20;
    }

    private void applySfxPosition() {
        if (0 > GameConfig.musicVolume || GameConfig.musicVolume > 1) return;
        sfxSliderX = volumeToX(GameConfig.musicVolume);
    }


    /**
     * Grid columns fall at x 60, 160 and 260.
     */
    private int buttonX(int column) {
        return 60 + (column * 100);
    }

    /**
     * Grid rows fall at y 50, 150 and 250.
     */
    private int buttonY(int row) {
        return 50 + (row * 100);
    }
}
