/*
 * Adds one point per onMove call and, from the piece passed in, counts pieces pending a bonus and
 * linked pieces. Each call checks five thresholds and unlocks the matching achievement through the
 * Context2 the first time one is reached. formatScore turns the score into a short label.
 */
package au.com.torromex.chibbleGame.Chibble.score;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.framework.Context2;

// Counts score and unlocks the score-based achievements
public class ScoreTracker {
	private  GameController game; 

	private Context2 achievements;
	public int score;
	/**
	 * The award flags are static and shared across instances; each constructor clears them, so a
	 * fresh tracker can unlock the achievements again.
	 */
	private static boolean tenKAwarded; 
	private static boolean hundredKAwarded;
	private static boolean millionAwarded;
	private static boolean firstSpecialAwarded;
	private int unlockCount;
	private static boolean comboAwarded;
	public boolean enabled;
	private int comboCount;

	public ScoreTracker(Context2 achievements, GameController game) {
		this.game = game;
		this.achievements = achievements;
		tenKAwarded = false;
		hundredKAwarded = false;
		enabled = false;
		millionAwarded = false;
		firstSpecialAwarded = false;
		comboAwarded = false;
		score = 0;
		unlockCount = 0;
		comboCount = 0;
	}

	/**
	 * Each threshold fires once per flag: the move that takes score to 10000 unlocks that award
	 * and later moves skip it; combo needs two bonus pieces, the special award one linked piece.
	 */
	public void onMove(Piece lastPiece) {
		score++;
		if(lastPiece.isPendingBonus())
			comboCount++;
		if(lastPiece.linked)
			unlockCount++;
		
		if(!tenKAwarded && score >= 10000)
			awardTenThousand();
		if(!hundredKAwarded && score >= 100000)
			awardHundredThousand();
		if(!millionAwarded && score >= 1000000)
			awardMillion();
		if(!firstSpecialAwarded && unlockCount >= 1)
			awardUnique();
		if(!comboAwarded && comboCount >= 2)
			awardCombo();
		
	}
	
	private void awardCombo() {
		comboAwarded = true;
		achievements.unlockAchievement(AssetLoader.chibbleBomer);
	}

	private void awardUnique() {
		firstSpecialAwarded = true;
		achievements.unlockAchievement(AssetLoader.fatBlaster);
	}

	private void awardMillion() {
		millionAwarded = true;
		achievements.unlockAchievement(AssetLoader.millionChibbleMan);
	}

	private void awardHundredThousand() {
		hundredKAwarded = true;
		achievements.unlockAchievement(AssetLoader.hundredGrand);
	}

	private void awardTenThousand() {
		tenKAwarded = true;
		achievements.unlockAchievement(AssetLoader.tenGrand); 
	}
	
	/**
	 * Only clears score; the counters and award flags keep their values.
	 */
	public void reset(){
		// Writes through the controller's tracker rather than this one, so it clears whichever
		// tracker the game currently holds.
		game.scoreTracker.score = 0;
	}

	public String formatScore() {
		int value = score;
		String message = String.valueOf(value);
		// The comparisons are strict and integer division truncates, so 1000 shows "1000", 1500
		// shows "1 k", 1000000 shows "1000 k" and 2500000 shows "2 M".
		if(value > 1000000)
			message = String.valueOf(value/1000000) + " M";
		else if(value > 1000)
			message = String.valueOf(value/1000) + " k";

		return message;
	}
}
