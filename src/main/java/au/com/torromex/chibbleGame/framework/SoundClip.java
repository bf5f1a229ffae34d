package au.com.torromex.chibbleGame.framework;

import android.media.SoundPool;

/**
 * A short sound loaded into the SoundPool. stop ends the last play.
 */
public class SoundClip {
    private final SoundPool soundPool;
    private final int soundId;
    private int streamId;

    SoundClip(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    /**
     * volume is 0 to 1.
     */
    public void play(float volume) {
        streamId = soundPool.play(soundId, volume, volume, 0, 0, 1);
    }

    public void stop() {
        soundPool.stop(streamId);
    }
}
