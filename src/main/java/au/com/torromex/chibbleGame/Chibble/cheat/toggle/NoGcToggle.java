/*
 * A toggle button that, while on, undoes GC bonding on the 2x2 area at each cell passed to
 * onLayout, clearing positions and giving the neighbours fixed colours. onClick flips the on
 * state. getLabel shows that state and stores the GameController on its first call, and onLayout
 * uses that controller to lower the board controller's count. When Testing8Scene.enabled is true,
 * it switches off after one use.
 */
package au.com.torromex.chibbleGame.Chibble.cheat.toggle;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing8Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class NoGcToggle extends ButtonBase {

  private boolean active=false;

  /**
   * The first getLabel call fills this in, so an active onLayout that runs before any getLabel
   * would pass null on.
   */
  private GameController gameContext;

  public NoGcToggle(int x, int y, int width, int height) {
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
      return "*noGC*";
    }
    else{
      return "noGC";
    }

  }

  @Override
  public void onLayout(int x, int y, BoardGrid grid){
    if(active){
      paintNoGcBlock(x,y,grid,gameContext);
      if(Testing8Scene.enabled){
        active=false;
      }
    }
  }



  // Breaks the GC piece at (x, y) back into single cells with fixed colours
  private void paintNoGcBlock(int x, int y, BoardGrid grid, GameController gameContext) {
    // Lowers the boardController count by one per use, even when (x, y) was not a GC cell.
    gameContext.boardController.setCount(gameContext.boardController.getCount()-1);
    int gridHeight = GameConfig.gridHeight;
    int gridWidth = GameConfig.gridWidth;

    // The origin cell keeps its colour. Only the neighbours are recoloured: (x+1, y) becomes red,
    // (x, y+1) blue and (x+1, y+1) green.
    grid.getCell(x, y).bonded = false;
    grid.getCell(x, y).clearGcPosition();

    // This uses the same edge rule as the GC painter, so a neighbour is skipped when x or y equals
    // the configured width or height.
    if(x!=gridWidth) {

      grid.getCell(x+1, y).bonded = false;
      grid.getCell(x+1, y).clearGcPosition();
      grid.getCell(x+1, y).pieceType=PieceColor.RED;
    }
    if(y!=gridHeight) {
      grid.getCell(x, y+1).bonded = false;
      grid.getCell(x, y+1).clearGcPosition();
        grid.getCell(x, y+1).pieceType=PieceColor.BLUE;
    }
    if(y!=gridHeight&&x!=gridWidth) {
      grid.getCell(x+1, y+1).bonded = false;
        grid.getCell(x+1, y+1).clearGcPosition();
      grid.getCell(x+1, y+1).pieceType = PieceColor.GREEN;
    }
  }
}
