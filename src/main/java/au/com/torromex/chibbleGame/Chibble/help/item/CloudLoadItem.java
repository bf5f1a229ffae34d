/*
 * A help shade with two 28-pixel buttons, a load button and an info-close button, that follow the
 * shade as it moves. The buttons are built once from the starting position. Each draw moves them
 * to match the item's current x and y. Touches go to the load button first and then to the close
 * button, and vertical steps scroll both buttons.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.buttons.InfoCloseButton;
import au.com.torromex.chibbleGame.Chibble.buttons.LoadButton;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class CloudLoadItem extends HelpItem {
  private ButtonBase leftButton;
  private ButtonBase rightButton;

  public CloudLoadItem(int posX, int posY, ScreenManager manager) {
    place(posX, posY, "CLOUD_LOAD");
    initButtons(manager);
    helpType = HelpType.CLOUD_LOAD;
  }

  public void initButtons(ScreenManager manager) {
    // The buttons sit 116 either side of posX and 4 from posY; onDrawState keeps these same
    // offsets when it re-places them.
    leftButton = new LoadButton((int) posX - 116, (int) posY + 4, 28, 28);
    rightButton = new InfoCloseButton((int) posX + 116, (int) posY + 4, 28, 28, manager, this);
  }

  @Override
  public void onDrawState(Canvas canvas, ScreenManager.ScreenState state) {
    // Each draw re-places the buttons, because drawState overwrites posX with the shade's offset
    // during swaps.
    if (leftButton != null) {
      leftButton.moveTo(posX - 116, posY + 4);
      leftButton.draw(canvas, AssetLoader.menuLoadSprite);
    }
    if (rightButton != null) {
      rightButton.moveTo(posX + 116, posY + 4);
      rightButton.draw(canvas, AssetLoader.infoBtnClose);
    }
  }

  @Override
  protected void drawTitleText(Canvas canvas, String title, GameController gameController) {
    // Ignores the passed title and always draws the fixed text "undo".
    super.drawTitleText(canvas, "undo", gameController);
  }

  @Override
  public boolean onTouchEvent(GameScreen screen, TouchEvent event) {
    // Short-circuits, so the close button is tried only when the load button does not take the
    // event.
    return leftButton != null && leftButton.tryPress(screen, event)
      || rightButton != null && rightButton.tryPress(screen, event);
  }

  @Override
  public void onStep(int delta) {
    // Has no null checks; it relies on the constructor having called initButtons.
    leftButton.scrollBy(delta);
    rightButton.scrollBy(delta);    
  }
}
