/*
 * Holds one hint move as a from point, a to point and a Direction, where (-1, -1) and NONE mark an
 * empty move. MoveQueue stores such an empty move as its placeholder, and HintFinder may shift a
 * move's points with setPositions before queueing it.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.ads2.Direction;
import au.com.torromex.chibbleGame.Chibble.util.Point;

//hint class required by the hint animation management
public class Move {
    private Point from;
    private Point to;
    private Direction direction;

    /**
     * Empty move with the same values as MoveQueue's placeholder.
     */
    public Move() {
        this.from = new Point(-1, -1);
        this.to = new Point(-1, -1);
        this.direction = Direction.NONE;
    }

    public Move(Point from, Point to, Direction direction) {
        this.to = to;
        this.from = from;
        this.direction = direction;
    }

    public Move(int x, int y, int x1, int y1, Direction direction) {
        this.from = new Point(x, y);
        this.to = new Point(x1, y1);
        this.direction = direction;
    }

    /**
     * Replaces a null point with (-1, -1) on first access, so callers never receive null.
     */
    public Point getFrom() {
        if (from == null) {
            from = new Point(-1, -1);
        }
        return from;
    }

    public Point getTo() {
        if (to == null) {
            to = new Point(-1, -1);
        }
        return to;
    }

    /**
     * Builds new Points rather than changing the old ones, so a Point also held elsewhere stays as
     * it was.
     */
    public void setPositions(int x, int y, int x1, int y1) {
        from = new Point(x, y);
        to = new Point(x1, y1);
    }

    public Direction getDirection() {
        return direction;
    }
}
