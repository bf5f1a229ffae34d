/*
 * Button that switches the screen to the GDPR consent state and supplies the icon and label drawn
 * for it from AssetLoader. A running game is first paused through the shared GameConfig.paused
 * flag. Unlike the other buttons, its click sends no event.
 */
package au.com.torromex.chibbleGame.Chibble.button;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.platform.PlatformServices;
import au.com.torromex.chibbleGame.framework.graphics.Asset;

public class PrivacyButton extends ButtonBase {
	private PlatformServices platform;
	public PrivacyButton(int x, int y, int width, int height, PlatformServices platform) {
		this.platform = platform;
		this.setBounds(x, y, width, height);
	}

	@Override
	public void onClick(GameScreen screen, GameController controller) {

		// a running game is paused while the consent screen is shown
		if (screen.state == GameScreen.GameState.GAME_RUNNING) {
			// Only GAME_RUNNING sets the flag; from any other state the flag keeps whatever value
			// it had, and nothing in this class clears it.
			GameConfig.paused = true;
		}

		// The state changes on every click, whatever the previous state was.
		screen.state = GameScreen.GameState.GAME_SCREEN_GDPR;



	}
	/**
	 * Always the gdprBtnOn asset from AssetLoader, whatever the screen state.
	 */
	public Asset getIcon() {
		return AssetLoader.gdprBtnOn;
	}


	/**
	 * Always AssetLoader.gdprLabel, whatever the screen state.
	 */
	public String getLabel() {
		return AssetLoader.gdprLabel;
	}


}
