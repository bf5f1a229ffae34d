/*
 * Looks up named frames in a sprite-sheet JSON file that is read once as text at construction,
 * whose "frames" array holds objects with a "filename" and a "frame" rectangle. Every lookup
 * reparses the whole text, appends ".png" to the name and compares it with each filename.
 * findRegion turns a match into an Asset cut from the given texture, while hasFrame only reports
 * whether a match exists.
 */
package au.com.torromex.chibbleGame.Chibble.ads2;

import android.util.Log;

import au.com.torromex.chibbleGame.framework.graphics.Asset;
import au.com.torromex.chibbleGame.framework.graphics.Texture;
import au.com.torromex.chibbleGame.framework.impl.GameActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SpriteMap {

    private final String jsonText;

    SpriteMap(GameActivity app, String path) {
        jsonText = app.getFileIO().readText(path);
    }

    /**
     * Any JSON error, such as a missing "frames" or "filename" key, yields false instead of an
     * exception.
     */
    public boolean hasFrame(String name) {
        name = name + ".png";
        try {
            JSONObject jsonObject = new JSONObject(jsonText);
            JSONArray array = jsonObject.getJSONArray("frames");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String filename = obj.getString("filename");
                if (name.equals(filename)) return true;
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }


    /**
     * A name that is not present, or malformed JSON, surfaces as a RuntimeException naming the
     * frame rather than as a null result.
     */
    Asset findRegion(Texture texture, String name) {

        String frameName = name + ".png";
        try {
            JSONObject jsonObject = new JSONObject(jsonText);
            JSONArray frames = jsonObject.getJSONArray("frames");
            int i = 0;
            while (true) {
                // reading past the last frame throws, which reports the missing frame below
                JSONObject object = frames.getJSONObject(i);
                String filename = object.getString("filename");
                if (i >= frames.length()) break;
                if (frameName.equals(filename)) {
                    return parseRegion(texture, object);
                }
                i++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException("SpriteMap: error could not find " + name);
        }
        return null;
    }

    /**
     * Reads x, y, w and h from the entry's "frame" object. If any of them is missing or not
     * numeric, it logs and falls back to a 1 by 1 region at (1, 1).
     */
    private Asset parseRegion(Texture texture, JSONObject object) {

        try {

            JSONObject frame = object.getJSONObject("frame");
            double x, y, w, h;
            x = (float) frame.getDouble("x");
            y = (float) frame.getDouble("y");
            w = (float) frame.getDouble("w");
            h = (float) frame.getDouble("h");

            Asset region = new Asset(texture, (float) x, (float) y, (float) w, (float) h);
            return region;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("Info", "getTextureRegion: error ");
        }
        Asset region = new Asset(texture, 1, 1, 1, 1);
        return region;
    }
}
