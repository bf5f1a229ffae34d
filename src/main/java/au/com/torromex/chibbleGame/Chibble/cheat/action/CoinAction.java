/*
 * A debug button that raises the player's score by a fixed amount on each click, reading and
 * writing the value through the score object on the GameController.
 */
package au.com.torromex.chibbleGame.Chibble.cheat.action;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;

public class CoinAction  extends ButtonBase {
  private Context2 listener;
  private boolean active=false;
  public CoinAction(int x, int y, int width, int height) {
    setBounds(x, y, width, height);
  }
  @Override
  public void setMessenger(Context2 messenger) {
    listener=messenger;
  }
  @Override
  public void onClick(GameScreen screen, GameController gameContext) {
    // Each click reads the current score and writes it back 12000 higher, so a score of 500
    // becomes 12500.
    gameContext.score.setScore(gameContext.score.getScore()+12000);
  }

  @Override
  public String getLabel(GameController gameContext) {
    return "coin";
  }
}
