/*
 * Counts from a start value up to start plus change, adding one after each 0.02 seconds of
 * accumulated ticks. It exposes the count as text and reports whether the target has been reached.
 */
package au.com.torromex.chibbleGame.Chibble.help.item;

class TickCounter {
  private int target;
  private float elapsed = 0f;
  private int count = -1;

  public void start(int start, int change) {
    // A zero change leaves the counter as it was, so its count stays -1 if start has never run.
    if (change == 0) {
      return;
    }
    target = start + change;
    count = start;
    elapsed = -1;
  }

  public void tick(float delta) {
    if (elapsed == -1) {
      elapsed = 0;
    }
    if (elapsed >= 0 && count < target) {
      elapsed += delta;
      if (elapsed > .02f) {
        elapsed = 0;
        count++;
      }
    }
  }

  String getCountText() {
    return String.valueOf(count);
  }

  public boolean isComplete() {
    return count == target;
  }
}
