/*
 * A debug button that switches the shared ReelController spin speed between 1 and 5 and shows the
 * current speed in its label.
 */
package au.com.torromex.chibbleGame.Chibble.cheat.action;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.reel.ReelController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class SpinAction  extends ButtonBase {
  private boolean active=false;
  public SpinAction(int x, int y, int width, int height) {
    setBounds(x, y, width, height);
  }


  @Override
  public void onClick(GameScreen screen, GameController gameContext) {
    // Any speed other than exactly 1f goes back to 1f, whether it is 5f or a value such as 2f set
    // elsewhere.
    if(ReelController.spinSpeed==1f) {
      ReelController.spinSpeed=5f;
    }
    else{
      ReelController.spinSpeed=1f;
    }

  }

  @Override
  public String getLabel(GameController gameContext) {
    // The float is joined into the string, so the label reads "spin1.0" or "spin5.0".
    return "spin"+ReelController.spinSpeed;
  }
}
