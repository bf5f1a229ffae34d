/*
 * Holds a target cell as floats, starting at (-1, -1) until setTarget runs; getTarget builds a new
 * Position on each call.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.framework.math.Position;

public class Target {
  private float targetX = -1;
  private float targetY = -1;
  private Mode mode = Mode.none;

  Target() {
  }


  void setTarget(int x, int y) {
    targetX = x;
    targetY = y;
  }

  public Position getTarget() {
    return new Position(targetX, targetY);
  }


  private enum Mode {render, none}


}
