/*
 * Static tests of whether a point falls in a Bounds rectangle or a Circle; pointInRectangle,
 * contains and isHit all hand their point to pointInBounds.
 */
package au.com.torromex.chibbleGame.framework.math;

/**
 * Point tests. Edges count as inside.
 */
public class Collision {

    public static boolean pointInBounds(Bounds bounds, float x, float y) {
        return bounds.lowerLeft.x <= x && x <= bounds.lowerLeft.x + bounds.width
                && bounds.lowerLeft.y <= y && y <= bounds.lowerLeft.y + bounds.height;
    }

    public static boolean pointInRectangle(Bounds bounds, Position point) {
        return pointInBounds(bounds, point.x, point.y);
    }

    public static boolean contains(Bounds bounds, Position point) {
        return pointInBounds(bounds, point.x, point.y);
    }

    public static boolean isHit(Bounds bounds, float x, float y) {
        return pointInBounds(bounds, x, y);
    }

    public static boolean pointInCircle(Circle circle, Position point) {
        float dx = circle.center.x - point.x;
        float dy = circle.center.y - point.y;
        // Compares squared lengths, so no square root is needed; for radius 5 and offset (3, 4), 9
        // + 16 = 25 <= 25 counts as a hit on the edge.
        return dx * dx + dy * dy <= circle.radius * circle.radius;
    }
}
