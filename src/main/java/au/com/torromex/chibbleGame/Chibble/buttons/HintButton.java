/*
 * A button whose click either starts a hint search or, while a hint is showing, shuffles the
 * board. onUpdate has to run between presses so the state matches the game, and the button does
 * nothing once the game is over.
 */
package au.com.torromex.chibbleGame.Chibble.buttons;

import au.com.torromex.chibbleGame.Chibble.ads2.IntervalTimer;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class HintButton extends ButtonBase {
	private HintState state;
	 
	private IntervalTimer pulse;

	public HintButton(int x, int y, int boundsX, int boundsY) {
		setBounds(x,y,boundsX,boundsY);
		state = HintState.hint;
		pulse = new IntervalTimer(0.05f); 
		pulse.restart();
	}

	public void onUpdate(GameController game) {

		chooseState(game);
	}
 

	private void chooseState(GameController game) {
		// Game over takes priority, so a visible hint can't enable shuffle after the game ends.
		if(game.matchScorer.isGameOver())
			state = HintState.gameOver;
		else if(game.hintFinder.isHintVisible())
				state = HintState.shuffle;
			else
				state = HintState.hint; 
	}


	private enum HintState{
		hint,
		gameOver,
		shuffle,
	} 
	
	
	@Override 
	public void onClick(GameScreen world, GameController game) { 
		
		switch (state) { 
		
		case shuffle: 
			game.shuffleController.prepareShuffle(world);
			game.hintFinder.clearMoves(); 
			// Switches back to hint at once, so a second press before the next onUpdate starts a
			// search rather than shuffling again.
			state = HintState.hint;
			break;
		case hint:
			game.hintFinder.getDragHandler().markReleased();
			game.hintFinder.start();
			game.hintFinder.resetSearch();
			pulse.restart(); 
			break; 
		case gameOver: 
			default:
			break; 
		}
		
	}

	public void reset() {
		state = HintState.hint;
	}
	
}
