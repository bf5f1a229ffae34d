/*
 * Base class for every help shade. It holds the shade's position, label, title, active flag and
 * HelpType, and provides empty hooks that subclasses override for updates, touches, steps, scrolls
 * and overlays. drawState first sets posX to the given offset and then calls onDrawState, which
 * lets subclasses lay out buttons relative to the shade's current x. drawShade builds the shade
 * frame from sprites: a top row with corner pieces and side edges, then seven body rows of side
 * edges and centre tiles. The button helpers return false for a null button, so subclasses can
 * pass buttons that are not yet created.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.board.BoardAnimator;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public abstract class HelpItem {

  /**
   * Position fields are package-private, so subclasses in this package set them directly.
   * drawShade divides them by 52 to get sprite units.
   */
  float posX;
  float posY;
  private String label;
  private String title;
  /**
   * False by default; BlankItem sets it to true.
   */
  boolean active = false;
  HelpType helpType;

  public void onUpdate(float delta, BoardAnimator boardAnimator) {
  }

  void place(int posX, int posY, String label) {
    this.posX = posX;
    this.posY = posY;
    this.label = label;
  }

  void setLabel(String label) {
    this.label = label;
  }

  protected void setTitle(String title) {
    this.title = title;
  }

  /**
   * The offset replaces posX rather than adding to it, so every later read of posX sees the
   * shade's current place.
   */
  public void drawState(Canvas canvas, ScreenManager.ScreenState state, float xOffset) {
    setPosX(xOffset);
    onDrawState(canvas, state);
  }

  public void onDrawState(Canvas canvas, ScreenManager.ScreenState state) { }

  /**
   * For example, posX 160 becomes 3.08 sprite units. Every piece adds xOffset, so a shade beside
   * the current one is drawn whole.
   */
  public void drawShade(Canvas canvas, float xOffset) {
    // top
    canvas.drawSprite(getPosX() / 52 - 2 + xOffset, getPosY() / 52, 1, 1, AssetLoader.shadeTop);
    canvas.drawSprite(getPosX() / 52 - 2.5f - .125f + xOffset, getPosY() / 52 + .5f - .125f, .25f, .25f, AssetLoader.shadeTopLeft);
    canvas.drawSprite(getPosX() / 52 - 2.5f + .25f + xOffset, getPosY() / 52  - .2f, 1, 1, AssetLoader.shadeLeft);
    canvas.drawSprite(getPosX() / 52 + 2.53f - .25f + xOffset, getPosY() / 52  - .2f, 1, 1, AssetLoader.shadeRight);
    // Seven top tiles at offsets -1.5 to 1.5 in steps of 0.5, which overlap to form a continuous
    // strip.
    for (float s = -1.5f; s < 2f; s += 0.5f) {
      canvas.drawSprite(getPosX() / 52 - s + xOffset, getPosY() / 52, 1, 1, AssetLoader.shadeTop);
    }
    canvas.drawSprite(getPosX() / 52 + 2.03f + xOffset, getPosY() / 52, 1, 1, AssetLoader.shadeTop);
    canvas.drawSprite(getPosX() / 52 + 2.53f + .125f + xOffset, getPosY() / 52 + .5f - .125f, .25f, .25f, AssetLoader.shadeTopRight);
    // Seven body rows, each one sprite unit lower than the last, with left and right edges and the
    // same seven centre offsets as the top.
    for (int y = 1; y < 8; y++) {
      canvas.drawSprite(getPosX() / 52 - 2.5f + .25f + xOffset, getPosY() / 52 - .2f - y, 1, 1, AssetLoader.shadeLeft);
      canvas.drawSprite(getPosX() / 52 + 2.53f - .25f + xOffset, getPosY() / 52 - .2f - y, 1, 1, AssetLoader.shadeRight);
      for (float x = -1.5f; x < 2; x += 0.5f) {
        canvas.drawSprite(getPosX() / 52 - x + xOffset, getPosY() / 52 - y, 1, 1, AssetLoader.shadeCenter);
      }
    }
  }

  public void onStep(int step) {
  }

  public void onTouch(int x, int y, BoardGrid boardGrid) {
  }

  public void onAction(int action, GameScreen gameScreen, GameController gameController) {
  }

  public void onDraw(Canvas canvas) { }

  public void drawTitle(Canvas canvas, GameController gameController) {
    drawTitleText(canvas, title, gameController);
  }

  protected void drawTitleText(Canvas canvas, String title, GameController gameController) {
    // The title is drawn at posX and 6 from posY, at scale 0.3.
    AssetLoader.fontSheetFont.drawText(canvas, title, posX, posY + 6, 0.3f);
  }

  public void setPosX(float posX) {
    this.posX = posX;
  }

  public void setPosY(float posY) {
    this.posY = posY;
  }

  public float getPosY() {
    return posY;
  }

  public float getPosX() {
    return posX;
  }

  @Override
  public String toString() {
    // Returns null if neither place nor setLabel has run.
    return label;
  }

  public boolean isType(HelpType type) {
    // An item whose helpType was never set matches only null.
    return helpType == type;
  }

  public boolean onTouchEvent(GameScreen screen, TouchEvent event) {
    return false;
  }

  public void drawOverlay(Canvas canvas, GameController gameController) {
  }

  public void onScroll(float distanceY) {

  }

  protected boolean buttonPressed(ButtonBase button, GameScreen gameScreen, TouchEvent event) {
    // Null-safe: a missing button counts as not pressed. tryPress and handlePress both call this
    // unchanged.
    return button != null && button.tryPress(gameScreen, event);
  }

  protected boolean tryPress(ButtonBase button, GameScreen gameScreen, TouchEvent event) { return buttonPressed(button, gameScreen, event); }

  protected boolean handlePress(ButtonBase button, GameScreen gameScreen, TouchEvent event) { return buttonPressed(button, gameScreen, event); }
}
