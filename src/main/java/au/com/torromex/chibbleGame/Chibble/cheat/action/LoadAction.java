/*
 * A debug button that marks the tutorial as shown and points the global snapshot path at a fixed
 * JSON file when clicked, and loads nothing itself.
 */
package au.com.torromex.chibbleGame.Chibble.cheat.action;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class LoadAction  extends ButtonBase {
  private boolean active=false;
  public LoadAction(int x, int y, int width, int height) {
    setBounds(x, y, width, height);
  }


  @Override
  public void onClick(GameScreen screen, GameController gameContext) {
    // Both values are static fields on GameConfig, so the change outlasts this button and applies
    // to whatever code reads them later.
    GameConfig.tutorialShown=true;
    GameConfig.snapshotPath="loadFiles/snapshot2.json";

  }

  @Override
  public String getLabel(GameController gameContext) {
    return "load";
  }
}
