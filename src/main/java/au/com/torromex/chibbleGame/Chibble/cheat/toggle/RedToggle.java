/*
 * A toggle button that, while on, sets each cell passed to onLayout to red. onClick flips it, the
 * label gains asterisks while it is on, and in once mode it turns itself off after one cell.
 */
package au.com.torromex.chibbleGame.Chibble.cheat.toggle;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing8Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class RedToggle extends ButtonBase {

  private boolean active=false;

  public RedToggle(int x,int y,int width, int height) {
    setBounds(x, y, width, height);
  }

  @Override
  public void onClick(GameScreen screen, GameController gameContext) {
    active=!active;
  }

  @Override
  public String getLabel(GameController gameContext) {
    if(active) {
      return "*RED*";
    }
    else{
      return "red";
    }
  }
  @Override
  public void onLayout(int x, int y, BoardGrid grid){
    if(active){
      // Only the piece colour changes, and the cell's bonding and GC position stay as they were,
      // unlike in the GC toggles.
      grid.getCell(x,y).pieceType=PieceColor.RED;
      if(Testing8Scene.enabled){
        active=false;
      }
    }
  }
}
