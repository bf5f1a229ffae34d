/*
 * A debug button with a fixed label whose click asks the game's save manager to undo.
 */
package au.com.torromex.chibbleGame.Chibble.cheat.toggle;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class RewindAction  extends ButtonBase {
  private boolean active=false;
  public RewindAction(int x, int y, int width, int height) {
    setBounds(x, y, width, height);
  }


  /**
   * Each click calls saveManager.rewind() once, and the label stays "rewind".
   */
  @Override
  public void onClick(GameScreen screen, GameController gameContext) {

// Each click makes exactly one undo call, and nothing here checks whether there is an earlier
// state to go back to.
gameContext.saveManager.undo();
  }

  @Override
  public String getLabel(GameController gameContext) {
    return "rewind";
  }
}
