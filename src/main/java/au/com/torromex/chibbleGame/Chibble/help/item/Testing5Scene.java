/*
 * Builds a row of seven tiles from GcTile to the effect MultiTile and forwards rendering, touches
 * and actions to them. createPieces runs after place, and onDrawState recalculates every slot's
 * coordinates before moving and drawing each piece, so layout always follows the current posX and
 * posY. Slot 0 of the eight-entry arrays is left empty.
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
import au.com.torromex.chibbleGame.Chibble.tile.effect.GcTile;
import au.com.torromex.chibbleGame.Chibble.tile.effect.LockTile;
import au.com.torromex.chibbleGame.Chibble.tile.effect.MultiTile;
import au.com.torromex.chibbleGame.Chibble.tile.effect.NoGcTile;
import au.com.torromex.chibbleGame.Chibble.tile.effect.NoPowerUpTile;
import au.com.torromex.chibbleGame.Chibble.tile.effect.PowerUpTile;
import au.com.torromex.chibbleGame.Chibble.tile.effect.UnlockTile;

public class Testing5Scene extends HelpItem {
    public static boolean enabled = true;
    /**
     * Eight slots, with index 0 left null. Loops that start at 0 guard with a null check, and the
     * others start at 1.
     */
    private ButtonBase[] pieces = new ButtonBase[8];
    private int[] pieceXs = new int[8];
    private int[] pieceYs = new int[8];


    public Testing5Scene(int offX, int offY) {
        place(offX, offY, "testing5");
        createPieces();
        helpType = HelpType.TESTING5;
    }
    /**
     * x = posX - 156 + 36 * i, so posX 200 puts slot 1 at 80 and slot 7 at 296. With 28-wide
     * pieces this leaves 8 pixels between neighbours; y is posY + 1 in every slot.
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
        pieces[1] = new GcTile(pieceXs[1], pieceYs[1], 28, 28);
        pieces[2] = new NoGcTile(pieceXs[2], pieceYs[2], 28, 28);
        pieces[3] = new PowerUpTile(pieceXs[3], pieceYs[3], 28, 28);
        pieces[4] = new NoPowerUpTile(pieceXs[4], pieceYs[4], 28, 28);
        pieces[5] = new LockTile(pieceXs[5], pieceYs[5], 28, 28);
        pieces[6] = new UnlockTile(pieceXs[6], pieceYs[6], 28, 28);
        pieces[7] = new MultiTile(pieceXs[7], pieceYs[7], 28, 28);

    }
    @Override
    public void onDrawState(Canvas g, ScreenManager.ScreenState state) {
        // Coordinates are refreshed each frame so moveTo places pieces at the item's present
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
     * Draws its own fixed title rather than the text parameter, followed by a spaced row of the
     * digits 1 to 7 offset 55 left of getPosX().
     */
    @Override
    protected void drawTitleText(Canvas g, String text, GameController logic){
        AssetLoader.fontSheetFont.drawText(g, "testing5", getPosX(), 36, 0.12f);
        AssetLoader.fontSheetFont.drawText(g, "1                 2                 3                  4                  5                 6                 7", getPosX()-55, 6, 0.15f);
        // Labels are built from the controller, so a null logic leaves just the title and digits.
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
     * Gives the event to each piece in slot order and stops at the first one whose tryPress
     * returns true.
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
        // Index 0 is skipped because that slot is null.
        for (int i = 1; i < 8; ++i){
            pieces[i].onLayout(vX, vY, grid);
        }
    }

    /**
     * No bounds or null check: tileId must be between 1 and 7, or this throws on the empty slot 0
     * or outside the array.
     */
    @Override
    public void onAction(int tileId, GameScreen screen, GameController logic) {
        pieces[tileId].onClick(screen,logic);
    }
}
