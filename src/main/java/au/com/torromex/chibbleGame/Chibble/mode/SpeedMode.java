/*
 * Button that starts a game in speed mode: it logs a "Speed" event, sets the controller's mode,
 * switches the screen to GAME_RUNNING and starts a level.
 */
package au.com.torromex.chibbleGame.Chibble.mode;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class SpeedMode extends ButtonBase {

	public SpeedMode(int x, int y, int width, int height) {
		this.setBounds(x, y, width, height);
	}

	@Override
	public void onClick(GameScreen screen, GameController controller) {
		sendEvent("Speed");
		// The mode is assigned before startLevel, so the levelManager already sees speed when the
		// level begins.
		controller.mode = GameController.GameMode.speed;
		screen.state = GameScreen.GameState.GAME_RUNNING;
		controller.levelManager.startLevel();
	}
}
