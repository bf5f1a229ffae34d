/*
 * Runs one piece through a timed hair-loss cycle. startLosingHair claims a piece while idle, and
 * each later updateStage call advances it by timers. stage is 0 while idle and 1 while a piece is
 * held, so a second start is ignored until the held piece regrows.
 */
package au.com.torromex.chibbleGame.Chibble.logic.hair;

import au.com.torromex.chibbleGame.Chibble.ads2.Direction;
import au.com.torromex.chibbleGame.Chibble.ads2.IntervalTimer;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;

public class HairLossController {
    private Piece cell;
    private IntervalTimer regrowTimer = new IntervalTimer(5f);
    private IntervalTimer loseTimer = new IntervalTimer(1.2f);
    private IntervalTimer moveTimer = new IntervalTimer(0.6f);
    private int stage = 0;

    HairLossController() {

    }

    public void startLosingHair(Piece e) {
        if (stage == 0) {
            regrowTimer.restart();
            loseTimer.restart();
            moveTimer.restart();
            cell = e;
            e.setNakedState(HairData.HairStage.goingToLoseHair);
            stage++;
        }
    }


    public void updateStage() {
        if (cell == null || stage == 0) {
            return;
        }


        // This check comes first, and isNaked is evaluated only when regrowTimer fires. Regrowing
        // returns stage to 0, so startLosingHair will accept a new piece.
        if (regrowTimer.poll() && isNaked(cell)) {
            cell.setNakedState(HairData.HairStage.notNaked);
            stage--;

        } else if (loseTimer.poll() && isLosingHair(cell)) {
            cell.setNakedState(HairData.HairStage.naked);

        } else if (moveTimer.poll()) {
            moveTimer.restart();
            swapDirection(cell);
        }
    }

    /**
     * Any facing other than LEFT or RIGHT becomes LEFT, so repeated calls flip between the two.
     */
    private void swapDirection(Piece e) {
        if (e.animation.isFacing(Direction.LEFT)) {
            e.animation.setDirection(Direction.RIGHT);
        } else if (e.animation.isFacing(Direction.RIGHT)) {
            e.animation.setDirection(Direction.LEFT);
        } else {
            e.animation.setDirection(Direction.LEFT);
        }
    }

    private boolean isNaked(Piece e) {
        return e.hasNakedState(HairData.HairStage.naked);
    }

    private boolean isLosingHair(Piece e) {
        return e.hasNakedState(HairData.HairStage.losingHair);
    }

    /**
     * Only the sound played flags are cleared; the held piece and stage stay unchanged.
     */
    public void resetHair(GameController g) {
        g.soundEffects.resetPlayedFlags();
    }

}
