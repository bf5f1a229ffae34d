/*
 * Shows a row of seven tappable tiles, RedTile to ModeToggleTile, and passes draws, touches and
 * actions on to them. The constructor calls place before createPieces, so the first slot
 * coordinates are based on the position after placement. Each draw pass recomputes the coordinates
 * and moves every piece, so the row follows the item if posX or posY change.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.Chibble.tile.basic.BlueTile;
import au.com.torromex.chibbleGame.Chibble.tile.basic.GreenTile;
import au.com.torromex.chibbleGame.Chibble.tile.basic.ModeToggleTile;
import au.com.torromex.chibbleGame.Chibble.tile.basic.OrangeTile;
import au.com.torromex.chibbleGame.Chibble.tile.basic.RedTile;
import au.com.torromex.chibbleGame.Chibble.tile.basic.WhiteTile;
import au.com.torromex.chibbleGame.Chibble.tile.basic.YellowTile;

public class Testing3Scene extends HelpItem {
    public static boolean enabled = true;
    /**
     * Indexed by slot number. Index 0 is never filled, so each loop over it either checks for null
     * or starts at 1.
     */
    private ButtonBase[] pieces = new ButtonBase[8];
    private int[] pieceXs = new int[8];
    private int[] pieceYs = new int[8];


    public Testing3Scene(int offX, int offY) {
        place(offX, offY, "testing3");
        createPieces();
        helpType = HelpType.TESTING3;
    }
    /**
     * Slots are 36 apart and each piece is 28 wide, which leaves an 8-pixel gap. With posX 200,
     * slot 1 lands at x 80 (200 - 116 + 36 - 40) and slot 7 at x 296; every slot uses y = posY +
     * 1.
     */
    private void updatePositions(){

        for (int i = 0; i < 8; ++i) {
            pieceXs[i] = (int)(posX - 116 + i * 36 - 40);
            pieceYs[i] = (int)(posY -4 + 5);
        }
    }
    private void createPieces(){
        updatePositions();

        // Slot 0 stays empty; pieces fill slots 1 to 7.
        pieces[1] = new RedTile(pieceXs[1], pieceYs[1], 28, 28);
        pieces[2] = new BlueTile(pieceXs[2], pieceYs[2], 28, 28);
        pieces[3] = new GreenTile(pieceXs[3], pieceYs[3], 28, 28);
        pieces[4] = new OrangeTile(pieceXs[4], pieceYs[4], 28, 28);
        pieces[5] = new WhiteTile(pieceXs[5], pieceYs[5], 28, 28);
        pieces[6] = new YellowTile(pieceXs[6], pieceYs[6], 28, 28);
        pieces[7] = new ModeToggleTile(pieceXs[7], pieceYs[7], 28, 28);

    }
    @Override
    public void onDrawState(Canvas g, ScreenManager.ScreenState state) {
        // Recomputed on every draw rather than cached, so the pieces stay aligned with the current
        // position.
        updatePositions();
        for (int i=0; i < 8; ++i){
            if(pieces[i] != null){
                pieces[i].moveTo(pieceXs[i], pieceYs[i]);
                pieces[i].draw(g, AssetLoader.symbolBtnOff);
            }
        }

    }
    /**
     * Ignores the text argument. It draws a fixed title and then a spaced row of the digits 1 to
     * 7, starting 55 left of getPosX().
     */
    @Override
    protected void drawTitleText(Canvas g, String text, GameController logic){
        AssetLoader.fontSheetFont.drawText(g, "testing3", getPosX(), 36, 0.12f);
        AssetLoader.fontSheetFont.drawText(g, "1                 2                 3                  4                  5                 6                 7", getPosX()-55, 6, 0.15f);
        // Labels come from the controller, so with a null logic only the title and the digit row
        // appear.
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
     * Slots are tried in ascending order, and the first piece whose tryPress returns true consumes
     * the event. A false result means no piece took it.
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
        // Starts at 1 because slot 0 holds no piece and calling onLayout on it would throw.
        for (int i = 1; i < 8; ++i){
            pieces[i].onLayout(vX, vY, grid);
        }
    }

    /**
     * tileId indexes the array directly, so it must be 1 to 7. A 0 reaches the empty slot, and
     * anything outside 0 to 7 throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onAction(int tileId, GameScreen screen, GameController logic) {
        pieces[tileId].onClick(screen,logic);
    }
}
