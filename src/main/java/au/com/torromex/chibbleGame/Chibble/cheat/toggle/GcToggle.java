/*
 * A toggle button that, while on, turns the 2x2 area at each cell passed to onLayout into a bonded
 * GC block in the first cell's colour. onClick flips the on state. getLabel shows that state and
 * also stores the GameController on its first call, and onLayout later uses that controller to
 * raise the board controller's count. When Testing8Scene.enabled is true, the toggle turns itself
 * off after one block.
 */
package au.com.torromex.chibbleGame.Chibble.cheat.toggle;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing8Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.SlotPosition;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class GcToggle extends ButtonBase {

  private boolean active=false;

  /**
   * Only the first getLabel call sets this, and onLayout passes it on, so getLabel must run before
   * an active onLayout.
   */
  private GameController gameContext;

  public GcToggle(int x, int y, int width, int height) {
    setBounds(x, y, width, height);
  }

  @Override
  public void onClick(GameScreen screen, GameController gameContext) {
    active=!active;
  }

  @Override
  public String getLabel(GameController gameContext) {
    if(this.gameContext==null){
      this.gameContext=gameContext;
    }
    if(active) {
      return "*GC*";
    }
    else{
      return "GC";
    }

}

@Override
public void onLayout(int x, int y, BoardGrid grid){
  // The block is painted before the once-mode check, so in once mode exactly one block is painted
  // for each activation.
  if(active){
      paintGcBlock(x,y,grid,gameContext);
    if(Testing8Scene.enabled){
      active=false;
    }
    }
  }



  // Turns the 2x2 block starting at (x, y) into a GC piece with the colour of the first cell
  private void paintGcBlock(int x, int y, BoardGrid grid, GameController gameContext) {
    // Every painted block raises the boardController count by one, even if the cell was already part of a
    // GC block.
    gameContext.boardController.setCount(gameContext.boardController.getCount()+ 1);
    int gridHeight = GameConfig.gridHeight;
    int gridWidth = GameConfig.gridWidth;
    grid.getCell(x, y).bonded = true;
    grid.getCell(x, y).setGcPosition(SlotPosition.posBL);
    PieceColor pColor = grid.getCell(x, y).pieceType;
    // A neighbour is written only when x or y differs from the configured width or height. For
    // example, with gridWidth 7, a block at x 7 paints only its left column.
    if(x!=gridWidth) {
      grid.getCell(x + 1, y).bonded = true;
      grid.getCell(x + 1, y).setGcPosition(SlotPosition.posBR);
      grid.getCell(x + 1, y).pieceType = pColor;
    }
    if(y!=gridHeight) {
      grid.getCell(x, y + 1).bonded = true;
      grid.getCell(x, y + 1).setGcPosition(SlotPosition.posTL);
      grid.getCell(x, y + 1).pieceType = pColor;
    }
    if(y!=gridHeight&&x!=gridWidth) {
      grid.getCell(x + 1, y + 1).bonded = true;
      grid.getCell(x + 1, y + 1).setGcPosition(SlotPosition.posTR);
      grid.getCell(x + 1, y + 1).pieceType = pColor;
    }
  }
}
