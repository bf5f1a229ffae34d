/*
 * Arranges seven action buttons, AddCrownAction to FreeSpinAction, in a single row and dispatches
 * drawing, touches and actions to them. The Context2 given to the constructor is kept and handed
 * on during createPieces: to FreeSpinAction's constructor and, through setContext, to
 * NewPrizeAction and CoinAction. Slot coordinates are computed after place and again on every
 * draw, and slot 0 stays empty.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.cheat.action.AddCrownAction;
import au.com.torromex.chibbleGame.Chibble.cheat.action.CoinAction;
import au.com.torromex.chibbleGame.Chibble.cheat.action.FreeSpinAction;
import au.com.torromex.chibbleGame.Chibble.cheat.action.LoadAction;
import au.com.torromex.chibbleGame.Chibble.cheat.action.NewPrizeAction;
import au.com.torromex.chibbleGame.Chibble.cheat.action.SpinAction;
import au.com.torromex.chibbleGame.Chibble.cheat.action.WardAction;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class Testing7Scene extends HelpItem {
    public static boolean enabled = true;
    /**
     * Slot-indexed buttons. Index 0 remains null, which the null-checked loops tolerate and the
     * others avoid by starting at 1.
     */
    private ButtonBase[] pieces = new ButtonBase[8];
    private int[] pieceXs = new int[8];
    private int[] pieceYs = new int[8];
    private Context2 context;


    public Testing7Scene(int offX, int offY, Context2 context) {
        this.context = context;
        place(offX, offY, "testing7");
        createPieces(context);
        helpType = HelpType.TESTING7;
    }
    /**
     * x for slot i is posX - 156 + 36 * i: posX 200 gives 80 for slot 1 and 296 for slot 7, with 8
     * pixels between 28-wide buttons. y is posY + 1 throughout.
     */
    private void updatePositions(){

        for (int i = 0; i < 8; ++i) {
            pieceXs[i] = (int)(posX - 116 + i * 36 - 40);
            pieceYs[i] = (int)(posY -4 + 5);
        }
    }
    /**
     * Slot 7 takes the context in its constructor, while slots 2 and 3 receive it through
     * setContext after construction.
     */
    private void createPieces(Context2 context){
        updatePositions();

        // Slot 0 stays empty; pieces fill slots 1 to 7.
        pieces[1] = new AddCrownAction(pieceXs[1], pieceYs[1], 28, 28);
        pieces[2] = new NewPrizeAction(pieceXs[2], pieceYs[2], 28, 28);
        pieces[3] = new CoinAction(pieceXs[3], pieceYs[3], 28, 28);
        pieces[4] = new SpinAction(pieceXs[4], pieceYs[4], 28, 28);
        pieces[5] = new LoadAction(pieceXs[5], pieceYs[5], 28, 28);
        pieces[6] = new WardAction(pieceXs[6], pieceYs[6], 28, 28);
        pieces[7] = new FreeSpinAction(pieceXs[7], pieceYs[7], 28, 28,context);
        (pieces[2]).setContext(context);
        (pieces[3]).setContext(context);

    }
    @Override
    public void onDrawState(Canvas g, ScreenManager.ScreenState state) {
        // Refreshing positions before moveTo keeps the buttons in step with any movement of the
        // item.
        updatePositions();
        for (int i=0; i < 8; ++i){
            if(pieces[i] != null){
                pieces[i].moveTo(pieceXs[i], pieceYs[i]);
                pieces[i].draw(g, AssetLoader.symbolBtnOff);
            }
        }

    }
    /**
     * The text argument is unused. A constant title is drawn, then a spaced row of the digits 1 to
     * 7 from getPosX() - 55.
     */
    @Override
    protected void drawTitleText(Canvas g, String text, GameController logic){
        AssetLoader.fontSheetFont.drawText(g, "testing7", getPosX(), 36, 0.12f);
        AssetLoader.fontSheetFont.drawText(g, "1                 2                 3                  4                  5                 6                 7", getPosX()-55, 6, 0.15f);
        // With no controller there are no labels to ask for, so only the fixed text is drawn.
        if (logic == null){
            return;
        }
        for(int i = 0; i < 8; ++i){
            if(pieces[i] != null) {
                pieces[i].drawText(g, pieces[i].getLabel(logic), 0.12f);
            }
        }

    }
    /**
     * Presses are offered slot by slot, and the first button accepting one ends the search with
     * true.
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
        // Starts from 1 because slot 0 has no button.
        for (int i = 1; i < 8; ++i){
            pieces[i].onLayout(vX, vY, grid);
        }
    }

    /**
     * tileId goes straight into the array. Only 1 to 7 are usable: 0 is null and out-of-range
     * values throw.
     */
    @Override
    public void onAction(int tileId, GameScreen screen, GameController logic) {
        pieces[tileId].onClick(screen,logic);
    }
}
