package au.com.torromex.chibbleGame.framework.display;

import au.com.torromex.chibbleGame.engine.opengl.GLGraphics;
import au.com.torromex.chibbleGame.framework.math.Position;

import javax.microedition.khronos.opengles.GL10;

/**
 * A 2-D camera: a view of viewWidth x viewHeight units, y up, centred on position and zoomed by
 * scale, shown over the whole surface.
 */
public class ScreenMetrics {
    public final Position position;
    public float scale = 1;
    /** The surface; getWidth() and getHeight() give its size in pixels. */
    public final GLGraphics size;
    private final float viewWidth;
    private final float viewHeight;

    public ScreenMetrics(GLGraphics glGraphics, float viewWidth, float viewHeight) {
        this.size = glGraphics;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.position = new Position(viewWidth / 2, viewHeight / 2);
    }

    /**
     * Sets the viewport and the projection; drawing after this is in view units.
     */
    public void apply() {
        GL10 gl = size.getGL();
        gl.glViewport(0, 0, size.getWidth(), size.getHeight());
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(position.x - viewWidth * scale / 2, position.x + viewWidth * scale / 2,
                position.y - viewHeight * scale / 2, position.y + viewHeight * scale / 2, 1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /**
     * Turns a touch in surface pixels (y down) into view units (y up), in place.
     */
    public void record(Position touch) {
        touch.x = (touch.x / size.getWidth()) * viewWidth * scale + position.x - viewWidth * scale / 2;
        touch.y = (1 - touch.y / size.getHeight()) * viewHeight * scale + position.y - viewHeight * scale / 2;
    }

    public void update(Position touch) {
        record(touch);
    }

    public void set(Position touch) {
        record(touch);
    }

    /**
     * As record, and also sets the touch's distance: its height in fifteenths of the view, which
     * Mover keeps within 1.5 to 11.5, the band of the board.
     */
    public void moveTo(Position touch) {
        record(touch);
        touch.distance = touch.y * 15 / viewHeight;
    }

    public void snapTo(Position touch) {
        record(touch);
    }
}
