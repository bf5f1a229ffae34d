package au.com.torromex.chibbleGame.framework.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import au.com.torromex.chibbleGame.framework.impl.GameActivity;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * A PNG asset uploaded as a GL texture. Must be made on the GL thread.
 */
public class Texture {
    private final GameActivity activity;
    private final String path;
    private GL10 gl;
    private int textureId;
    /** Size in pixels. */
    int width;
    int height;

    public Texture(GameActivity activity, String path) {
        this.activity = activity;
        this.path = path;
        load();
    }

    /**
     * Uploads the image into the GL context now current; a new surface has a new context, which
     * holds none of the earlier textures.
     */
    public void load() {
        Bitmap bitmap;
        try (InputStream in = activity.getAssets().open(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + path + "'", e);
        }
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        gl = activity.getGLGraphics().getGL();
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        textureId = ids[0];
        bind();
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        bitmap.recycle();
    }

    void bind() {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }

    public void dispose() {
        gl.glDeleteTextures(1, new int[]{textureId}, 0);
    }
}
