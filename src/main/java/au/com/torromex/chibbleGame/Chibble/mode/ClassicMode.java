package au.com.torromex.chibbleGame.Chibble.mode;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class ClassicMode extends ButtonBase {

	public ClassicMode(int x, int y, int width, int height) {
		this.setBounds(x, y, width, height);
	}

	@Override
	public void onClick(GameScreen screen, GameController controller) {
		// mode and state are assigned before the levelManager starts, so the levelManager already sees
		// classic when it begins
		sendEvent("Classic");
		controller.mode = GameController.GameMode.classic;
		screen.state = GameScreen.GameState.GAME_RUNNING;
		controller.levelManager.startLevel();
	}
}
