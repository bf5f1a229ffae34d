/*
 * Draws the shop's buttons and labels and routes touches to them. The constructor builds a header
 * button, a no-ads button and four coin buttons, and gives the game as messenger to all but the
 * header. render draws the header and, only while Options.isSoundEnabled() is true, the coin and
 * no-ads buttons; renderShop draws the text, either the open shop or "Coming Soon".
 * dispatchTouches tests buttons per touch event and stops at the first one that accepts a press.
 */
package au.com.torromex.chibbleGame.Chibble.screens;

import java.util.List;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.buttons.MenuButton;
import au.com.torromex.chibbleGame.Chibble.c.shop.Coins1Button;
import au.com.torromex.chibbleGame.Chibble.c.shop.Coins2Button;
import au.com.torromex.chibbleGame.Chibble.c.shop.Coins3Button;
import au.com.torromex.chibbleGame.Chibble.c.shop.Coins4Button;
import au.com.torromex.chibbleGame.Chibble.c.shop.NoAdsButton;
import au.com.torromex.chibbleGame.Chibble.logic.Options;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

/**
 * The ShopScreen draws the shop and passes touches to its buttons.
 * 
 */
class ShopScreen {
    private Context2 game;
    private MenuButton header;
    private final NoAdsButton cart;
    /**
     * Slot i is drawn with AssetLoader.shopButtons[i] and labelled with strings index i+1 and
     * price index i; slots 0 and 1 sit at y 350, slots 2 and 3 at y 210.
     */
    private ButtonBase[] slots = new ButtonBase[4];

    /**
     * Construct a shop screen
     * 
     * @param game
     */
    ShopScreen(Context2 game) {
        this.game = game;
        header = new MenuButton(160, 64, 48, 48);
        cart = new NoAdsButton(160, 100, 48, 48);
        slots[0] = new Coins1Button(90, 350, 120, 120);
        slots[1] = new Coins2Button(230, 350, 120, 120);
        slots[2] = new Coins3Button(90, 210, 120, 120);
        slots[3] = new Coins4Button(245, 210, 150, 120);

        // The header gets no messenger; only the no-ads button and the four slots do.
        cart.setMessenger(game);
        for (int i = 0; i < slots.length; i++) {
            slots[i].setMessenger(game);
        }

    }

    /**
     * Draw this screen to a canvas
     * 
     * @param canvas
     */
    public void render(Canvas canvas) {
        header.draw(canvas, AssetLoader.menuHome);
        renderContents(canvas);
    }

    private void renderContents(Canvas canvas) {
        if (Options.isSoundEnabled()) {
            for (int i = 0; i < slots.length; i++) {
                slots[i].draw(canvas, AssetLoader.shopButtons[i]);
            }
            // When flag 0 is true the inactive no-ads image is drawn instead of the active one.
            boolean noAds = game.getFlags()[0];
            // These bounds replace the constructor's on every sound-enabled render, so after the
            // first one the no-ads button sits at x 100 instead of 160 and the header at y 40
            // instead of 64; the header was already drawn this frame, before this call.
            cart.setBounds(100, 100, 48, 48);
            header.setBounds(160, 40, 48, 48);
            if (noAds) {
                cart.draw(canvas, AssetLoader.menuNoAdsInactive);
            } else {
                cart.draw(canvas, AssetLoader.menuNoAds);
            }

        }
    }

    /**
     * Pass each touch event to the buttons, stopping at the first one handled.
     * 
     * @param game
     * @param screen
     */
    public void dispatchTouches(Context2 game, GameScreen screen) {
        // Events after the first handled one are not looked at by this loop.
        List<TouchEvent> events = game.getInput().getTouchEvents();

        for (TouchEvent touch : events) {
            if (handleTouch(screen, touch)) {
                return;
            }
        }
    }

    private boolean handleTouch(GameScreen screen, TouchEvent touch) {
        // The screen's touch point and tracker are updated before any button is tested, so
        // unhandled touches still reach the tracker.
        screen.touchPoint.set(touch.x, touch.y);
        screen.touchTracker.update(screen.touchPoint);
        // Buttons are tried in order header, no-ads, then slots 0 to 3; the first accepted press
        // ends the search.
        if (header.tryPress(screen, touch)) {
            return true;
        }
        // The no-ads button takes touches only when Options.musicEnabled is set, while drawing it
        // and the slots depends on isSoundEnabled().
        if (Options.musicEnabled) {
            if (cart.tryPress(screen, touch)) {
                return true;
            }
        }
        if (Options.isSoundEnabled()) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i].tryPress(screen, touch)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void renderShop(Canvas canvas) {

        AssetLoader.fontSheetFont.drawString(canvas, "SHOP", 160, 450, 0.7f, 0.7f);
        if (Options.isSoundEnabled()) {
            renderOpenShop(canvas);
        } else {
            renderClosedShop(canvas);
        }
    }

    private void renderOpenShop(Canvas canvas) {
        // Strings index 0 goes under the remove-ads text; indexes 1 to 4 are the slot names.
        String s = game.getStrings()[0];

        AssetLoader.fontSheetFont.drawString(canvas, AssetLoader.removeAdsText, 130, 110, 0.3f, 0.3f, false, true);
        AssetLoader.fontSheetFont.drawString(canvas, s, 130, 90, 0.3f, 0.3f, false, true);
        renderItemNames(canvas);
        renderPrices(canvas);
    }

    private void renderPrices(Canvas canvas) {
        // Each price is drawn left of and above its slot, so slot 0 centred at x 90, y 350 shows
        // its price at x 62, y 390.
        AssetLoader.fontSheetFont.drawString(canvas, GameConfig.scoreThresholds[0] + "", 62, 390, 0.4f, 0.4f, false, true);
        AssetLoader.fontSheetFont.drawString(canvas, GameConfig.scoreThresholds[1] + "", 202, 390, 0.4f, 0.4f, false, true);
        AssetLoader.fontSheetFont.drawString(canvas, GameConfig.scoreThresholds[2] + "", 62, 250, 0.4f, 0.4f, false, true);
        AssetLoader.fontSheetFont.drawString(canvas, GameConfig.scoreThresholds[3] + "", 202, 250, 0.4f, 0.4f, false, true);

    }

    private void renderItemNames(Canvas canvas) {
        AssetLoader.fontSheetFont.drawString(canvas, game.getStrings()[1], 90, 310, 0.4f, 0.4f);
        AssetLoader.fontSheetFont.drawString(canvas, game.getStrings()[2], 230, 310, 0.4f, 0.4f);
        AssetLoader.fontSheetFont.drawString(canvas, game.getStrings()[3], 90, 170, 0.4f, 0.4f);
        AssetLoader.fontSheetFont.drawString(canvas, game.getStrings()[4], 230, 170, 0.4f, 0.4f);
    }

    private void renderClosedShop(Canvas canvas) {
        AssetLoader.fontSheetFont.drawString(canvas, "Coming", 160, 280, 0.7f, 0.7f);
        AssetLoader.fontSheetFont.drawString(canvas, "Soon", 160, 250, 0.7f, 0.7f);
    }
}
