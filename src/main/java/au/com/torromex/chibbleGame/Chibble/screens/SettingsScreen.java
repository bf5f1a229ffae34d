/*
 * Runs a two-page settings screen with effects and music volume sliders that stay visible on both
 * pages. Page 0 holds credit, symbol, policy, trophies, login and leaderboard buttons, and page 1
 * holds shop, rate, no-ads, animation, privacy and wardrobe buttons on the same grid positions.
 * Only the current page is drawn and hit-tested. Touches go first to the prev, home and next
 * buttons and then to the current page's buttons. A touch that no button takes moves a slider,
 * which writes volumes into GameConfig. The constructor builds everything and then places the
 * slider markers from the stored volumes.
 */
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

public class SettingsScreen implements PagedScreen {

    /**
     * The track runs from x 88 to 272, a 184 px span that maps to volume 0 to 1 in
     * positionToVolume and volumeToX and sizes both touch bars.
     */
    private int sliderMin = 88;
    private int sliderMax = 272;

    /**
     * Marker x positions, set from stored volumes in loadSettings and from the raw touch x when
     * dragging. They stay at 0 if loadSettings takes its exception path.
     */
    private float effectsSliderX; // effects slider
    private float musicSliderX; // music slider

    private CreditButton creditButton;
    private SymbolShadeButton symbolButton;
    private PolicyButton policyButton;
    private TrophiesButton trophiesButton;
    private LoginButton loginButton;
    private LeaderboardButton leaderboardButton;
    private ShopShadeButton shopButton;
    private RateUsShadeButton rateUsButton;
    private NoAdsButton noAdsButton;
    private NoAnimateShadeButton noAnimationButton;
    private PrivacyButton privacyButton;
    private WardrobeShadeButton wardrobeButton;
    private PrevButton prevButton;
    private MenuButton homeButton;
    private NextButton nextButton;

    /**
     * Used for sign-in state, the privacy-options check and the purchase flags.
     */
    private Context2 game;
    /**
     * For effects the arguments work out to 56, 288, 216, 64, and for music to 56, 358, 216, 64.
     */
    private Bounds effectsBar;
    private Bounds musicBar;
    /**
     * Kept apart from screen.touchPos because the slider updates read their x from here.
     */
    private Position touchPoint;

    private int effectsRowY = 320;
    private int musicRowY = 390;

    /**
     * Always 0 or 1, because previousPage and nextPage wrap at pageCount.
     */
    private int page = 0;
    private final int pageCount = 2;


    /**
     * loadSettings must run last because it needs sliderMin and sliderMax to place the markers.
     * PrevButton and NextButton are given this screen.
     */
    SettingsScreen(Context2 game) {

        this.game = game;

        // setup sensor for dragging, touch points
        effectsBar = new Bounds(sliderMin - 32, effectsRowY - 32, sliderMax - sliderMin + 32, 64);
        musicBar = new Bounds(sliderMin - 32, musicRowY - 32, sliderMax - sliderMin + 32, 64);

        touchPoint = new Position();

        // Every button uses the same 48 size.
        int scale = 48;

        buildTopButtons(game, scale);

        buildBottomButtons(game, scale);

        // The navigation row sits at y 50, with x 60, 160 and 260.
        prevButton = new PrevButton(buttonX(0), buttonY(0), scale, scale, this);
        homeButton = new MenuButton(buttonX(1), buttonY(0), scale, scale);
        nextButton = new NextButton(buttonX(2), buttonY(0), scale, scale, this);

        loadSettings();
    }

    /**
     * Page 0 buttons sit at row 2 (y 250) and row 1 (y 150) across columns x 60, 160 and 260.
     */
    private void buildTopButtons(Context2 game, int scale) {

        creditButton = new CreditButton(buttonX(0), buttonY(2), scale, scale);
        symbolButton = new SymbolShadeButton(buttonX(1), buttonY(2), scale, scale);
        policyButton = new PolicyButton(buttonX(2), buttonY(2), scale, scale, game);

        trophiesButton = new TrophiesButton(buttonX(0), buttonY(1), scale, scale, game);
        loginButton = new LoginButton(buttonX(1), buttonY(1), scale, scale, game);
        leaderboardButton = new LeaderboardButton(buttonX(2), buttonY(1), scale, scale, game);

        creditButton.setMessenger(game);
        symbolButton.setMessenger(game);
        policyButton.setMessenger(game);
        trophiesButton.setMessenger(game);
        loginButton.setMessenger(game);
        leaderboardButton.setMessenger(game);
    }

    /**
     * These take the same positions as the page 0 buttons. The overlap is harmless because draw
     * and handleCommonTouch only use the current page's set.
     */
    private void buildBottomButtons(Context2 game, int scale) {

        shopButton = new ShopShadeButton(buttonX(0), buttonY(2), scale, scale);
        rateUsButton = new RateUsShadeButton(buttonX(1), buttonY(2), scale, scale, game);
        noAdsButton = new NoAdsButton(buttonX(2), buttonY(2), scale, scale);

        noAnimationButton = new NoAnimateShadeButton(buttonX(0), buttonY(1), scale, scale);
        privacyButton = new PrivacyButton(buttonX(1), buttonY(1), scale, scale, game);
        wardrobeButton = new WardrobeShadeButton(buttonX(2), buttonY(1), scale, scale);

        shopButton.setMessenger(game);
        rateUsButton.setMessenger(game);
        noAdsButton.setMessenger(game);
        noAnimationButton.setMessenger(game);
        wardrobeButton.setMessenger(game);
    }

    /**
     * Sliders are drawn first, then the page panel, then the navigation buttons on top.
     */
    public void draw(Canvas canvas, Context2 messenger) {

        // The effects marker goes on the lower row and the music marker on the upper row.
        drawSliderBack(effectsRowY, canvas);
        drawSlider(effectsRowY, effectsSliderX, canvas);

        drawSliderBack(musicRowY, canvas);
        drawSlider(musicRowY, musicSliderX, canvas);

        switch (page) {
            case 0:
                drawMainPanel(canvas, messenger);
                break;
            case 1:
                drawSettingsPanel(canvas);
                break;
        }

        homeButton.drawSprite(canvas, AssetLoader.menuHome);
        prevButton.drawSprite(canvas, AssetLoader.menuLeft);
        nextButton.drawSprite(canvas, AssetLoader.menuRight);

    }

    private void drawMainPanel(Canvas canvas, Context2 game) {

        creditButton.drawSprite(canvas, AssetLoader.creditBtn);
        symbolButton.drawSprite(canvas, GameConfig.symbolsOn ? AssetLoader.symbolBtnOn : AssetLoader.symbolBtnOff);
        policyButton.drawSprite(canvas, AssetLoader.policyBtn);

        // Sign-in only changes which sprite is shown. The three buttons are still hit-tested in
        // handleMainTouch when signed out.
        if (game.isSignedIn()) {
            trophiesButton.drawSprite(canvas, AssetLoader.achievementsBtnActive);
            loginButton.drawSprite(canvas, AssetLoader.loginBtnActive);
            leaderboardButton.drawSprite(canvas, AssetLoader.leaderboardBtnActive);
        } else {
            trophiesButton.drawSprite(canvas, AssetLoader.achievementsBtnInactive);
            loginButton.drawSprite(canvas, AssetLoader.loginBtnInactive);
            leaderboardButton.drawSprite(canvas, AssetLoader.leaderboardBtnInactive);
        }
    }

    private void drawSettingsPanel(Canvas canvas) {

        shopButton.drawSprite(canvas, AssetLoader.shoppingBtn);
        rateUsButton.drawSprite(canvas, AssetLoader.rateUsBtn);

        // The no-ads and privacy buttons appear only under these conditions. handleSettingsTouch
        // uses the same conditions and also requires the first purchase flag to be false before it
        // presses no-ads.
        if (ShopState.noAdsEnabled) {
            noAdsButton.drawSprite(canvas, noAdsButton.getIcon());
        }

        noAnimationButton.drawSprite(canvas, GameConfig.scrollLock ? AssetLoader.animationBtnOn : AssetLoader.animationBtnOff);

        if (game.isPrivacyOptionsRequired()) {
            privacyButton.drawSprite(canvas, privacyButton.getIcon());
        }

        wardrobeButton.drawSprite(canvas, GameConfig.costumesLoaded ? AssetLoader.wardrobeBtn : AssetLoader.wardrobeBtnInactive);
    }

    public void drawLabels(Canvas canvas) {

        // leftX is taken from GameConfig.tileBounce, and it and labelY 40 are passed unchanged to
        // every button label.
        float leftX = GameConfig.tileBounce;
        float labelY = 40;

        homeButton.drawWrappedTextAt(canvas, AssetLoader.homeText, leftX, labelY, true);

        switch (page) {
            case 0:
                drawMainLabels(canvas, leftX, labelY);
                break;
            case 1:
                drawSettingsLabels(canvas, leftX, labelY);
                break;
        }

        AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.settingsText, 160, 450, 0.7f, 0.7f);

        // Slider captions sit 20 px from their rows, using each row's y so they move with it.
        AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.musicText, 160, musicRowY - 20, 0.48000002f, 0.4f);
        AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.soundEffectsText, 160, effectsRowY - 20, 0.48000002f, 0.4f);
    }

    private void drawMainLabels(Canvas canvas, float leftX, float labelY) {

        leaderboardButton.drawWrappedTextAt(canvas, AssetLoader.leaderboardText, leftX, labelY, true);

        String text = game.isSignedIn() ? AssetLoader.logoutText : AssetLoader.loginText;

        loginButton.drawWrappedTextAt(canvas, text, leftX, labelY, true);

        creditButton.drawWrappedTextAt(canvas, AssetLoader.creditText, leftX, labelY, true);
        trophiesButton.drawWrappedTextAt(canvas, AssetLoader.trophiesText, leftX, labelY, true);
        symbolButton.drawWrappedTextAt(canvas, AssetLoader.colourBlindText, leftX, labelY, true);
        policyButton.drawWrappedTextAt(canvas, AssetLoader.policyText, leftX, labelY, true);
    }

    private void drawSettingsLabels(Canvas canvas, float leftX, float labelY) {

        shopButton.drawWrappedTextAt(canvas, AssetLoader.shopText, leftX, labelY, true);
        rateUsButton.drawWrappedTextAt(canvas, AssetLoader.rateUsText, leftX, labelY, true);

        if (ShopState.noAdsEnabled) {
            noAdsButton.drawWrappedTextAt(canvas, noAdsButton.getLabel(), leftX, labelY, true);
        }
        noAnimationButton.drawWrappedTextAt(canvas, AssetLoader.stopAnimationText, leftX, labelY, true);

        wardrobeButton.drawWrappedTextAt(canvas, AssetLoader.wardrobeText, leftX, labelY, true);

        if (game.isPrivacyOptionsRequired()) {
            privacyButton.drawWrappedTextAt(canvas, privacyButton.getLabel(), leftX, labelY, true);
        }
    }


    private void drawSliderBack(int y, Canvas canvas) {
        canvas.drawSprite(160, y, 270, 96, AssetLoader.progressSprite);
    }

    /**
     * The start cap is drawn at x 59, then 15 px fill steps from 69 while below x - 10, then the
     * marker. For x 180 that gives seven fills at 69, 84 and on to 159. For x at or below 79 no
     * fill is drawn.
     */
    private void drawSlider(int yRow, float x, Canvas canvas) {

        float trackY = yRow + 11;

        canvas.drawSprite(59, trackY, 15, 15, AssetLoader.settingsStartSprite);

        int xSprite = 69;

        while (xSprite < x - 10) {
            canvas.drawSprite(xSprite, trackY, 64, 64, AssetLoader.settingsFullSprite);
            xSprite += 15;
        }

        // slider marker
        canvas.drawSprite(x, trackY, 32, 32, AssetLoader.sliderMarker);
    }

    public void handleTouches(Context2 messenger, GameScreen screen) {

        List<TouchEvent> touches = messenger.getInput().getTouchEvents();
        // The key event list is requested but its result is not used.
        messenger.getInput().getKeyEvents();

        int len = touches.size();

        for (int i = 0; i < len; i++) {

            TouchEvent event = touches.get(i);

            // When any button takes the event the method returns, so the rest of the batch,
            // including slider drags, is not handled.
            if (handleCommonTouch(screen, event)) return;

            touchPoint.set(event.x, event.y);
            screen.touchTracker.record(touchPoint);

            // type 2: drag
            if (event.type == 2) {
                // Dragging inside a bar updates that volume on every move event without a click.
                if (Collision.pointInRectangle(effectsBar, touchPoint)) updateEffectsVolume();
                if (Collision.pointInRectangle(musicBar, touchPoint)) updateMusicVolume();
            }

            // type 1: touch up
            if (event.type == 1) {
                // On release, effects plays a click after the new volume is stored; music does
                // not.
                if (Collision.pointInRectangle(effectsBar, touchPoint)) {
                    updateEffectsVolume();
                    AssetLoader.playSound(AssetLoader.clickSound);
                }

                if (Collision.pointInRectangle(musicBar, touchPoint)) updateMusicVolume();
            }
        }
    }

    private boolean handleCommonTouch(GameScreen screen, TouchEvent event) {

        boolean handled = false;

        screen.touchPos.set(event.x, event.y);
        screen.touchTracker.record(screen.touchPos);

        // The navigation buttons are checked on every page before the page's own buttons; the ||
        // chain stops at the first press.
        if (homeButton.tryPress(screen, event)
                || prevButton.tryPress(screen, event)
                || nextButton.tryPress(screen, event)) handled = true;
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

        // The first button whose tryPress returns true wins, in the order below.
        if (creditButton.tryPress(screen, event)) return true;
        if (symbolButton.tryPress(screen, event)) return true;
        if (policyButton.tryPress(screen, event)) return true;
        if (trophiesButton.tryPress(screen, event)) return true;
        if (loginButton.tryPress(screen, event)) return true;
        if (leaderboardButton.tryPress(screen, event)) return true;

        return false;
    }

    private boolean handleSettingsTouch(GameScreen screen, TouchEvent event) {

        boolean button = false;

        // No-ads is only pressable when the shop flag is set and the first purchase flag is false,
        // even though drawSettingsPanel draws it whenever the shop flag is set.
        if (ShopState.noAdsEnabled && game != null) {

            if (!game.getPurchases()[0] && noAdsButton.tryPress(screen, event)) return true;
        }

        if (game.isPrivacyOptionsRequired()) {
            if (privacyButton.tryPress(screen, event)) return true;
        }

        if (shopButton.tryPress(screen, event)) return true;
        if (rateUsButton.tryPress(screen, event)) return true;
        if (noAnimationButton.tryPress(screen, event)) return true;
        if (wardrobeButton.tryPress(screen, event)) return true;

        // Still false here, so the result is false when no page 1 button took the event.
        return button;
    }


    /**
     * Stepping back from page 0 wraps to pageCount - 1, which is 1.
     */
    public void previousPage() {
        page -= 1;
        if (page < 0) page = pageCount - 1;
    }

    /**
     * Stepping forward from page 1 wraps to 0.
     */
    public void nextPage() {
        page += 1;
        if (page >= pageCount) page = 0;
    }

    /**
     * Example: touch x 180 gives (180 - 88) / 184 = 0.5. Effects count as enabled only above 0.1,
     * which is x above about 106.
     */
    private void updateEffectsVolume() {

        effectsSliderX = touchPoint.x;
        float scale = positionToVolume(effectsSliderX);

        // Clamp examples: x 300 gives 212 / 184, about 1.15, which becomes 1, and x 60 gives about
        // -0.15, which becomes 0. The marker keeps the raw x either way.
        if (scale > 1) scale = 1;
        if (scale < 0) scale = 0;

        GameConfig.effectsVolume = scale;
        GameConfig.effectsEnabled = scale > 0.1;
    }


    private void updateMusicVolume() {

        // With no track loaded, neither the marker nor the music settings change.
        if (AssetLoader.musicTrack == null) return;

        musicSliderX = touchPoint.x;
        float scale = positionToVolume(musicSliderX);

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
     * Linear and unclamped, so values outside 0 to 1 come back for x outside 88 to 272, and the
     * callers clamp. Because xPos is a float, the division is floating point.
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

            applyEffectsPosition();

            if (!(0 <= GameConfig.musicVolume) || !(GameConfig.musicVolume <= 1)) {
                GameConfig.musicVolume = 0.2f;
            }

            applyMusicPosition();

        } catch (Exception exception) {
            GameConfig.effectsVolume = 1;
            GameConfig.musicVolume = 0.2f;
        }
    }

    /**
     * Out-of-range volumes return early and leave the marker x unchanged.
     */
    private void applyEffectsPosition() {

        if (0 > GameConfig.effectsVolume || GameConfig.effectsVolume > 1) return;

        effectsSliderX = volumeToX(GameConfig.effectsVolume);
    }

    /**
     * The result is shifted 20 px left of the linear position. Volume 1 gives 184 + 88 - 20 = 252,
     * volume 0.2 gives (int) 36.8 = 36, then 36 + 88 - 20 = 104, and volume 0 gives 68.
     */
    private int volumeToX(float value) {
        return ((int) ((float) (sliderMax - sliderMin) * value) + sliderMin) - 20;
    }

    private void applyMusicPosition() {
        if (0 > GameConfig.musicVolume || GameConfig.musicVolume > 1) return;
        musicSliderX = volumeToX(GameConfig.musicVolume);
    }


    /**
     * Columns 0, 1 and 2 give x 60, 160 and 260.
     */
    private int buttonX(int column) {
        return 60 + (column * 100);
    }

    /**
     * Rows 0, 1 and 2 give y 50, 150 and 250. Row 0 holds navigation and rows 1 and 2 hold the
     * page buttons.
     */
    private int buttonY(int row) {
        return 50 + (row * 100);
    }
}
