/*
 * A stats panel built the same way as the shop panel: a close button and a toggle button sit 116
 * either side of the panel's x. Each draw repositions both buttons, and the toggle image follows
 * whether the screen state is fullShade. The title pass draws statsText and one score threshold at
 * a fixed x. Touches are offered to the close button first, then the toggle.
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

public class StatsPanel extends HelpItem {

    private ButtonBase closeButton;
    private ButtonBase backButton;
    /**
     * This is true until the first draw, and each draw overwrites it from the screen state.
     */
    private boolean fullShadeSelected=true;
    private ButtonBase[] itemSlots=new ButtonBase[4];
    private Context2 labels;

    /**
     * labels is stored before layoutButtons because layoutButtons passes it to setMessenger.
     */
    public StatsPanel(int x, int y, ScreenManager screenManager, Context2 labels, GameController owner) {
        this.labels=labels;
        place(x, y, "stats");
        layoutButtons(screenManager);

        helpType=HelpType.STATS;

    }

    public void layoutButtons(ScreenManager screenManager) {
        closeButton=new InfoCloseButton((int) posX + 116, (int) posY + 4, 28, 28, screenManager, this);

        backButton =new InfoToggleButton((int) posX - 116, (int) posY + 4, 28, 28);

        itemSlots[0]=new Coins1Button(0,0,120,120);
        itemSlots[1]=new Coins2Button(0,0,120,120);
        itemSlots[2]=new Coins3Button(0,0,120,120);
        itemSlots[3]=new Coins4Button(15,0,150,120);

        for(int i=0;i<itemSlots.length;i++){
            itemSlots[i].setMessenger(labels);
        }
    }

    /**
     * The toggle and close buttons are moved back to posX minus 116 and posX plus 116 every frame,
     * so they follow the panel.
     */
    @Override
    public void onDrawState(Canvas canvas, ScreenManager.ScreenState screenState){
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

    }

    /**
     * The heading is ignored in favour of statsText. The threshold x of 230 is fixed, while its y
     * follows the panel: with posY at 400 it is drawn at 120.
     */
    @Override
    protected void drawTitleText(Canvas canvas, String heading, GameController state){
        super.drawTitleText(canvas, AssetLoader.statsText, state);

        float y1=getPosY()-140;
        float y2=getPosY()-280;

        AssetLoader.fontSheetFont.drawText(canvas, GameConfig.scoreThresholds[3]+"", 230, y2, 0.4f, 0.4f,false,true);
    }

    /**
     * The toggle is only tried when the close button did not take the touch.
     */
    @Override
    public boolean onTouchEvent(GameScreen gameScreen, TouchEvent touchEvent) {
        return tryPress(closeButton, gameScreen, touchEvent)||
                tryPress(backButton,gameScreen, touchEvent)
                ;
    }

    /**
     * Only the close button is advanced by the elapsed time.
     */
    @Override
    public void onStep(int elapsedTime){
        if(closeButton!=null) {
            closeButton.scrollBy(elapsedTime);
        }

    }

    /**
     * Left empty, so horizontal scroll offsets do not move this panel's contents.
     */
    @Override
    public void onScroll(float offsetX){
    }
}
