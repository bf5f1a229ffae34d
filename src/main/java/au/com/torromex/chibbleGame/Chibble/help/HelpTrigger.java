package au.com.torromex.chibbleGame.Chibble.help;

import au.com.torromex.chibbleGame.framework.input.TouchEvent;
import au.com.torromex.chibbleGame.framework.math.Bounds;
import au.com.torromex.chibbleGame.framework.math.Collision;
import au.com.torromex.chibbleGame.framework.math.Position;

/**
 * Two-step edge tap. A press inside an edge area arms that side, and the next release there starts
 * the swap.
 */
class HelpTrigger {
  private ScreenManager manager;
  // Tap areas at the screen edges that swap between shades
  private static final Bounds rightArea = new Bounds(300, 0, 40, 50);
  private static final Bounds leftArea = new Bounds(0, 0, 40, 50);
  private boolean rightArmed = false;
  private boolean leftArmed = false;

  HelpTrigger(ScreenManager manager) {
    this.manager = manager;
  }

  boolean update(Position worldPosition, TouchEvent touch, ScreenManager.ScreenState state) {
    // Outside the visible state, touches neither swap nor arm.
    if (state != ScreenManager.ScreenState.visible) {
      return false;
    }
    boolean handled;
    if (isReleased(touch)) {
      if (rightArmed && isInRightArea(worldPosition)) {
        manager.beginSwapRight();
        handled = true;
      } else if (leftArmed && isInLeftArea(worldPosition)) {
        manager.beginSwapLeft();
        handled = true;
      } else handled = false;
      // Any release clears both sides, so releasing elsewhere cancels an armed swap.
      rightArmed = false;
      leftArmed = false;
    } else handled = false;
    // The press check runs after the disarm, so the same event can arm for the next release.
    if (isPressed(touch) && isInRightArea(worldPosition)) {
      rightArmed = true;
    } else if (isPressed(touch) && isInLeftArea(worldPosition)) {
      leftArmed = true;
    }
    return handled;
  }

  private boolean isInRightArea(Position worldPosition) {
    return Collision.contains(rightArea, worldPosition);
  }

  private boolean isInLeftArea(Position worldPosition) {
    return Collision.contains(leftArea, worldPosition);
  }

  private boolean isReleased(TouchEvent touch) {
    return touch.type == 1;
  }

  private boolean isPressed(TouchEvent touch) {
    return touch.type == 0;
  }
}
