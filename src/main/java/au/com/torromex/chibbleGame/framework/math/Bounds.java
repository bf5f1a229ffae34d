package au.com.torromex.chibbleGame.framework.math;

/**
 * An axis-aligned rectangle: its lower-left corner and its size.
 */
public class Bounds {
    public final Position lowerLeft;
    public float width;
    public float height;

    /**
     * x and y are the lower-left corner.
     */
    public Bounds(float x, float y, float width, float height) {
        this.lowerLeft = new Position(x, y);
        this.width = width;
        this.height = height;
    }

    /**
     * x and y are the centre, so a button's bounds are rebuilt around the point it is drawn at.
     */
    public void set(float x, float y, float width, float height) {
        this.width = width;
        this.height = height;
        lowerLeft.set(x - width / 2, y - height / 2);
    }

    /**
     * Moves the lower edge to y.
     */
    public void setY(float y) {
        lowerLeft.y = y;
    }
}
