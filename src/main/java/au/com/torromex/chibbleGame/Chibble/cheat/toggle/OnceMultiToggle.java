/*
 * A debug button that flips the shared Testing8Scene.enabled flag, which the cheat toggles read to
 * decide whether to switch themselves off after one use. Its label shows the current mode, and its
 * setMessenger does nothing.
 */
package au.com.torromex.chibbleGame.Chibble.cheat.toggle;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing8Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;

public class OnceMultiToggle extends ButtonBase {
  public OnceMultiToggle(int x, int y, int width, int height) {
    setBounds(x, y, width, height);
  }


  @Override
  public void onClick(GameScreen screen, GameController gameContext) {
    // The flag is a global static, so one click changes the mode for every toggle at once.
    Testing8Scene.enabled=!Testing8Scene.enabled;
  }

  @Override
  public String getLabel(GameController gameContext) {
    if(Testing8Scene.enabled) {
      return "Once";
    }
    else{
      return "Multi";
    }
  }

  @Override
  public void setMessenger(Context2 messenger) {

  }
}
