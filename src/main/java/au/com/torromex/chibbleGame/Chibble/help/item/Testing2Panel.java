/*
 * A second row of eight action button slots, laid out exactly like the first testing panel but
 * filled with a different set of seven action buttons in slots 1 to 7. Each draw recomputes slot
 * coordinates from posX and posY into the shared arrays and moves every existing button there.
 * When a game state is given, the title pass adds each button's caption, drawn from that state,
 * under the fixed title and digit row. Touches stop at the first slot that accepts them. onTouch
 * passes board coordinates to slots 1 to 7, and onAction clicks the slot named by its index.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.c.h.control.AdsAction;
import au.com.torromex.chibbleGame.Chibble.c.h.control.SaveAction;
import au.com.torromex.chibbleGame.Chibble.c.h.control.LoadAction;
import au.com.torromex.chibbleGame.Chibble.c.h.control.SelectAction;
import au.com.torromex.chibbleGame.Chibble.c.h.control.LockAction;
import au.com.torromex.chibbleGame.Chibble.c.h.control.LogAction;
import au.com.torromex.chibbleGame.Chibble.c.h.control.AddScoreAction;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class Testing2Panel extends HelpItem {
    /**
     * Slot 0 is left null. Each loop either checks for null or starts at 1.
     */
    private ButtonBase[] slotButtons = new ButtonBase[8];

    /**
     * These are written by positionSlots and read by createSlots and onDrawState, so positionSlots
     * must run before either one reads them.
     */
    private int[] slotX = new int[8];
    private int[] slotY = new int[8];
    public Testing2Panel(int x, int y)
    {
        place(x, y, "testing2");
        createSlots();
        helpType=HelpType.TESTING2;
    }

    /**
     * Slots are spaced 36 apart starting 156 left of posX, all at posY plus 1. With posX at 200,
     * slot 1 is at x 80 and slot 7 at x 296.
     */
    private void positionSlots(){
        for (int i=0; i<8; i++) {
            //x and y values are recalculated on every render
            slotX[i]=(int) (posX - 116 + i * 36 - 40);
            slotY[i]=(int) (posY - 4 + 5);

        }
    }

    private void createSlots()
    {
        // This fills the coordinate arrays before the buttons are built from them.
        positionSlots();

        // slot 0 stays empty
        slotButtons[1] = new AdsAction(slotX[1], slotY[1], 28, 28);
        slotButtons[2] = new SaveAction(slotX[2], slotY[2], 28, 28);
        slotButtons[3] = new LoadAction(slotX[3], slotY[3], 28, 28);
        slotButtons[4] = new SelectAction(slotX[4], slotY[4], 28, 28);
        slotButtons[5] = new LockAction(slotX[5], slotY[5], 28, 28);
        slotButtons[6] = new LogAction(slotX[6], slotY[6], 28, 28);
        slotButtons[7] = new AddScoreAction(slotX[7], slotY[7], 28, 28);
    }

    @Override
    public void onDrawState(Canvas canvas, ScreenManager.ScreenState screenState)
    {
        // Positions are refreshed here, so the buttons follow any change to posX or posY since the
        // last frame.
        positionSlots();
        for (int i=0; i<8; i++) {
            if (slotButtons[i] !=null) {
                slotButtons[i].moveTo(slotX[i], slotY[i]);
                slotButtons[i].draw(canvas, AssetLoader.symbolBtnOff);
            }
        }
    }

    @Override
    protected void drawTitleText(Canvas canvas, String heading, GameController state){
        // The title and digit row sit at fixed y values, 36 and 6. This title is drawn at 0.12
        // scale, where the first testing panel uses 0.15.
        AssetLoader.fontSheetFont.drawText(canvas, "testing2", getPosX(), 36, 0.12f);
        AssetLoader.fontSheetFont.drawText(canvas, "1                 2                 3                  4                  5                 6                 7", getPosX()-55, 6, 0.15f);

        // Without a game state there are no captions to ask for, so drawing stops after the fixed
        // text.
        if(state==null){
            return;
        }
        for(int i =0;i<8;i++){
            if(slotButtons[i]!=null)
                slotButtons[i].drawCaption(canvas, slotButtons[i].getLabel(state), 0.12f);
        }
    }

    @Override
    public boolean onTouchEvent(GameScreen gameScreen, TouchEvent touchEvent) {
        for (int i = 0; i < 8; i++) {
            if (slotButtons[i] != null && slotButtons[i].tryPress(gameScreen, touchEvent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 is skipped because it is never filled.
     */
    @Override
    public void onTouch(int x, int y, BoardGrid boardGrid){
        for(int i=1;i<8;i++){
            slotButtons[i].onLayout(x, y, boardGrid);
        }
    }

    /**
     * The index is used without a check, so callers must pass 1 to 7.
     */
    @Override
    public void onAction(int i, GameScreen gameScreen, GameController state){
        slotButtons[i].onClick(gameScreen, state);
    }
}
