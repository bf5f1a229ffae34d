/*
 * Shows seven toggle and action buttons, RedToggle to LoadAAction, in a row and relays drawing,
 * touches and actions to them. The Context2 passed in is kept and given to LoadAAction's
 * constructor and, via setContext, to OnceMultiToggle and GcToggle. Unlike the sibling rows, the
 * title sits at a fixed screen position with no digit row, and labels use a smaller scale.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.cheat.toggle.GcToggle;
import au.com.torromex.chibbleGame.Chibble.cheat.toggle.LoadAAction;
import au.com.torromex.chibbleGame.Chibble.cheat.toggle.LoadCAction;
import au.com.torromex.chibbleGame.Chibble.cheat.toggle.NoGcToggle;
import au.com.torromex.chibbleGame.Chibble.cheat.toggle.OnceMultiToggle;
import au.com.torromex.chibbleGame.Chibble.cheat.toggle.RedToggle;
import au.com.torromex.chibbleGame.Chibble.cheat.toggle.RewindAction;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class Testing8Scene extends HelpItem {
    public static boolean enabled = true;
    /**
     * Index 0 of this slot array is never assigned. Loops either test for null or begin at 1.
     */
    private ButtonBase[] pieces = new ButtonBase[8];
    private int[] pieceXs = new int[8];
    private int[] pieceYs = new int[8];
    private Context2 context;


    public Testing8Scene(int offX, int offY, Context2 context) {
        this.context = context;
        place(offX, offY, "testing8");
        createPieces(context);
        helpType = HelpType.TESTING8;
    }
    /**
     * posX 200 yields slot x values of 80 through 296 in steps of 36, so 28-wide buttons have 8
     * pixels between them. y is posY + 1 for every slot.
     */
    private void updatePositions(){

        for (int i = 0; i < 8; ++i) {
            pieceXs[i] = (int)(posX - 116 + i * 36 - 40);
            pieceYs[i] = (int)(posY -4 + 5);
        }
    }
    /**
     * LoadAAction gets the context through its constructor, and slots 2 and 3 get it through
     * setContext once built.
     */
    private void createPieces(Context2 context){
        updatePositions();

        // Slot 0 stays empty; pieces fill slots 1 to 7.
        pieces[1] = new RedToggle(pieceXs[1], pieceYs[1], 28, 28);
        pieces[2] = new OnceMultiToggle(pieceXs[2], pieceYs[2], 28, 28);
        pieces[3] = new GcToggle(pieceXs[3], pieceYs[3], 28, 28);
        pieces[4] = new NoGcToggle(pieceXs[4], pieceYs[4], 28, 28);
        pieces[5] = new LoadCAction(pieceXs[5], pieceYs[5], 28, 28);
        pieces[6] = new RewindAction(pieceXs[6], pieceYs[6], 28, 28);
        pieces[7] = new LoadAAction(pieceXs[7], pieceYs[7], 28, 28, context);
        (pieces[2]).setContext(context);
        (pieces[3]).setContext(context);

    }
    @Override
    public void onDrawState(Canvas g, ScreenManager.ScreenState state) {
        // Coordinates are recomputed each frame so the buttons follow the item's position.
        updatePositions();
        for (int i=0; i < 8; ++i){
            if(pieces[i] != null){
                pieces[i].moveTo(pieceXs[i], pieceYs[i]);
                pieces[i].draw(g, AssetLoader.symbolBtnOff);
            }
        }

    }
    /**
     * Draws the title at fixed coordinates 160, 38 rather than relative to getPosX(), ignores the
     * text argument, and draws piece labels at scale 0.1.
     */
    @Override
    protected void drawTitleText(Canvas g, String text, GameController logic){
        AssetLoader.fontSheetFont.drawText(g, "testing8", 160, 38, 0.15f);
        // A null controller means no labels can be produced, so only the title is shown.
        if (logic == null){
            return;
        }
        for(int i = 0; i < 8; ++i){
            if(pieces[i] != null) {
                pieces[i].drawText(g, pieces[i].getLabel(logic), 0.1f);
            }
        }

    }
    /**
     * Hands the event to each button in slot order. The first whose tryPress succeeds consumes it.
     */
    @Override
    public boolean onTouchEvent(GameScreen screen, TouchEvent event){
        for(int i = 0; i < 8; ++i){
            if(pieces[i]!=null && pieces[i].tryPress(screen, event)) return true;
        }
        return false;
    }

    @Override
    public void onTouch(int vX, int vY, BoardGrid grid) {
        // Slot 0 is null, hence the loop starts at 1.
        for (int i = 1; i < 8; ++i){
            pieces[i].onLayout(vX, vY, grid);
        }
    }

    /**
     * tileId must be 1 to 7, because it indexes the array unchecked and slot 0 is empty.
     */
    @Override
    public void onAction(int tileId, GameScreen screen, GameController logic) {
        pieces[tileId].onClick(screen,logic);
    }
}
