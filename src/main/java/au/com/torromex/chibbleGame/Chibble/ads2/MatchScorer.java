/*
 * Turns matched cells on a BoardGrid into points and combo markings for a GameController session.
 * resolveMatch highlights the matched cells, advances the session's chain counter when a sequence
 * starts, and stores the multiplied points on the first cell as its streak. applyCombos then
 * raises the streaks of the other scoring cells when more than one is pending, and collectScore
 * moves each cell's streak into the running total. drawScore and redrawScore pass that total to
 * the framework context unless the scorer is frozen.
 */
package au.com.torromex.chibbleGame.Chibble.ads2;

import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.grid.GridSpawner.BlockFlag;
import au.com.torromex.chibbleGame.Chibble.logic.BoardRevealer;
import au.com.torromex.chibbleGame.Chibble.logic.ComboLevel;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.framework.Context2;

// Scores, validates, and applies combos to a match
public class MatchScorer {

    private GameController session;
    private BoardGrid grid;
    private BoardRevealer effects;


    private int score;
    private boolean frozen;

    private boolean comboEnabled;
    private boolean scoreSent;
    private boolean basePointsOnly;


    /**
     * Starts with basePointsOnly true, so resolveMatch records a zero streak until
     * setBasePointsOnly(false), setEnabled(false) is called; resetBasePoints turns it back on.
     */
    public MatchScorer(BoardGrid grid, BoardRevealer effects, GameController session) {
        this.grid = grid;
        this.effects = effects;
        this.session = session;

        comboEnabled = false;
        scoreSent = false;
        basePointsOnly = true;

    }

    public boolean getComboEnabled() {
        return comboEnabled;
    }

    public void setComboEnabled(boolean b) {
        comboEnabled = b;;
    }

    public int getScore() {
        return score;
    }

    public int getTime() { return getScore(); }

    public void setScore(int score) {
        this.score = score;
    }


    /**
     * Needs at least two cells with a positive streak; otherwise nothing changes. Each such cell
     * not yet at COMBO is marked COMBO, and in row-major order gets an escalating multiplier of 2,
     * then 3, then 4 for every later cell. Example: the first such cell with streak 30 gets the
     * label "2x 30" and streak 60.
     */
    public void applyCombos() {
        int comboCount = 0;
        for (int y = 0; y <= GameConfig.gridHeight; y++) {
            for (int x = 0; x <= GameConfig.gridWidth; x++) {
                Piece tile = grid.getCell(x, y);
                if (tile.getStreak() > 0) comboCount++;
            }
        }
        if (comboCount <= 1) return;

        int comboLevel = 1;

        for (int y = 0; y <= GameConfig.gridHeight; y++) {
            for (int x = 0; x <= GameConfig.gridWidth; x++) {
                Piece tile = grid.getCell(x, y);

                if (tile.getStreak() > 0 && tile.comboLevel != ComboLevel.COMBO) {
                    tile.comboLevel = ComboLevel.COMBO;

                    // Already selected cells are marked COMBO but are neither labelled nor
                    // multiplied, and they do not use up a multiplier step.
                    if (tile.isSelected()) continue;

                    if (comboLevel < 4) comboLevel++;

                    if (comboLevel > 1) {
                        tile.label = String.valueOf(comboLevel) + "x " + tile.getStreak();
                        tile.directionFlags[comboLevel] = true;
                        tile.incrementRow();
                        tile.setStreak(tile.getStreak() * comboLevel);
                    }
                    tile.setSelected(true);
                }
            }
        }
    }

    public void onComboMarked() {

    }

    public void clearFlags() {
        for (int y = 0; y <= GameConfig.gridHeight; y++) {
            for (int x = 0; x <= GameConfig.gridWidth; x++) {
                grid.getCell(x, y).setSelected(false);
            }
        }
    }

    /**
     * Expects count of at least 1, with xs and ys holding at least count coordinates; the first
     * cell carries the points for the whole match.
     */
    public void resolveMatch(int count, int[] xs, int[] ys) {

        boolean multi = false;
        boolean notFree = false;
        boolean pendingBonus = false;
        boolean bonded = false;

        for (int i = 0; i < count; i++) {
            Piece tile = grid.getCell(xs[i], ys[i]);
            // A cell that is already highlighted ends the call at once, so a match is scored only
            // once; cells before it in this call keep their new highlight.
            if (tile.highlighted) return;
            if (session.board.phase == BoardGrid.GridPhase.falling)
                session.board.phase = BoardGrid.GridPhase.matchSequence;
            tile.highlighted = true;

            if (tile.isPendingBonus()) pendingBonus = true;
            if (tile.pieceType == PieceColor.MULTI) multi = true;
            if (!tile.hasFlag(BlockFlag.FREE)) notFree = true;
            if (tile.bonded) bonded = true;
        }

        // The counter advances only when this match opened the sequence, that is, when the phase
        // was falling or matchSequence; later matches while the phase is match reuse the same
        // multiplier.
        if (session.board.phase == BoardGrid.GridPhase.matchSequence) {
            session.counter.increment();
            session.board.phase = BoardGrid.GridPhase.match;
        }

        Piece first = grid.getCell(xs[0], ys[0]);

        // Example: four cells on level 3 with one non-free cell give 65 + 10 + 250 = 325, and a
        // counter value of 2 makes the streak 650. Counts outside 3..8 earn no base points.
        int points = basePointsFor(count);

        int levelBonus = (session.levelManager.getLevel() - 1) * 5;
        int multiBonus = multi ? 3000 : 0;
        int notFreeBonus = notFree ? 250 : 0;
        int pendingBonusPts = pendingBonus ? 250 : 0;
        int bondedBonus = bonded ? 30 : 0;


        first.setStreak(
                basePointsOnly
                        ? 0
                        : points + levelBonus + multiBonus + notFreeBonus + pendingBonusPts + bondedBonus
        );

        if (count > 7) session.scoreTracker.enabled = true;

        effects.markCells(count, xs, ys);

        int multiplier = session.counter.get();
        first.setLinkCount(session.score.computeScore(multi, notFree, pendingBonus, bonded, multiplier, count));
        first.setStreak(first.getStreak() * multiplier);
        // Maps counter values 1..4 to none, DOUBLE, TRIPLE and QUADRUPLE; any other value,
        // including 0, gives AWESOME.
        applyComboLevel(first, multiplier);
    }

    private void applyComboLevel(Piece tile, int level) {
        switch (level) {
            case 1:
                tile.comboLevel = ComboLevel.none;
                break;
            case 2:
                tile.comboLevel = ComboLevel.DOUBLE;
                break;
            case 3:
                tile.comboLevel = ComboLevel.TRIPLE;
                break;
            case 4:
                tile.comboLevel = ComboLevel.QUADRUPLE;
                break;
            default:
                tile.comboLevel = ComboLevel.AWESOME;
                break;
        }
    }


    public void setBasePointsOnly(boolean b) {
        basePointsOnly = b;
    }

    public void setEnabled(boolean b) { setBasePointsOnly(b); }

    /**
     * Game over: no move is left (the hint finder shows "no more moves") and no life is left.
     */
    public boolean isGameOver() {
        return session.hintFinder.isHintVisible() && session.lifeCounter.isEmpty();
    }

    /**
     * Skips cells whose streak is zero or negative. It labels the cell with its plain streak only
     * when applyCombos has not already labelled it, and zeroes the streak so a second call adds
     * nothing.
     */
    public void collectScore(Piece cell) {
        if (cell.getStreak() <= 0) return;
        score += cell.getStreak();
        if (cell.label.isEmpty()) {
            cell.label = String.valueOf(cell.getStreak());
            cell.directionFlags[0] = true;
        }
        cell.setStreak(0);
    }


    /**
     * Reports the total at most once per scorer, because scoreSent is set only here; a call made
     * while frozen does not use up that single report.
     */
    public void drawScore(Context2 gb) {
        if (scoreSent == false && frozen == false) {
            scoreSent = true;
            gb.reportScore(score, session.mode);
        }
    }

    public void redrawScore(Context2 gb) {
        if (frozen == false) gb.reportScore(score, session.mode);
    }

    public void resetBasePoints() {
        basePointsOnly = true;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public void setActive(boolean frozen) { setFrozen(frozen); }

    private int basePointsFor(int count) {
        switch (count) {
            case 3:
                return 30;
            case 4:
                return 65;
            case 5:
                return 100;
            case 6:
                return 200;
            case 7:
                return 500;
            case 8:
                return 1000;
            default:
                return 0;
        }
    }

}
