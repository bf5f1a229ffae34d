package au.com.torromex.chibbleGame.framework;

/**
 * What the activity runs: each frame update, then present, with the seconds since the last frame.
 */
public abstract class Screen {
    protected final Context2 game;

    public Screen(Context2 game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
}
