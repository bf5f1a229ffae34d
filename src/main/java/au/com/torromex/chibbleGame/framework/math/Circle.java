/*
 * A circle as a mutable centre point and radius, read by Collision.pointInCircle.
 */
package au.com.torromex.chibbleGame.framework.math;

public class Circle {
    public final Position center;
    public float radius;

    public Circle(float x, float y, float radius) {
        this.center = new Position(x, y);
        this.radius = radius;
    }
}
