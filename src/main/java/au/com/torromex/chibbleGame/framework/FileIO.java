package au.com.torromex.chibbleGame.framework;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text files from the app's assets. It is also the save store: a saved game is read from the
 * asset file its key names (GameConfig.snapshotPath, e.g. "loadFiles/snapshot1.json").
 */
public class FileIO {
    private final AssetManager assets;

    public FileIO(AssetManager assets) {
        this.assets = assets;
    }

    public String readText(String path) {
        try (InputStream in = assets.open(path)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                text.write(buffer, 0, n);
            }
            return text.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("Couldn't read '" + path + "'", e);
        }
    }

    public String read(String key) {
        return readText(key);
    }
}
