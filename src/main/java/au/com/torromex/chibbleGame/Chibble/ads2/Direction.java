package au.com.torromex.chibbleGame.Chibble.ads2;

/**
 * Headings of a piece (the four sides, the four diagonals, and STRAIGHT for neither left nor
 * right) and the directions of a hint move. NONE means no direction. This is not
 * logic.Direction, the drag direction of DragHandler.
 */
public enum Direction {
    LEFT, RIGHT, UP, DOWN, NONE, UP_LEFT, UP_RIGHT, DOWN_LEFT, DOWN_RIGHT, STRAIGHT;

    /**
     * Reverses the direction: LEFT and RIGHT swap, UP and DOWN swap, a diagonal turns to the
     * opposite diagonal. NONE and STRAIGHT stay as they are.
     */
    public Direction opposite() {
        switch (this) {
        case LEFT: return RIGHT;
        case RIGHT: return LEFT;
        case UP: return DOWN;
        case DOWN: return UP;
        case UP_LEFT: return DOWN_RIGHT;
        case UP_RIGHT: return DOWN_LEFT;
        case DOWN_LEFT: return UP_RIGHT;
        case DOWN_RIGHT: return UP_LEFT;
        default: return this;
        }
    }
}
