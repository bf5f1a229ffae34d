/*
 * Loads clips into one shared SoundPool and each music track into its own MediaPlayer, from the
 * app's assets; an asset that cannot be opened throws a RuntimeException naming its path.
 */
package au.com.torromex.chibbleGame.framework;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Makes sound clips (SoundPool) and music (MediaPlayer) from the app's assets.
 */
public class Audio {
    private final AssetManager assets;
    private final SoundPool soundPool;

    public Audio(Activity activity) {
        // Hardware volume keys adjust the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        // At most 20 clips sound at once.
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    public SoundClip createSound(String path) {
        // The descriptor closes once the clip or track is made from it.
        try (AssetFileDescriptor descriptor = assets.openFd(path)) {
            return new SoundClip(soundPool, soundPool.load(descriptor, 1));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + path + "'", e);
        }
    }

    public Music createMusic(String path) {
        try (AssetFileDescriptor descriptor = assets.openFd(path)) {
            return new Music(descriptor);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + path + "'", e);
        }
    }
}
