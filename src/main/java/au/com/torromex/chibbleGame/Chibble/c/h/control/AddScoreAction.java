/*
 * Button whose every click adds a score bonus to matchScorer that grows tenfold each time, using
 * an exponent kept per instance.
 */
package au.com.torromex.chibbleGame.Chibble.c.h.control;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class AddScoreAction extends ButtonBase {

    private long exponent;

    public AddScoreAction(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
        exponent = 1;
    }

    // Interaces

    @Override
    public void onClick(GameScreen screen, GameController inputHandler) {
        // The exponent starts at 1, so clicks add 70, 700, 7000 and so on; once 7 * 10^n passes
        // int range, the narrowing cast yields Integer.MAX_VALUE.
        int points = (int) (7 * (Math.pow(10, exponent++)));
        inputHandler.matchScorer.setScore(inputHandler.matchScorer.getScore() + points);
    }

    @Override
    public String getLabel(GameController inputHandler) {
        return "addScore";
    }
}
