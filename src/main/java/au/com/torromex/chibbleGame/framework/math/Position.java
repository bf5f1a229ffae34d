package au.com.torromex.chibbleGame.framework.math;

/**
 * A mutable 2-D point or vector. The setters and add/sub return this, so calls can be chained.
 */
public class Position {
    public float x;
    public float y;
    /** Offsets from the facing of the piece that owns this position (written by Steerer). */
    public float offsetX;
    public float offsetY;
    /** Read by Mover's range check (1.5 to 11.5); ScreenMetrics.moveTo sets it. */
    public float distance;

    public Position() {
    }

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Position set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Position set(Position other) {
        return set(other.x, other.y);
    }

    public Position add(float dx, float dy) {
        x += dx;
        y += dy;
        return this;
    }

    public Position sub(float dx, float dy) {
        return add(-dx, -dy);
    }

    public void translate(float dx, float dy) {
        add(dx, dy);
    }
}
