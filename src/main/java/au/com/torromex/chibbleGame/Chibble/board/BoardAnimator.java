/*
 * Runs an endless demonstration loop on a Board it creates itself. Each update adds delta to a
 * running clock and copies that clock into the age of three fixed pieces. It then steps an
 * eight-phase cycle. Odd phases slide the pieces getCell(0..2, 0) along x, or row 1 along y,
 * forward and then back. Pieces wrap between -0.5 and 2.5, and the three tracked pieces switch
 * between MATCH and WAIT as piece (1,0) crosses thresholds. Even phases wait for more than one
 * second of accumulated delta before moving on. ScreenManager writes the static animating flag
 * each frame.
 */
package au.com.torromex.chibbleGame.Chibble.board;

import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;

public class BoardAnimator {

    /**
     * ScreenManager.updateScreens writes this static flag; nothing in this class reads it.
     */
    public static boolean animating = false;
    private float elapsed = 0f;
    private int phase = 0;
    private float phaseTime = 0f;
    private Board board;

    public BoardAnimator(GameController root){
        board = new Board(root);
    }

    // Phases alternate between sliding a line of cells and pausing before the next slide.
    public void update(float delta) {
        elapsed += delta;
        // These are the same three pieces whose lock state applyCellState changes.
        getCell(1, 0).age = elapsed;
        getCell(2, 1).age = elapsed;
        getCell(2, 2).age = elapsed;

        // Phase 0 is only the entry step: it moves no piece, and the cycle later returns from 8 to
        // 1, never to 0.
        if (phase == 0) {
            phase = 1;
            phaseTime = 0f;
        } else if (phase == 1) {
            for (int y = 0; y < 3; y++) {
                Piece c = getCell(y, 0);
                c.position.x += delta * 1f;
                if (c.position.x > 2.5f) {
                    c.position.x = -0.5f;
                }
                // Piece (1,0) starts at x 1.0 and moves at 1 unit per second, so after about 0.5 s
                // it passes 1.5 and MATCH is applied, and after about 1.0 s it passes 2.0 and the
                // pause phase begins. These checks sit inside the loop, so they run once per piece
                // each frame.
                if (getCell(1, 0).position.x > 1.5) {
                    applyCellState(Piece.PieceState.MATCH);
                }
                if (getCell(1, 0).position.x > 2.0f) {
                    phase = 2;
                }
            }
        } else if (phase == 2) {
            advancePhase(delta, 3);

        } else if (phase == 3) {
            for (int y = 0; y < 3; y++) {
                Piece c = getCell(y, 0);
                c.position.x -= delta * 1f;
                if (c.position.x < -0.5f) {
                    c.position.x = 2.5f;
                }
                // Moving back from about 2.0, WAIT is applied below 1.5 and the pause starts below
                // 1.0, which returns the column to roughly its starting x.
                if (getCell(1, 0).position.x < 1.5) {
                    applyCellState(Piece.PieceState.WAIT);
                }
                if (getCell(1, 0).position.x < 1.0f) {
                    phase = 4;
                }
            }
        } else if (phase == 4) {
            advancePhase(delta, 5);

        } else if (phase == 5) {
            for (int x = 0; x < 3; x++) {
                Piece c = getCell(1, x);
                c.position.y += delta * 1f;
                if (c.position.y > 2.5f) {
                    c.position.y = -0.5f;
                }
                // Row 1 starts at y 0.0 for piece (1,0), so MATCH is applied past 0.5 and the next
                // pause starts past 1.0.
                if (getCell(1, 0).position.y > 0.5) {
                    applyCellState(Piece.PieceState.MATCH);
                }
                if (getCell(1, 0).position.y > 1.0f) {
                    phase = 6;
                }
            }
        } else if (phase == 6) {
            advancePhase(delta, 7);

        } else if (phase == 7) {
            for (int x = 0; x < 3; x++) {
                Piece c = getCell(1, x);
                c.position.y -= delta * 1f;
                if (c.position.y < -0.5f) {
                    c.position.y = 2.5f;
                }
                if (getCell(1, 0).position.y < 0.5) {
                    applyCellState(Piece.PieceState.WAIT);
                }
                if (getCell(1, 0).position.y < 0.0f) {
                    phase = 8;
                }
            }
        } else if (phase == 8) {
            advancePhase(delta, 1);
        }
    }

    private void applyCellState(Piece.PieceState state) {
        getCell(1, 0).setLockState(state);
        getCell(2, 1).setLockState(state);
        getCell(2, 2).setLockState(state);
    }


    /**
     * Pauses accumulate frame time and reset it to 0 when they switch, so each pause starts fresh;
     * at a delta of 0.016 a pause lasts about 63 frames.
     */
    private void advancePhase(float fT, int newPhase) {
        phaseTime += fT;
        if (phaseTime > 1f) {
            phaseTime = 0f;
            phase = newPhase;
        }
    }

    public Piece getCell(int x, int y) {
        return board.getCell(x, y);
    }

}
