/*
 * Sets the facing direction and small drawing offsets of every board piece each time updateCells
 * runs. While paused, each piece is turned toward the board's gridX and gridY. Otherwise shaking
 * pieces zigzag left and right and dirty pieces look around in a circle. A single set of timers
 * and step counters serves all pieces rather than one per piece. resume re-randomizes every piece
 * and restarts the circle timer, and pause switches to steering on the next pass.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.ads2.Direction;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.ads2.IntervalTimer;

public class Steerer {
    GameController game;
    private IntervalTimer zigzagTimer = new IntervalTimer(0.3f);
    /**
     * Its interval comes from GameConfig.shakeAmount, and it paces each step of the circling walk.
     */
    private IntervalTimer moveTimer = new IntervalTimer(GameConfig.shakeAmount);
    private IntervalTimer reverseTimer = new IntervalTimer(GameConfig.shakeDuration);
    /**
     * Set when reverseTimer fires and cleared by the closing step of a circle; circling only
     * advances while it is set.
     */
    private boolean reversing;
    /**
     * Position within the ten-step circle; all dirty pieces share it.
     */
    private int walkStep;
    private boolean paused;
    /**
     * Zigzag position; steps 0 to 5 alternate, with even steps facing LEFT and odd steps facing
     * RIGHT.
     */
    private int patternStep;


    Steerer(GameController game) {
        this.game = game;
        // Restarting here times the first circle from construction.
        reverseTimer.restart();
        reversing = false;
    }


    public void updateCells() {
        for (int x = 0; x <= GameConfig.gridWidth; x++) {
            for (int y = 0; y <= GameConfig.gridHeight; y++) {
                if (paused) {
                    updateCellAt(x, y);
                } else {
                    updateCell(x, y);
                }
            }
        }
    }

    private void updateCell(int x, int y) {
        Piece c = game.board.getPiece(x, y);
        // Shaking takes precedence, so a piece that is both shaking and dirty zigzags and does not
        // circle.
        if (c.isShaking()) {
            zigzag(c);

        } else if (c.dirty) {
            circleAround(c);
        }
    }

    private void circleAround(Piece c) {
        if (reverseTimer.poll()) {
            reversing = true;
        }
        if (!reversing) return;

        // Returns early unless moveTimer.poll reports true, which paces the walk one direction per
        // step.
        if (!moveTimer.poll()) return;

        // Looks around in a full circle, one direction per tick
        switch (walkStep++) {
            // LEFT is held for two steps, so a circle takes ten steps: LEFT twice, each of the
            // other seven directions once, then the closing step.
            case 0:
            case 1:
                c.animation.setDirection(Direction.LEFT);
                break;
            case 2:
                c.animation.setDirection(Direction.UP_LEFT);
                break;
            case 3:
                c.animation.setDirection(Direction.UP);
                break;
            case 4:
                c.animation.setDirection(Direction.UP_RIGHT);
                break;
            case 5:
                c.animation.setDirection(Direction.RIGHT);
                break;
            case 6:
                c.animation.setDirection(Direction.DOWN_RIGHT);
                break;
            case 7:
                c.animation.setDirection(Direction.DOWN);
                break;
            case 8:
                c.animation.setDirection(Direction.DOWN_LEFT);
                break;
            // The closing step keeps the last facing and ends the circle; the next firing of
            // reverseTimer starts again from step 0.
            case 9:
                walkStep = 0;
                reversing = false;
                break;

        }
        // Offsets are recomputed on every paced step, including the closing one, so they match the
        // current facing.
        c.position.offsetX = horizontalOffset(c);
        c.position.offsetY = verticalOffset(c);
    }

    private void steerTowardCell(Piece c, int x, int y) {
        // The test uses a half-cell band: with gridX 3, column 2 faces LEFT, column 4 faces RIGHT
        // and column 3 keeps its facing.
        if (x < game.board.gridX - 0.5f) {
            c.animation.setDirection(Direction.LEFT);

        } else if (x > game.board.gridX + 0.5f) {
            c.animation.setDirection(Direction.RIGHT);
        }


        // The vertical part is applied with turn after the horizontal choice, rather than
        // replacing it through setDirection. A row above gridY + 0.5 turns DOWN.
        if (y > game.board.gridY + 0.5f) {
            c.animation.turn(Direction.DOWN);

        } else if (y < game.board.gridY - 0.5f) {
            c.animation.turn(Direction.UP);
        }

        c.position.offsetX = horizontalOffset(c);
        c.position.offsetY = verticalOffset(c);
    }

    private void zigzag(Piece c) {
        if (!zigzagTimer.poll()) {
            return;
        }

        // At 6 or above no case matches, so the direction and the timer are left as they are.
        switch (patternStep) {
            case 0:
            case 2:
            case 4:
                zigzagTimer.restart();
                c.animation.setDirection(Direction.LEFT);
                patternStep++;
                break;

            case 1:
            case 3:
            case 5:
                zigzagTimer.restart();
                c.animation.setDirection(Direction.RIGHT);
                patternStep++;
                break;
        }

        // Only the horizontal offset is rewritten; offsetY keeps its earlier value.
        c.position.offsetX = horizontalOffset(c);
    }

    private void updateCellAt(int x, int y) {
        Piece c = game.board.getPiece(x, y);
        steerTowardCell(c, x, y);
    }

    public void resume() {
        paused = false;
        // Randomizing comes before the timer restart, so every piece resumes from a fresh facing
        // and the next circle is timed from the resume.
        resetCells();
        reverseTimer.restart();
    }

    public void pause() {
        // From the next updateCells onward, every piece is steered toward gridX and gridY instead
        // of shaking or circling.
        paused = true;
    }


    /**
     * Upward facings lift the piece more than downward ones lower it; LEFT, RIGHT and any other
     * facing give 0.
     */
    private float verticalOffset(Piece c) {
        if (c.animation.isFacing(Direction.UP)) {
            return 0.07f;
        }
        if (c.animation.isFacing(Direction.UP_LEFT) || c.animation.isFacing(Direction.UP_RIGHT)) {
            return 0.05f;
        }
        if (c.animation.isFacing(Direction.DOWN)) {
            return -0.02f;
        }
        if (c.animation.isFacing(Direction.DOWN_LEFT) || c.animation.isFacing(Direction.DOWN_RIGHT)) {
            return -0.01f;
        }
        return 0f;
    }

    /**
     * LEFT-side facings give positive values and RIGHT-side facings the mirrored negative values;
     * UP and DOWN give 0.
     */
    private float horizontalOffset(Piece c) {
        if (c.animation.isFacing(Direction.LEFT)) {
            return 0.03f;
        }
        if (c.animation.isFacing(Direction.UP_LEFT) || c.animation.isFacing(Direction.DOWN_LEFT)) {
            return 0.02f;
        }
        if (c.animation.isFacing(Direction.RIGHT)) {
            return -0.03f;
        }
        if (c.animation.isFacing(Direction.UP_RIGHT) || c.animation.isFacing(Direction.DOWN_RIGHT)) {
            return -0.02f;
        }
        return 0f;
    }

    private void resetCells() {
        for (int x = 0; x <= GameConfig.gridWidth; x++) {
            for (int y = 0; y <= GameConfig.gridHeight; y++) {
                Piece c = game.board.getPiece(x, y);
                c.animation.randomize();
                // The offsets are written right after randomize so that each piece's nudge matches
                // its new facing.
                c.position.offsetX = horizontalOffset(c);
                c.position.offsetY = verticalOffset(c);
            }
        }
    }
}
