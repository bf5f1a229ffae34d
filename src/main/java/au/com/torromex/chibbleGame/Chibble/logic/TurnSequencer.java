/*
 * Counts inputs toward an expected pattern: onHit feeds a hit, onMiss feeds a miss, and endTurn
 * feeds a tap that also counts as a miss. Completing the pattern enables sound in game.settings
 * and leaves a pending action that flush later turns into the test screens, once for each
 * completion.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.IntervalTimer;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;

// steps through a fixed sequence of hits, misses and taps; a wrong input or a timeout starts over

public class TurnSequencer {
	private int step = 0;
	private GameController game;
	private boolean pendingAction = false;
	private boolean tapped = false;
	private IntervalTimer pause;
	
	
	TurnSequencer(GameController c) {
		game = c;
		pause = new IntervalTimer(20);
	}

	private void advance(boolean answer) {
		// The step is raised before matching, so each input is checked against the next step; if
		// the pause timer has run out, the input is dropped and the count restarts at 0.
		step++;
		if (pause.poll()) {
			step = 0;
			return;
			} else if ( (step == 1) && answer) {
				pause.restart();
			} else if ( (step == 2) && answer) {
				pause.restart();
			} else if ( (step == 3) && answer) {
				pause.restart();
			} else if ( (step == 4) && answer) {
				pause.restart();
			} else if ( (step == 5) && answer) {
				AssetLoader.playSound(AssetLoader.squeakSounds[1]);
				pause.restart();
			} else if ( (step == 6) && tapped) {
				tapped = false;
				pause.restart();
				
			} else if ( (step == 7) && !answer) {
				pause.restart();
			} else if ( (step == 8) && !answer) {
				pause.restart();
			} else if ( (step == 9) && !answer) {
				AssetLoader.playSound(AssetLoader.squeakSounds[2]);
				pause.restart();
			} else if ( (step == 10) && tapped) {
				tapped = false;
				pause.restart();
				
			} else if ( (step == 11) && answer) {
				pause.restart();
			} else if ( (step == 12) && answer) {
				pause.restart();
			} else if ( (step == 13) && answer) {
				pause.restart();
				AssetLoader.playSound(AssetLoader.squeakSounds[3]); 
			} else if ( (step == 14) && tapped) {
				pause.restart();
			} else if ( (step == 14) && !answer) {
				pause.restart();
				
			} else if ( (step == 15) && !answer) {
				pause.restart();
			} else if ( (step == 16) && !answer) {
				pause.restart();
			} else if ( (step == 17) && !answer) {
				pause.restart();
			} else if ( (step == 18) && !answer) {
				pause.restart();
				AssetLoader.playSound(AssetLoader.explosionSound);
				finish();
			} else step = 0;
		tapped = false;
	}

	
	private void finish() {
		pendingAction = true;
		game.settings.setSoundEnabled(true);
	}

	
	
	public void onHit() {
		advance(true);
	}
	
	public void onMiss() {
		advance(false);
	}

	
	public void flush(ScreenManager target) {
		if (pendingAction) {
			pendingAction = false;
			target.showTestScreens();
		}
	}

	
	public void endTurn() {
		tapped = true;
		advance(false);
	}


	public void setPending() {
		pendingAction = true;
	}


}
