/*
 * An always-active placeholder shade labelled Blank. Its drawShade draws no sprites and instead
 * asks the manager to pause the shade whenever the manager reports it fully shaded.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;

public class BlankItem extends HelpItem {

  private ScreenManager manager;

  public BlankItem(ScreenManager manager) {
    this.manager = manager;
    setLabel("Blank");
    active = true;
    helpType = HelpType.BLANK;
  }

  @Override
  public void drawShade(Canvas canvas, float xOffset) {
    if (manager.isFullyShaded()) {
      manager.pauseShade();
    }
  }
}
