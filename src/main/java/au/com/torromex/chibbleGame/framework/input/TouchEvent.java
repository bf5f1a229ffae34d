package au.com.torromex.chibbleGame.framework.input;

/**
 * One touch: type 0 = touch down, 1 = touch up, 2 = drag. action always holds the same value as
 * type. x and y are raw surface pixels, y pointing down, as Android reports them.
 */
public class TouchEvent {
    public int type;
    public int action;
    public int x;
    public int y;
}
