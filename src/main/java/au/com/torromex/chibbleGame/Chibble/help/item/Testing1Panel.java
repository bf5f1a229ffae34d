/*
 * A row of eight action button slots, where slot 0 stays empty and slots 1 to 7 each hold an
 * action button. Before every draw, slot positions are recomputed from the panel position into
 * shared coordinate arrays, and each button is then moved there. The title pass draws the name, a
 * row of digits at fixed coordinates and, when a game state is present, each button's caption from
 * that state. A touch goes to the first slot that accepts it. onTouch forwards board coordinates
 * to slots 1 to 7, and onAction runs a slot's onClick by index.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.c.h.flow.NoMovesAction;
import au.com.torromex.chibbleGame.Chibble.c.h.flow.EndGameAction;
import au.com.torromex.chibbleGame.Chibble.c.h.flow.EndLevelAction;
import au.com.torromex.chibbleGame.Chibble.c.h.flow.LoadSnapshotAction;
import au.com.torromex.chibbleGame.Chibble.c.h.flow.SlowerAction;
import au.com.torromex.chibbleGame.Chibble.c.h.flow.ToggleAction;
import au.com.torromex.chibbleGame.Chibble.c.h.flow.FasterAction;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class Testing1Panel extends HelpItem {
    /**
     * Index 0 is never filled. Loops over all eight slots skip null entries, and onTouch starts at
     * index 1.
     */
    private ButtonBase[] slotButtons = new ButtonBase[8];

    /**
     * These are scratch arrays that positionSlots writes and that createSlots and onDrawState
     * read.
     */
    private int[] slotX = new int[8];
    private int[] slotY = new int[8];
    public Testing1Panel(int x, int y)
    {
        place(x, y, "testing1");
        createSlots();
        helpType=HelpType.TESTING1;
    }

    /**
     * x works out to posX minus 156 plus 36 per slot, and y to posY plus 1. With posX at 160, slot
     * 1 is at x 40 and slot 7 at x 256.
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
        // This runs first so each button is constructed at the panel's current coordinates.
        positionSlots();

        // slot 0 stays empty
        slotButtons[1] = new NoMovesAction(slotX[1], slotY[1], 28, 28);
        slotButtons[2] = new EndGameAction(slotX[2], slotY[2], 28, 28);
        slotButtons[3] = new EndLevelAction(slotX[3], slotY[3], 28, 28);
        slotButtons[4] = new LoadSnapshotAction(slotX[4], slotY[4], 28, 28);
        slotButtons[5] = new SlowerAction(slotX[5], slotY[5], 28, 28);
        slotButtons[6] = new ToggleAction(slotX[6], slotY[6], 28, 28);
        slotButtons[7] = new FasterAction(slotX[7], slotY[7], 28, 28);
    }

    @Override
    public void onDrawState(Canvas canvas, ScreenManager.ScreenState screenState)
    {
        positionSlots();
        for (int i=0; i<8; i++) {
            if (slotButtons[i]!=null) {
                slotButtons[i].moveTo(slotX[i], slotY[i]);
                slotButtons[i].draw(canvas, AssetLoader.symbolBtnOff);
            }
        }
    }

    @Override
    protected void drawTitleText(Canvas canvas, String heading, GameController state){
        // Both text rows use fixed y values, 38 and 6, instead of posY, so they stay put while the
        // buttons move with the panel.
        AssetLoader.fontSheetFont.drawText(canvas, "testing1", getPosX(), 38, 0.15f);
        AssetLoader.fontSheetFont.drawText(canvas, "1                 2                 3                  4                  5                 6                 7", getPosX()-55, 6, 0.15f);

        // Captions need the game state, so with null only the title and digit row are drawn.
        if(state==null){
            return;
        }
        for(int i =0;i<8;i++){
            if(slotButtons[i]!=null)
                slotButtons[i].drawCaption(canvas, slotButtons[i].getLabel(state), 0.1f);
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
     * The loop starts at 1 because slot 0 holds no button.
     */
    @Override
    public void onTouch(int x, int y, BoardGrid boardGrid){
        for(int i=1;i<8;i++){
            slotButtons[i].onLayout(x, y, boardGrid);
        }
    }

    /**
     * i indexes slotButtons directly, so it must be 1 to 7: slot 0 is null.
     */
    @Override
    public void onAction(int i, GameScreen gameScreen, GameController state){
        slotButtons[i].onClick(gameScreen, state);
    }
}
