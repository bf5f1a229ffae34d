/*
 * Plays the game's sound effects from AssetLoader clips. Several sounds are one-shot: a played
 * flag stops repeats until it is cleared. resetPlayedFlags() clears three instance flags and
 * playedMenu, while the public static playedVictory and playedGameOver are not reset here.
 * markNoMoreMoves() and markNewLife() queue a message sound that playPendingSound() later chooses
 * and plays.
 */
package au.com.torromex.chibbleGame.Chibble.ads2;

import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.framework.SoundClip;

import java.util.Random;

public class SoundEffects {
    private boolean playedStart = false;
    private boolean playedClick = false;
    public static boolean playedVictory;
    private static boolean playedMenu;
    private boolean playedBonus = false;
    public static boolean playedGameOver;
    private boolean pendingWin = false;
    private boolean pendingLose = false;
    private Random random;

    public SoundEffects() {
        this.random = new Random();
        this.playedStart = false;
        this.playedClick = false;
        this.playedBonus = false;
    }

    /**
     * Offset by one: index 0 plays disappearSounds[1], so the array needs more than index + 1
     * entries.
     */
    public void play(int index) {
        AssetLoader.playSound(AssetLoader.disappearSounds[(index + 1)]);
    }

    public void playRandomSound() {
        AssetLoader.playSound(pickRandomSound());
    }

    /**
     * Picks 0 to GameConfig.maxTiles - 1, so squeakSounds must hold at least maxTiles clips.
     */
    private SoundClip pickRandomSound() {
        return AssetLoader.squeakSounds[this.random.nextInt(GameConfig.maxTiles)];
    }

    /**
     * Guarded by playedClick, while playClickSound() below is guarded by playedStart.
     */
    public void playSnapBackSound() {
        if (!this.playedClick) {
            AssetLoader.playSound(AssetLoader.snapBackSound);
            this.playedClick = true;
        }
    }

    public void playClickSound() {
        if (!this.playedStart) {
            AssetLoader.playSound(AssetLoader.clankSound);
            this.playedStart = true;
        }
    }

    /**
     * Static guard: plays once until something clears the public playedVictory; resetPlayedFlags()
     * does not.
     */
    public static void playNewLevelSound() {
        if (!playedVictory) {
            AssetLoader.playSound(AssetLoader.newLevelSound);
            playedVictory = true;
        }
    }

    /**
     * playedMenu is cleared by resetPlayedFlags(), so this plays once per reset.
     */
    public static void playExplosionSound() {
        if (!playedMenu) {
            AssetLoader.playSound(AssetLoader.explosionSound);
            playedMenu = true;
        }
    }

    public void playLockSound() {
        AssetLoader.playSound(AssetLoader.clankSound);
    }

    public void playMatchSound() {
        // While BoardGrid.animating is set, the call is skipped without marking played, so a later
        // call can still play.
        if (!this.playedBonus && !BoardGrid.animating) {
            AssetLoader.playSound(AssetLoader.matchSound);
            this.playedBonus = true;
        }
    }

    public void resetPlayedFlags() {
        this.playedStart = false;
        this.playedClick = false;
        this.playedBonus = false;
        playedMenu = false;
    }

    public static void playGameOverSound() {
        if (!playedGameOver) {
            AssetLoader.playSound(AssetLoader.clankSound);
            playedGameOver = true;
        }
    }

    public void playLoseSound() {
        AssetLoader.playSound(AssetLoader.burpSound);
    }

    /**
     * Only records; playPendingSound() decides what plays.
     */
    public void markNoMoreMoves() {
        this.pendingWin = true;
    }

    public void markNewLife() {
        this.pendingLose = true;
    }

    public void playSpinSound() {
        // Goes through playClip(), so effectsEnabled and effectsVolume apply and errors are
        // swallowed.
        playClip(AssetLoader.spinSound);
    }

    /**
     * Plays only when GameConfig.effectsEnabled, at GameConfig.effectsVolume. Any exception is
     * swallowed, including one from a null clip.
     */
    public static void playClip(SoundClip sound) {
        try {
            if (GameConfig.effectsEnabled) {
                sound.play(GameConfig.effectsVolume);
            }
        } catch (Exception e) {
            // playback failures are ignored
        }
    }

    /**
     * The null check covers a spin clip that was never set.
     */
    public void stopSpinSound() {
        if (AssetLoader.spinSound != null) {
            AssetLoader.spinSound.stop();
        }
    }

    /**
     * Only 1 to 3 map to a clip; any other value is silent.
     */
    public void playSpinStopSound(int index) {
        switch (index) {
            case 1:
                AssetLoader.playSound(AssetLoader.spinStop1Sound);
                break;
            case 2:
                AssetLoader.playSound(AssetLoader.spinStop2Sound);
                break;
            case 3:
                AssetLoader.playSound(AssetLoader.spinStop3Sound);
                break;
        }
    }

    public void playSellSound() {
        AssetLoader.playSound(AssetLoader.sellItemSound);
    }

    /**
     * Digits cycle through three clips: 1, 4 and 7 play wonSound1, and 5 plays wonSound2. 0 and
     * values outside 1 to 9 play nothing.
     */
    public void playDigitSound(int digit) {
        switch (digit) {
            case 1:
            case 4:
            case 7:
                AssetLoader.playSound(AssetLoader.wonSound1);
                break;
            case 2:
            case 5:
            case 8:
                AssetLoader.playSound(AssetLoader.wonSound2);
                break;
            case 3:
            case 6:
            case 9:
                AssetLoader.playSound(AssetLoader.wonSound3);
                break;
            default:
        }
    }


    /**
     * While combo is enabled nothing plays and the marks stay, so the sound waits for a later
     * call. Otherwise a marked no-more-moves plays noMoreLivesSound when gameOver is true. If a
     * new life was marked, it plays newLifeSound and consumes that mark; failing both, it plays
     * noMoreMovesSound. pendingLose survives the gameOver case.
     */
    public void playPendingSound(boolean gameOver, GameController gameController) {
        if (gameController.matchScorer.getComboEnabled()) {
            return;
        }
        if (this.pendingWin) {
            this.pendingWin = false;
            if (gameOver) {
                AssetLoader.playSound(AssetLoader.noMoreLivesSound);
                return;
            } else if (this.pendingLose) {
                AssetLoader.playSound(AssetLoader.newLifeSound);
                this.pendingLose = false;
                return;
            } else {
                AssetLoader.playSound(AssetLoader.noMoreMovesSound);
                return;
            }
        }
    }
}
