package au.com.torromex.chibbleGame.Chibble.menus;

import au.com.torromex.chibbleGame.Chibble.main.GameHost;
import au.com.torromex.chibbleGame.framework.graphics.Asset;
import au.com.torromex.chibbleGame.framework.impl.NoGpuGL10;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The GL the game's canvas draws through in a test: like the host's, it draws nothing, but it keeps
 * the sprites of the last frame (centre and texture region of each quad), so a test can ask what
 * was drawn where.
 */
class Drawn extends NoGpuGL10 {
    private final List<float[]> quads = new ArrayList<>();
    private final GameHost host;
    private FloatBuffer vertices;

    Drawn(GameHost host) {
        this.host = host;
        host.activity.getGLGraphics().setGL(this);
    }

    /** Runs one frame of the host and keeps what it drew. */
    Drawn frame() {
        quads.clear();
        host.frame();
        return this;
    }

    int sprites() {
        return quads.size();
    }

    /** True when the asset was drawn centred within 1 unit of (x, y) in the last frame. */
    boolean drew(Asset asset, float x, float y) {
        float[] region = {uv(asset, "u1"), uv(asset, "v1"), uv(asset, "u2"), uv(asset, "v2")};
        for (float[] quad : quads) {
            if (Math.abs(quad[0] - x) <= 1 && Math.abs(quad[1] - y) <= 1 && quad[2] == region[0]
                    && quad[3] == region[1] && quad[4] == region[2] && quad[5] == region[3]) {
                return true;
            }
        }
        return false;
    }

    private static float uv(Asset asset, String name) {
        try {
            Field field = Asset.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getFloat(asset);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void glVertexPointer(int size, int type, int stride, Buffer pointer) {
        vertices = (FloatBuffer) pointer;
    }

    /** Each sprite is 16 floats: x, y, u, v of its lower-left, lower-right, upper-right, upper-left. */
    @Override
    public void glDrawElements(int mode, int count, int type, Buffer indices) {
        for (int i = 0; i < count / 6 * 16; i += 16) {
            quads.add(new float[]{(vertices.get(i) + vertices.get(i + 4)) / 2, (vertices.get(i + 1) + vertices.get(i + 9)) / 2,
                    vertices.get(i + 2), vertices.get(i + 11), vertices.get(i + 6), vertices.get(i + 3)});
        }
    }
}
