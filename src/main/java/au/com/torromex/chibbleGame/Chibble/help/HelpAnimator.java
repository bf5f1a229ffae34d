/*
 * Drives the help shades' slide and lift animations as a per-frame state machine: advance takes
 * the current ScreenManager state and the elapsed time, moves the current item of the shade stack,
 * and returns the state for the next frame. Horizontal swaps move the current, previous and next
 * items together until x reaches 160. Vertical moves lift the current item to y 320 or lower it to
 * a limit. A move-up queued with queueMovingUp is held until a swap ends or a visible frame runs,
 * and then starts. Reaching the top or the bottom also sends a step of plus or minus 22 to the
 * item.
 */
package au.com.torromex.chibbleGame.Chibble.help;

public class HelpAnimator {


  private ScreenManager manager;
  private ScreenStack shades;
  /**
   * Set by queueMovingUp and read and cleared by resolveNext, so each queued lift starts only
   * once.
   */
  private boolean pendingMovingUp = false;

  HelpAnimator(ScreenManager manager, ScreenStack shades) {
    this.manager = manager;
    this.shades = shades;
  }

  public ScreenManager.ScreenState advance(float delta, ScreenManager.ScreenState state) {
    switch (state) {
      case swappingLeft:
        if (slideIn(delta)) {
          state = resolveNext();
        }
        break;
      case swappingRight:
        if (slideOut(delta)) state = resolveNext();
        break;

      case movingUp:
        state = stepUp(delta);
        break;

      case movingDown:
        if (moveTowardLimit(delta, 15f)) {
          state = ScreenManager.ScreenState.visible;
        }
        break;

      case movingDownGoto:
        if (moveTowardLimit(delta, 15f)) {
          state = ScreenManager.ScreenState.setGotoShade;
        }
        break;

      // No transition happens in this case: each frame pins the shade at x 160 until outside code
      // changes the state.
      case setGotoShade:
        shades.currentScreen().setPosX(160f);
        break;

      case visible:
        state = resolveNext();
        break;

      // Removing lowers the shade to -25 rather than the usual 15, then drops it from the stack
      // and selects the blank shade.
      case removing:
        if (moveTowardLimit(delta, -25f)) {
          shades.removeScreenItem(shades.currentScreen());
          shades.selectIndex(HelpType.BLANK);
          state = ScreenManager.ScreenState.visible;
        }
        break;
    }
    return state;
  }

  private ScreenManager.ScreenState resolveNext() {
    ScreenManager.ScreenState next;
    if (pendingMovingUp) {
      next = ScreenManager.ScreenState.movingUp;
      pendingMovingUp = false;
    } else {
      next = ScreenManager.ScreenState.visible;
    }
    return next;
  }

  public void queueMovingUp() {
    pendingMovingUp = true;
  }

  public void clearPending() {
    pendingMovingUp = false;
  }

  private boolean moveTowardLimit(float delta, float limit) {
    // Moves fast while far above the limit, slower near it
    float current = shades.currentScreen().getPosY();
    // Example: from y 320 with delta 0.1 the shade falls to 180. Once it is at or below 15 it
    // falls at 300 per second, so from 15 toward -25 one 0.1 step lands at -15, and the next would
    // reach -45, which is clamped to -25.
    float next = current - delta * (current > 15 ? 1400 : 300);
    boolean reached;
    if (next <= limit) {
      shades.currentScreen().onStep(-22);
      reached = true;
      next = limit;
    } else {
      reached = false;
    }
    shades.currentScreen().setPosY(next);
    return reached;
  }

  private ScreenManager.ScreenState stepUp(float delta) {
    ScreenManager.ScreenState next = ScreenManager.ScreenState.movingUp;
    float newOffset = shades.currentScreen().getPosY() + delta * 1400;
    float offset = 320;
    // An overshoot is clamped to 320, and the manager is told the shade is fully up.
    if (newOffset >= 320) {
      next = ScreenManager.ScreenState.fullShade;
      manager.setState(ScreenManager.ScreenState.fullShade);
      shades.currentScreen().onStep(22);
    } else {
      offset = newOffset;
    }
    shades.currentScreen().setPosY(offset);
    return next;
  }

  private boolean slideIn(float delta) {
    float newOffset = shades.currentScreen().getPosX() + delta * 1400;
    float offset = 160;
    boolean reached;
    if (newOffset >= 160) {
      reached = true;
      manager.setState(ScreenManager.ScreenState.visible);
    } else {
      reached = false;
      offset = newOffset;
    }
    setShadeOffset(offset);
    return reached;
  }

  private void setShadeOffset(float offset) {
    shades.currentScreen().setPosX(offset);
    shades.previousScreen().setPosX(offset);
    shades.nextScreen().setPosX(offset);
  }

  private boolean slideOut(float delta) {
    boolean reached;
    float newOffset = shades.currentScreen().getPosX() - delta * 1400;
    float offset = 160;
    if (newOffset <= 160) {
      reached = true;
    } else {
      reached = false;
      offset = newOffset;
    }
    setShadeOffset(offset);
    return reached;
  }

  void hideShade() {
    shades.currentScreen().setPosX(160f);
  }
}
