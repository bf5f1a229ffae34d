/*
 * Detects rapid repeated hits on one cell. Each same-coordinate call to track extends a streak
 * while stepTimer has not fired.
 */
package au.com.torromex.chibbleGame.Chibble.logic.hair;

import au.com.torromex.chibbleGame.Chibble.ads2.IntervalTimer;

public class RepeatTracker {

    private int lastX, lastY;
    private IntervalTimer stepTimer = new IntervalTimer(0.8f);
    private int streak = 0;

    RepeatTracker() {

    }

    // Returns true once the same cell has been hit repeatedly in quick succession
    public boolean track(int x, int y) {
        boolean trip = false;
        if (streak == 0 || !(x == lastX && y == lastY)) {
            startTracking(x, y);

        } else if (stepTimer.poll()) {
            // The hit came too slowly, so the streak ends and this call returns false; the next
            // call starts a new streak.
            streak = 0;

        } else if (x == lastX && y == lastY) {
            trip = advanceStreak();
        }

        return trip;
    }

    private void startTracking(int x, int y) {
        lastX = x;
        lastY = y;
        streak = 1;
        stepTimer.restart();
    }

    /**
     * Trips on the eighth consecutive hit: the first hit sets streak to 1, hits two to seven raise
     * it to 7, and the eighth returns true and resets it to 0.
     */
    private boolean advanceStreak() {
        if (streak == 7) {
            streak = 0;
            return true;
        }
        stepTimer.restart();
        streak++;
        return false;
    }
}
