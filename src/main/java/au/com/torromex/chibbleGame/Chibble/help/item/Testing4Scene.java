/*
 * Lays out seven tiles, SkyBlueTile to ModeSwitchTile, in one horizontal row, and routes drawing,
 * touch and action calls to them. Coordinates are first derived in the constructor, after place
 * has run, and rederived on every draw so the row keeps tracking posX and posY. Only slots 1 to 7
 * hold pieces.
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
import au.com.torromex.chibbleGame.Chibble.tile.extra.FillerTile;
import au.com.torromex.chibbleGame.Chibble.tile.extra.GapTile;
import au.com.torromex.chibbleGame.Chibble.tile.extra.ModeSwitchTile;
import au.com.torromex.chibbleGame.Chibble.tile.extra.MultiTile;
import au.com.torromex.chibbleGame.Chibble.tile.extra.PinkTile;
import au.com.torromex.chibbleGame.Chibble.tile.extra.SkyBlueTile;
import au.com.torromex.chibbleGame.Chibble.tile.extra.SpacerTile;

public class Testing4Scene extends HelpItem {
    public static boolean enabled = true;
    /**
     * Slot array of eight entries whose index 0 stays null. The draw and touch loops skip it by a
     * null check, while onTouch and onAction rely on never using 0.
     */
    private ButtonBase[] pieces = new ButtonBase[8];
    private int[] pieceXs = new int[8];
    private int[] pieceYs = new int[8];


    public Testing4Scene(int offX, int offY) {
        place(offX, offY, "testing4");
        createPieces();
        helpType = HelpType.TESTING4;
    }
    /**
     * Worked case with posX 200: slot i gets x = 44 + 36 * i, so slot 1 is at 80 and slot 7 at
     * 296. The 36 stride minus the 28 piece width gives an 8-pixel gap, and y is posY + 1 for all
     * slots.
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
        pieces[1] = new SkyBlueTile(pieceXs[1], pieceYs[1], 28, 28);
        pieces[2] = new PinkTile(pieceXs[2], pieceYs[2], 28, 28);
        pieces[3] = new MultiTile(pieceXs[3], pieceYs[3], 28, 28);
        pieces[4] = new SpacerTile(pieceXs[4], pieceYs[4], 28, 28);
        pieces[5] = new GapTile(pieceXs[5], pieceYs[5], 28, 28);
        pieces[6] = new FillerTile(pieceXs[6], pieceYs[6], 28, 28);
        pieces[7] = new ModeSwitchTile(pieceXs[7], pieceYs[7], 28, 28);

    }
    @Override

    public void onDrawState(Canvas g, ScreenManager.ScreenState state) {
        // Runs before moveTo so any change in position since the last frame is picked up.
        updatePositions();
        for (int i=0; i < 8; ++i){
            if(pieces[i] != null){
                pieces[i].moveTo(pieceXs[i], pieceYs[i]);
                pieces[i].draw(g, AssetLoader.symbolBtnOff);
            }
        }

    }
    /**
     * The passed-in text is not used. A fixed title is drawn and then the digits 1 to 7 spaced out
     * from getPosX() - 55.
     */
    @Override
    protected void drawTitleText(Canvas g, String text, GameController logic){
        AssetLoader.fontSheetFont.drawText(g, "testing4", getPosX(), 36, 0.12f);
        AssetLoader.fontSheetFont.drawText(g, "1                 2                 3                  4                  5                 6                 7", getPosX()-55, 6, 0.15f);
        // Without a controller no piece can produce its label, so the method stops after the fixed
        // text.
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
     * Returns true as soon as one piece accepts the press, so later slots never see that event.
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
        // Loop begins at 1; slot 0 is null and would raise a NullPointerException here.
        for (int i = 1; i < 8; ++i){
            pieces[i].onLayout(vX, vY, grid);
        }
    }

    /**
     * tileId is used as the slot index with no check. Valid values are 1 to 7: 0 hits the null
     * slot and values outside 0 to 7 throw.
     */
    @Override
    public void onAction(int tileId, GameScreen screen, GameController logic) {
        pieces[tileId].onClick(screen,logic);
    }
}
