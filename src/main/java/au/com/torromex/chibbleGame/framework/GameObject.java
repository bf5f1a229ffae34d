package au.com.torromex.chibbleGame.framework;

import au.com.torromex.chibbleGame.framework.math.Bounds;
import au.com.torromex.chibbleGame.framework.math.Position;

/**
 * An object with a position and bounds of a given size centred on it.
 */
public class GameObject {
    public final Position position;
    /** The same Position as position, under the name Piece uses. */
    public final Position location;
    public final Bounds bounds;

    public GameObject(float x, float y, float width, float height) {
        this.position = this.location = new Position(x, y);
        this.bounds = new Bounds(x - width / 2, y - height / 2, width, height);
    }
}
