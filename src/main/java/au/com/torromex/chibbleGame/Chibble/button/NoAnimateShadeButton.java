/*
 * Button that logs a "BtnNoAnimateShade" event, asks the world's stateManager to show its
 * no-animation view, and puts the screen back into GAME_RUNNING.
 */
package au.com.torromex.chibbleGame.Chibble.button;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class NoAnimateShadeButton extends ButtonBase {

	public NoAnimateShadeButton(int x, int y, int width, int height) {
		this.setBounds(x, y, width, height);
	}

	@Override
	public void onClick(GameScreen screen, GameController controller) {
		sendEvent("BtnNoAnimateShade");
		screen.world.stateManager.showNoAnimation();
		// The state is set after the stateManager call, so the view is requested while the screen
		// still holds its previous state.
		screen.state = GameScreen.GameState.GAME_RUNNING;
	}
}
