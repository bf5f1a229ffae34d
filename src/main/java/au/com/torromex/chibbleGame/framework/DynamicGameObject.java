package au.com.torromex.chibbleGame.framework;

import au.com.torromex.chibbleGame.framework.math.Position;

/**
 * A GameObject that moves: velocity in units per second, starting at rest.
 */
public class DynamicGameObject extends GameObject {
    public final Position velocity = new Position();

    public DynamicGameObject(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
