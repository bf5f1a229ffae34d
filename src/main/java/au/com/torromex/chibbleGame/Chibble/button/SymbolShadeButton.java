/*
 * Button that logs a "BtnSymbolShade" event, calls showSymbols on the world itself rather than on
 * its stateManager, and returns the screen to GAME_RUNNING.
 */
package au.com.torromex.chibbleGame.Chibble.button;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class SymbolShadeButton extends ButtonBase {

	public SymbolShadeButton(int x, int y, int width, int height) {
		this.setBounds(x, y, width, height);
	}

	@Override
	public void onClick(GameScreen screen, GameController controller) {
		sendEvent("BtnSymbolShade");
		screen.world.showSymbols();
		screen.state = GameScreen.GameState.GAME_RUNNING;
	}
}
