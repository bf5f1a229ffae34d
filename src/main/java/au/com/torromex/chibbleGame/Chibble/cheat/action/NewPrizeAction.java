/*
 * A debug button that sets the global tilesAnimated flag in GameConfig when clicked, and overrides
 * setMessenger with an empty body so any messenger passed in is ignored.
 */
package au.com.torromex.chibbleGame.Chibble.cheat.action;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;

public class NewPrizeAction extends ButtonBase {
  public NewPrizeAction(int x, int y, int width, int height) {
    setBounds(x,y, width, height);
  }

  @Override
  public void onClick(GameScreen screen, GameController gameContext) {
    // This only ever sets the flag to true, so repeat clicks leave it true, and nothing here sets
    // it back.
    GameConfig.tilesAnimated = true;
  }

  @Override
  public String getLabel(GameController gameContext) {
    return "newPrize";
  }

  @Override
  public void setMessenger(Context2 messenger) {

  }
}
