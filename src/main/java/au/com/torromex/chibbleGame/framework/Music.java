package au.com.torromex.chibbleGame.framework;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A music track played by a MediaPlayer. stop rewinds it, so a later play starts it again from the
 * beginning; play while playing changes nothing.
 */
public class Music {
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    Music(AssetFileDescriptor descriptor) throws IOException {
        mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        mediaPlayer.prepare();
    }

    public synchronized void play() {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public synchronized void stop() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mediaPlayer.seekTo(0);
    }

    public synchronized boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public synchronized void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    /**
     * volume is 0 to 1.
     */
    public synchronized void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }
}
