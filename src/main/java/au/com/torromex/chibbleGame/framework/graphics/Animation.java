package au.com.torromex.chibbleGame.framework.graphics;

/**
 * Frames shown in order, each for frameDuration seconds.
 */
public class Animation {
    private final Asset[] frames;
    private final float frameDuration;

    public Animation(float frameDuration, Asset... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    /**
     * mode 0 loops; mode 1 plays once and then holds the last frame.
     */
    public Asset getFrame(float stateTime, int mode) {
        int frame = (int) (stateTime / frameDuration);
        return frames[mode == 0 ? frame % frames.length : Math.min(frame, frames.length - 1)];
    }

    public Asset getFrameAt(int index) {
        return frames[index];
    }

    public Asset getFrame(int index) {
        return getFrameAt(index);
    }

    public Asset get(int index) {
        return getFrameAt(index);
    }
}
