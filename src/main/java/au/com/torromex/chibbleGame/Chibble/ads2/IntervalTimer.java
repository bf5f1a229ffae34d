/*
 * One-shot timer driven by polling: the first poll arms it and returns false, and later polls
 * return true once more than interval seconds have passed. That true result disarms it, so the
 * next poll starts a new cycle.
 */
package au.com.torromex.chibbleGame.Chibble.ads2;

public class IntervalTimer {

    private float interval;
    private long startNanos;
    private boolean running;

    public IntervalTimer(float interval) {
        this.interval = interval;
        restart();
        setRunning(false);
    }

    private boolean isRunning() {
        return running;
    }

    private void setRunning(boolean running) {
        this.running = running;
    }

    private boolean consumeElapsed() {
        // Converts nanoseconds to seconds, so an interval of 2 needs more than 2,000,000,000 ns;
        // equal to the interval is not enough.
        float elapsed = (System.nanoTime() - startNanos) / 1_000_000_000.0f;
        if (elapsed > interval) {
            restart();
            return true;
        }
        return false;
    }

    public void restart() {
        startNanos = System.nanoTime();
    }


    public boolean poll() {
        if (!isRunning()) {
            restart();
            setRunning(true);
            return false;
        }
        // Have we waited long enough?
        if (consumeElapsed()) {
            setRunning(false);
            return true;
        }
        // Not yet
        return false;
    }

}
