package au.com.torromex.chibbleGame.engine.opengl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game's view and the GL of its current surface.
 */
public class GLGraphics {
    private final GLSurfaceView glView;
    private GL10 gl;

    public GLGraphics(GLSurfaceView glView) {
        this.glView = glView;
    }

    public GL10 getGL() {
        return gl;
    }

    public void setGL(GL10 gl) {
        this.gl = gl;
    }

    /**
     * Surface width in pixels.
     */
    public int getWidth() {
        return glView.getWidth();
    }

    /**
     * Surface height in pixels.
     */
    public int getHeight() {
        return glView.getHeight();
    }
}
