/*
 * Places seven tiles from CrashTile to ResetAdTile in a row and forwards drawing, touches and
 * actions to them. Some of them need a Context2: the constructor stores it, and createPieces hands
 * it to ResetAdTile's constructor and to AdTile and DiagTile via setContext. As in the other rows,
 * coordinates are derived after place and recomputed on every draw, and slot 0 is left empty.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.Chibble.tile.event.AdTile;
import au.com.torromex.chibbleGame.Chibble.tile.event.CrashTile;
import au.com.torromex.chibbleGame.Chibble.tile.event.DiagTile;
import au.com.torromex.chibbleGame.Chibble.tile.event.Level0Tile;
import au.com.torromex.chibbleGame.Chibble.tile.event.LevelTile;
import au.com.torromex.chibbleGame.Chibble.tile.event.RateUsTile;
import au.com.torromex.chibbleGame.Chibble.tile.event.ResetAdTile;

public class Testing6Scene extends HelpItem {
    public static boolean enabled = true;
    /**
     * Eight-entry slot array with index 0 null. Null checks or a start index of 1 keep loops off
     * that slot.
     */
    private ButtonBase[] pieces = new ButtonBase[8];
    private int[] pieceXs = new int[8];
    private int[] pieceYs = new int[8];
    private Context2 context;


    public Testing6Scene(int offX, int offY, Context2 context) {
        this.context = context;
        place(offX, offY, "testing6");
        createPieces(context);
        helpType = HelpType.TESTING6;
    }
    private void updatePositions(){

        // With posX 200 the slots fall at x 80 (slot 1) through 296 (slot 7), 36 apart, leaving an
        // 8-pixel gap between 28-wide pieces. All share y posY + 1.
        for (int i = 0; i < 8; ++i) {
            pieceXs[i] = (int)(posX - 116 + i * 36 - 40);
            pieceYs[i] = (int)(posY -4 + 5);
        }
    }
    /**
     * Context is passed in three ways: as a constructor argument for slot 7, and through
     * setContext for slots 2 and 3 after they are built.
     */
    private void createPieces(Context2 context){
        updatePositions();

        // Slot 0 stays empty; pieces fill slots 1 to 7.
        pieces[1] = new CrashTile(pieceXs[1], pieceYs[1], 28, 28);
        pieces[2] = new AdTile(pieceXs[2], pieceYs[2], 28, 28);
        pieces[3] = new DiagTile(pieceXs[3], pieceYs[3], 28, 28);
        pieces[4] = new LevelTile(pieceXs[4], pieceYs[4], 28, 28);
        pieces[5] = new Level0Tile(pieceXs[5], pieceYs[5], 28, 28);
        pieces[6] = new RateUsTile(pieceXs[6], pieceYs[6], 28, 28);
        pieces[7] = new ResetAdTile(pieceXs[7], pieceYs[7], 28, 28,context);
        (pieces[2]).setContext(context);
        (pieces[3]).setContext(context);

    }
    @Override
    public void onDrawState(Canvas g, ScreenManager.ScreenState state) {
        // Positions are rebuilt per frame so the pieces move with the item.
        updatePositions();
        for (int i=0; i < 8; ++i){
            if(pieces[i] != null){
                pieces[i].moveTo(pieceXs[i], pieceYs[i]);
                pieces[i].draw(g, AssetLoader.symbolBtnOff);
            }
        }

    }
    /**
     * Draws a fixed title regardless of the text argument, plus the digit row 1 to 7 beginning at
     * getPosX() - 55.
     */
    @Override
    protected void drawTitleText(Canvas g, String text, GameController logic){
        AssetLoader.fontSheetFont.drawText(g, "testing6", getPosX(), 36, 0.12f);
        AssetLoader.fontSheetFont.drawText(g, "1                 2                 3                  4                  5                 6                 7", getPosX()-55, 6, 0.15f);
        // Piece labels need a controller, so drawing stops here when logic is null.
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
     * The first piece, in slot order, whose tryPress accepts the event wins, and the method
     * returns true. Otherwise it returns false.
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
        // Begins at 1 since slot 0 is null and would throw on onLayout.
        for (int i = 1; i < 8; ++i){
            pieces[i].onLayout(vX, vY, grid);
        }
    }

    /**
     * tileId is trusted as a slot index. It must be 1 to 7, since 0 is null and anything past the
     * array bounds throws.
     */
    @Override
    public void onAction(int tileId, GameScreen screen, GameController logic) {
        pieces[tileId].onClick(screen,logic);
    }
}
