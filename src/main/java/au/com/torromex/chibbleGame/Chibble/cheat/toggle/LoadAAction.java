/*
 * A debug button that marks the tutorial as shown, points the global snapshot path at a fixed JSON
 * file, and then gives every board cell a key built from its coordinates.
 */
package au.com.torromex.chibbleGame.Chibble.cheat.toggle;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;

public class LoadAAction  extends ButtonBase {
  private Context2 listener;
  public LoadAAction(int x, int y, int width, int height, Context2 messenger) {
    listener=messenger;
    setBounds(x, y, width, height);
  }


  @Override
  public void onClick(GameScreen screen, GameController gameContext) {
    GameConfig.tutorialShown=true;

    GameConfig.snapshotPath="loadFiles/snapshotA.json";

    // Tag every cell with its own coordinates
    for(int x=0;x<=GameConfig.gridWidth;x++){
      for(int y=0;y<=GameConfig.gridHeight;y++){
        gameContext.board.getCell(x, y).setKey(String.valueOf(x)+String.valueOf(y));

      }
    }

  }

  @Override
  public String getLabel(GameController gameContext) {
    return "loadA";
  }
}
