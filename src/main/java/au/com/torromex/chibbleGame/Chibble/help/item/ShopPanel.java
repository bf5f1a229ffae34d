/*
 * A shop panel: a close button on the right and a toggle button on the left, both 116 from the
 * panel's x, plus four coin buttons laid out two by two below them. Every coin button is given the
 * labels context as its messenger. Each draw repositions every button from the panel position and
 * picks the toggle image from whether the screen state is fullShade. The title pass writes label
 * strings 1 to 4 and the four score thresholds beside the slots. Touches are offered to the close
 * button, then the toggle, then slots 0 to 3, stopping at the first that accepts.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.buttons.InfoCloseButton;
import au.com.torromex.chibbleGame.Chibble.buttons.InfoToggleButton;
import au.com.torromex.chibbleGame.Chibble.c.shop.Coins1Button;
import au.com.torromex.chibbleGame.Chibble.c.shop.Coins2Button;
import au.com.torromex.chibbleGame.Chibble.c.shop.Coins3Button;
import au.com.torromex.chibbleGame.Chibble.c.shop.Coins4Button;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Asset;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class ShopPanel extends HelpItem {

    private ButtonBase closeButton;
    private ButtonBase backButton;
    /**
     * This is true until the first draw, and each draw overwrites it from the screen state.
     */
    private boolean fullShadeSelected=true;
    /**
     * Slot i is drawn with AssetLoader.shopButtons[i], so that array needs at least four images.
     */
    private ButtonBase[] itemSlots=new ButtonBase[4];
    private Context2 labels;
    private GameController owner;

    /**
     * labels must be assigned before layoutButtons, which hands it to every slot through
     * setMessenger.
     */
    public ShopPanel(int x, int y, ScreenManager screenManager, Context2 labels, GameController owner) {
        this.labels=labels;
        this.owner=owner;
        place(x, y, "shop");
        layoutButtons(screenManager);

        helpType=HelpType.SHOP;

    }

    public void layoutButtons(ScreenManager screenManager) {
        closeButton=new InfoCloseButton((int) posX + 116, (int) posY + 4, 28, 28, screenManager, this);

        backButton =new InfoToggleButton((int) posX - 116, (int) posY + 4, 28, 28);

        // These start at the origin, and onDrawState sets their real positions before every draw.
        // Slot 3 is 150 wide instead of 120.
        itemSlots[0]=new Coins1Button(0,0,120,120);
        itemSlots[1]=new Coins2Button(0,0,120,120);
        itemSlots[2]=new Coins3Button(0,0,120,120);
        itemSlots[3]=new Coins4Button(15,0,150,120);

        for(int i=0;i<itemSlots.length;i++){
            itemSlots[i].setMessenger(labels);
        }
    }

    @Override
    public void onDrawState(Canvas canvas, ScreenManager.ScreenState screenState){
        // This is recomputed every frame, so the toggle image tracks the current screen state
        // rather than any earlier one.
        fullShadeSelected = (screenState== ScreenManager.ScreenState.fullShade);

        Asset asset=fullShadeSelected

                ? AssetLoader.shadeBtnOn

                : AssetLoader.shadeBtnOff;

        if(backButton !=null){
            backButton.moveTo(posX - 116, posY + 4);
            backButton.draw(canvas, asset);
        }
        if(closeButton !=null){
            closeButton.moveTo(posX + 116, posY + 4);
            closeButton.draw(canvas, AssetLoader. infoBtnClose);
        }

        // With the panel at (160, 400), slots land at (90, 300), (230, 300), (90, 160) and (245,
        // 160). Slot 3 sits 15 further right than its column partner.
        itemSlots[0].setPosition(getPosX()-70,getPosY()-100);
        itemSlots[1].setPosition(getPosX()+70,getPosY()-100);
        itemSlots[2].setPosition(getPosX()-70,getPosY()-240);
        itemSlots[3].setPosition(getPosX()+85,getPosY()-240);

        for(int i=0;i<itemSlots.length;i++){
            itemSlots[i].draw(canvas, AssetLoader.shopButtons[i] );
        }

    }

    /**
     * The heading is ignored and "shop" is drawn instead. The text x positions are fixed numbers,
     * not taken from posX. With posX at 160, the label x values 90 and 230 match the slot x values
     * 90 and 230.
     */
    @Override
    protected void drawTitleText(Canvas canvas, String heading, GameController state){
        super.drawTitleText(canvas, "shop", state);
        // y1 is the label row under the top slots and y2 the row under the bottom slots. With posY
        // at 400 these are 260 and 120.
        float y1=getPosY()-140;
        float y2=getPosY()-280;
        // This reads indices 1 to 4, so getStrings must return at least five entries.
        AssetLoader.fontSheetFont.drawText(canvas, labels.getStrings()[1], 90, y1, 0.4f, 0.4f);
        AssetLoader.fontSheetFont.drawText(canvas, labels.getStrings()[2], 230, y1, 0.4f, 0.4f);

        AssetLoader.fontSheetFont.drawText(canvas, labels.getStrings()[3], 90, y2, 0.4f, 0.4f);
        AssetLoader.fontSheetFont.drawText(canvas, labels.getStrings()[4], 230, y2, 0.4f, 0.4f);

        // These rows reuse y1 and y2 to place the threshold numbers above the label rows, at posY
        // minus 65 and posY minus 210. Threshold i appears in slot i's grid cell.
        y1=getPosY()-65;
        y2=getPosY()-210;
        AssetLoader.fontSheetFont.drawText(canvas, GameConfig.scoreThresholds[0]+"", 62, y1, 0.4f, 0.4f,false,true);
        AssetLoader.fontSheetFont.drawText(canvas, GameConfig.scoreThresholds[1]+"", 202, y1, 0.4f, 0.4f,false,true);

        AssetLoader.fontSheetFont.drawText(canvas, GameConfig.scoreThresholds[2]+"", 62, y2, 0.4f, 0.4f,false,true);
        AssetLoader.fontSheetFont.drawText(canvas, GameConfig.scoreThresholds[3]+"", 202, y2, 0.4f, 0.4f,false,true);
    }

    /**
     * The || chain short-circuits, so a touch taken by one button is never offered to the later
     * ones. Nothing here dismisses the panel.
     */
    @Override
    public boolean onTouchEvent(GameScreen gameScreen, TouchEvent touchEvent) {
        return tryPress(closeButton, gameScreen, touchEvent)||
                tryPress(backButton,gameScreen, touchEvent)||
                tryPress(itemSlots[0], gameScreen, touchEvent)||
                tryPress(itemSlots[1], gameScreen, touchEvent)||
                tryPress(itemSlots[2], gameScreen, touchEvent)||
                tryPress(itemSlots[3], gameScreen, touchEvent);
    }

    /**
     * This advances the close button and the four slots by the elapsed time. The toggle button is
     * not advanced.
     */
    @Override
    public void onStep(int elapsedTime){
        if(closeButton!=null) {
            closeButton.scrollBy(elapsedTime);
        }
        for(int i=0;i<itemSlots.length;i++){
            itemSlots[i].scrollBy(elapsedTime);
        }
    }

    /**
     * Left empty, so horizontal scroll offsets do not move this panel's contents.
     */
    @Override
    public void onScroll(float offsetX){
    }
}
