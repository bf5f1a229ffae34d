/*
 * A debug button that adds a new cell to the game's inventory through the shared GameController on
 * each click, and always shows a fixed label.
 */
package au.com.torromex.chibbleGame.Chibble.cheat.action;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class AddCrownAction extends ButtonBase {
  public AddCrownAction(int x, int y, int width, int height) {
    setBounds(x, y, width, height);
  }


  @Override
  public void onClick(GameScreen screen, GameController gameContext) {
    // Passes 2, 0 and 1 to addNewCell unchanged, and nothing here limits repeat clicks.
    gameContext.inventory.addNewCell(2,0,1);
  }

  @Override
  public String getLabel(GameController gameContext) {
    return "addCrown";
  }
}
