/*
 * A debug button that resets the cooldown on the GameController's score object when clicked, and
 * keeps the messenger passed to its constructor in a field.
 */
package au.com.torromex.chibbleGame.Chibble.cheat.action;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;

public class FreeSpinAction  extends ButtonBase {
  private Context2 listener;

  public FreeSpinAction(int x, int y, int width, int height, Context2 messenger) {
    listener=messenger;
    setBounds(x, y, width, height);
  }

  @Override
  public void onClick(GameScreen screen, GameController gameContext) {
    // Runs on every click and does not check the current cooldown state first.
    gameContext.score.resetCooldown();
  }

  @Override
  public String getLabel(GameController gameContext) {
    return "freeSpin";
  }
}
