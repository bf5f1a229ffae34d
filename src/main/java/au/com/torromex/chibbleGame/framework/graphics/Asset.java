package au.com.torromex.chibbleGame.framework.graphics;

/**
 * A region of a texture: x, y, width and height in pixels from the texture's top-left corner.
 * Makes no GL calls, so it may be built on any thread.
 */
public class Asset {
    final Texture texture;
    final float u1, v1, u2, v2;

    public Asset(Texture texture, float x, float y, float width, float height) {
        this.texture = texture;
        this.u1 = x / texture.width;
        this.v1 = y / texture.height;
        this.u2 = (x + width) / texture.width;
        this.v2 = (y + height) / texture.height;
    }
}
