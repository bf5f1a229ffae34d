/*
 * Button that, once GameConfig.costumesLoaded is set, logs a "BtnWardrobeShade" event, shows the
 * wardrobe, hides the touch layer and returns the screen to GAME_RUNNING.
 */
package au.com.torromex.chibbleGame.Chibble.button;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class WardrobeShadeButton extends ButtonBase {
	public WardrobeShadeButton(int x, int y, int width, int height) {
		this.setBounds(x, y, width, height);
	}

	@Override
	public void onClick(GameScreen screen, GameController controller) {
		// While costumes are not loaded, a click does nothing at all: no event is sent, no view
		// changes, and the screen keeps its current state.
		if (GameConfig.costumesLoaded) {
			sendEvent("BtnWardrobeShade");
			screen.world.stateManager.showWardrobe();
			screen.world.stateManager.hideTouchLayer();
			screen.state = GameScreen.GameState.GAME_RUNNING;
		}
	}
}
