package au.com.torromex.chibbleGame.framework.graphics;

/**
 * Draws text; x is the centre of the text unless named otherwise, y its height.
 */
public interface Font {
    void drawText(Canvas canvas, String text, float x, float y, float scale);

    void drawText(Canvas canvas, String text, float x, float y, float scaleX, float scaleY);

    /**
     * The text starts at x.
     */
    void drawTextLeft(Canvas canvas, String text, float x, float y, float scale);
}
