/*
 * A debug button that opens the wardrobe through the screen's state manager on click and then
 * hides the touch layer.
 */
package au.com.torromex.chibbleGame.Chibble.cheat.action;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class WardAction  extends ButtonBase {
  private boolean active=false;
  public WardAction(int x, int y, int width, int height) {
    setBounds(x, y, width, height);
  }


  @Override
  public void onClick(GameScreen screen, GameController gameContext) {
    // Reaches the state manager through screen.world, so the GameScreen passed in must already
    // have its world set.
    screen.world.stateManager.showWardrobe();
    screen.world.stateManager.hideTouchLayer();
  }

  @Override
  public String getLabel(GameController gameContext) {
     return "ward";
  }
}
