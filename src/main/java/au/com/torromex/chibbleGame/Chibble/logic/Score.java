/*
 * Keeps a committed score and a pending pool: addFromPiece adds piece link counts to the pending
 * pool, and commitPending or flushPending move it into the score. The score also receives combo
 * bonuses from scoreThresholds and fixed bonus values, and it pays the spending threshold and a
 * cooldown that clampCooldown keeps at either 0 or roundTime.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import static au.com.torromex.chibbleGame.Chibble.ads2.GameConfig.roundTime;
import static au.com.torromex.chibbleGame.Chibble.ads2.GameConfig.scoreThresholds;
import static au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader.freeText;

import au.com.torromex.chibbleGame.framework.Context2;

public class Score {

  private Context2 host;
  private int score;
  private int pending;
  private int threshold = 3000;
  private int cooldown = roundTime;
  private int[] bonusValues = {12000, 9000, 3000, 12000, 9000, 3000, 12000, 9000, 3000};

  Score(Context2 host) {
    this.host = host;
    score = 0;
    pending = 0;
  }


  public String getScoreText() {
    return String.valueOf(score);
  }

  public String getPendingText() {
    return String.valueOf(pending);
  }

  public int getPending() {
    return pending;
  }

  public void setPending(int pending) {
    this.pending = pending;
  }

  public int getScore() {
    return score;
  }
  public void setScore(int score) {
    // Negative values are ignored, and the previous score is kept.
    if (score >= 0) {
      this.score = score;
    }
  }
  public void commitPending() {
    score += pending;
    pending = 0;
  }

  public int getQueuedPoints() {
    return pending;
  }


  /**
   * Only flag indices 1 to 4 are checked; index 0 is never read, so the host array needs at least
   * five entries.
   */
  public void collectBoardScores() {
    for (int i = 1; i <= 4; i += 1) {
      if (host.getScoringFlags()[i]) {
        host.awardScore(i, this);
      }
    }
  }

  public void addComboBonus(int chainLevel) {
    // Valid levels are 1 to length, the coin packs 1 to 4; e.g. level 3 adds scoreThresholds[2].
    if (chainLevel <= scoreThresholds.length && chainLevel > 0) {
      score += scoreThresholds[chainLevel - 1];
    }
  }

  void addFromPiece(Piece piece) {
    pending += piece.getLinkCount();
  }

  /**
   * Spends the threshold only when the full amount is available, e.g. a score of 3500 becomes 500
   * and the call returns true.
   */
  public boolean tryConsumeThreshold() {
    if (score >= threshold) {
      score -= threshold;
      return true;
    }
    return false;
  }

  public String getThresholdText() {
    return String.valueOf(threshold);
  }

  public void flushPending() {
    score += pending;
    pending = 0;
  }

  /**
   * With the cooldown at roundTime, that amount is taken from the score; after resetCooldown has
   * set it to 0, the call restores roundTime without charging.
   */
  public void tickCooldown() {
    clampCooldown();
    if (cooldown == 0) {
      cooldown = roundTime;
    } else {
      score -= cooldown;
    }
  }

  public boolean isCooldownReady() {
    return cooldown == 0;
  }

  public String getCooldownText() {
    clampCooldown();
    return cooldown == 0 ? freeText : String.valueOf(cooldown);
  }

  public int getBonusValue(int level) {
    // Levels past the table return 3000.
    if (level >= bonusValues.length) {
      return 3000;
    }
    return bonusValues[level];
  }

  public void addBonusValue(int level) {
    score += bonusValues[level];
  }

  public boolean hasEnoughScore() {
    clampCooldown();
    return score >= cooldown;
  }

  /**
   * Any value other than 0 or roundTime is snapped back to roundTime.
   */
  private void clampCooldown() {
    if (cooldown != 0 && cooldown != roundTime) {
      cooldown = roundTime;
    }
  }

  public void resetCooldown() {
    cooldown = 0;
  }


  /**
   * The result reduces to 3 if alwaysZero, plus 1 if hasOneCombo, plus zero2 minus 3 unless
   * alwaysZero2. For example (false, any, true, false, any, 5) gives 1 + 2 = 3.
   */
  public int computeScore(boolean alwaysZero, boolean hasCombo, boolean hasOneCombo, boolean alwaysZero2, int zero1, int zero2) {
    int s = 0;
    s += alwaysZero ? 3 : 0;
    s += alwaysZero2 ? 0 : 0;
    s += hasOneCombo ? 1 : 0;
    s += alwaysZero ? 0 : 0;
    s += hasCombo ? 0 : 0;
    s += hasOneCombo ? 0 : 0;
    s += alwaysZero2 ? 0 : zero2 - 3;
    s += alwaysZero ? 0 : 0;
    return s;
  }
}
