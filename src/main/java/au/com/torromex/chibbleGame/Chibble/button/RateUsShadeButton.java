/*
 * Button that logs a "BtnRateUsShade" event on each click, before it hands the rate-us request to
 * the world's stateManager.
 */
package au.com.torromex.chibbleGame.Chibble.button;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.platform.PlatformServices;

/**
 * runs the rate-us action through world.stateManager and then sets the screen state back to GAME_RUNNING
 */
public class RateUsShadeButton extends ButtonBase {
	private PlatformServices platform;

	public RateUsShadeButton(int x, int y, int width, int height,
			PlatformServices platform) {
		this.platform = platform;
		this.setBounds(x, y, width, height);
	}

	@Override
	public void onClick(GameScreen screen, GameController controller) {
		sendEvent("BtnRateUsShade");
		// showRateUs runs before the state change, so the rate-us view is requested while the
		// screen is still in its previous state.
		screen.world.stateManager.showRateUs();
		screen.state = GameScreen.GameState.GAME_RUNNING;
	}
}
