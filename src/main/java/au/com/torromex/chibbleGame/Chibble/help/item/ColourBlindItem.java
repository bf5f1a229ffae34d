/*
 * A help shade for the colour-blind option, titled with AssetLoader.colourBlindText. A symbol
 * toggle sits on its left and an info-close button on its right. Both buttons are built once at
 * offsets of 116 either side of the item's x. They are re-placed on every draw, so they follow the
 * shade when drawState moves it during a swap, and vertical steps scroll both by the same amount.
 * A touch goes to the toggle first and reaches the close button only if the toggle does not take
 * it.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.buttons.InfoCloseButton;
import au.com.torromex.chibbleGame.Chibble.c.shade.ShadeSymbolButton;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class ColourBlindItem extends HelpItem {
  private ButtonBase rightButton;
  private ButtonBase leftButton;

  public ColourBlindItem(int posX, int posY, ScreenManager manager) {
    place(posX, posY, "Colour Blind shade");
    // The title set here matches the text drawTitleText always draws, so the title is the same
    // whichever path draws it.
    setTitle(AssetLoader.colourBlindText);
    initButtons(manager);
    helpType = HelpType.COLOR;
  }

  public void initButtons(ScreenManager manager) {
    // Both buttons are 28 by 28, placed 4 from posY.
    leftButton = new ShadeSymbolButton((int) posX - 116, (int) posY + 4, 28, 28);
    rightButton = new InfoCloseButton((int) posX + 116, (int) posY + 4, 28, 28, manager, this);
  }

  @Override
  public void onDrawState(Canvas canvas, ScreenManager.ScreenState state) {
    if (leftButton != null) {
      leftButton.moveTo(posX - 116, posY + 4);
      // The symbolsOn flag picks the on or off sprite, so the toggle mirrors that setting.
      leftButton.draw(canvas, GameConfig.symbolsOn ? AssetLoader.symbolBtnOn : AssetLoader.symbolBtnOff);
    }
    if (rightButton != null) {
      rightButton.moveTo(posX + 116, posY + 4);
      rightButton.draw(canvas, AssetLoader.infoBtnClose);
    }
  }

  @Override
  protected void drawTitleText(Canvas canvas, String title, GameController gameController) {
    super.drawTitleText(canvas, AssetLoader.colourBlindText, gameController);
  }

  @Override
  public void onStep(int delta) {
    leftButton.scrollBy(delta);
    rightButton.scrollBy(delta);
  }

  @Override
  public boolean onTouchEvent(GameScreen screen, TouchEvent event) {
    return leftButton != null && leftButton.tryPress(screen, event)
      || rightButton != null && rightButton.tryPress(screen, event);
  }

}
