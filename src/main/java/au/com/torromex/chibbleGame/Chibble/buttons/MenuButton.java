/*
 * A button that switches to the main menu from any state, logging "BtnMenu", ending the current
 * turn and stopping the hint finder on the way.
 */
package au.com.torromex.chibbleGame.Chibble.buttons;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class MenuButton extends ButtonBase {

	public MenuButton(int x, int y, int boundsX, int boundsY) {
		setBounds(x,y,boundsX,boundsY);
	}

	@Override
	public void onClick(GameScreen world, GameController game) {
		sendEvent("BtnMenu");
		if (world.state == GameScreen.GameState.GAME_RUNNING) {
			// Pause is set only when leaving a running game; in other states the global flag keeps
			// its value.
			GameConfig.paused = true;
		}

		// turnSequencer reset and hint timer stop run on every press, whatever the previous state.
		game.turnSequencer.endTurn();
		game.hintFinder.stop();

		world.state = GameScreen.GameState.GAME_MAIN_MENU; 
	}  
}
