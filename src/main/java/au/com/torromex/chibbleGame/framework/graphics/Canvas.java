/*
 * Queues up to maxSprites quads as interleaved floats and flushes them with one glDrawElements
 * over a prebuilt index list. The bound texture is shared state, so each flush covers quads of one
 * texture. Quads queued after the last flush stay unseen until endBatch or a draw with another
 * texture flushes them, so callers end each frame with endBatch.
 */
package au.com.torromex.chibbleGame.framework.graphics;

import au.com.torromex.chibbleGame.engine.opengl.GLGraphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Sprite batcher: collects textured quads of one texture and draws them with one GL call. Each
 * draw centres the region at (x, y) with size width x height; later draws cover earlier ones. A
 * draw from another texture than the current one, or past maxSprites, first draws what was
 * collected. endBatch draws the rest.
 */
public class Canvas {
    /**
     * Four corners per sprite, each x, y, u, v.
     */
    private static final int FLOATS_PER_SPRITE = 16;
    private final GLGraphics glGraphics;
    private final int maxSprites;
    private final float[] vertices;
    private final FloatBuffer vertexBuffer;
    private final ShortBuffer indexBuffer;
    private Texture texture;
    private int sprites;

    public Canvas(GLGraphics glGraphics, int maxSprites) {
        this.glGraphics = glGraphics;
        this.maxSprites = maxSprites;
        this.vertices = new float[maxSprites * FLOATS_PER_SPRITE];
        this.vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Six two-byte indices per sprite, for the quad's two triangles.
        this.indexBuffer = ByteBuffer.allocateDirect(maxSprites * 6 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        // Sprite i owns vertices 4i to 4i+3, split into triangles (0,1,2) and (2,3,0); sprite 2
        // gets 8,9,10,10,11,8. Short indices keep maxSprites useful only up to 8192.
        for (int i = 0; i < maxSprites; i++) {
            short first = (short) (i * 4);
            indexBuffer.put(new short[]{first, (short) (first + 1), (short) (first + 2),
                    (short) (first + 2), (short) (first + 3), first});
        }
        // Sets the limit to the filled length and the position to 0, so drawing reads every index
        // from the start.
        indexBuffer.flip();
    }

    public void beginBatch(Texture texture) {
        // Flushes first, because queued quads belong to the texture bound before.
        endBatch();
        this.texture = texture;
        texture.bind();
    }

    public void endBatch() {
        if (sprites == 0) {
            return;
        }
        GL10 gl = glGraphics.getGL();
        // Resets position and limit so put writes from the start.
        vertexBuffer.clear();
        vertexBuffer.put(vertices, 0, sprites * FLOATS_PER_SPRITE);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // A stride of 16 bytes is one vertex; offset 0 reads x, y and offset 2 reads u, v from the
        // same buffer.
        vertexBuffer.position(0);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 16, vertexBuffer);
        vertexBuffer.position(2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, vertexBuffer);
        gl.glDrawElements(GL10.GL_TRIANGLES, sprites * 6, GL10.GL_UNSIGNED_SHORT, indexBuffer);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        // Reset so the next sprite writes into slot 0.
        sprites = 0;
    }

    public void drawSprite(float x, float y, float width, float height, Asset asset) {
        // Switching texture starts a new batch; a full batch of the same texture is flushed to
        // free its slots before this quad is written.
        if (asset.texture != texture) {
            beginBatch(asset.texture);
        } else if (sprites == maxSprites) {
            endBatch();
        }
        float left = x - width / 2;
        float right = x + width / 2;
        float bottom = y - height / 2;
        float top = y + height / 2;
        // First float of this sprite's slot; sprite 3 starts at 48.
        int i = sprites * FLOATS_PER_SPRITE;
        // x, y, u, v per corner: lower-left, lower-right, upper-right, upper-left (v grows downwards)
        vertices[i++] = left;
        vertices[i++] = bottom;
        vertices[i++] = asset.u1;
        vertices[i++] = asset.v2;
        vertices[i++] = right;
        vertices[i++] = bottom;
        vertices[i++] = asset.u2;
        vertices[i++] = asset.v2;
        vertices[i++] = right;
        vertices[i++] = top;
        vertices[i++] = asset.u2;
        vertices[i++] = asset.v1;
        vertices[i++] = left;
        vertices[i++] = top;
        vertices[i++] = asset.u1;
        vertices[i] = asset.v1;
        sprites++;
    }

    public void drawImage(float x, float y, float width, float height, Asset asset) {
        drawSprite(x, y, width, height, asset);
    }

    public void draw(float x, float y, float width, float height, Asset asset) {
        drawSprite(x, y, width, height, asset);
    }
}
