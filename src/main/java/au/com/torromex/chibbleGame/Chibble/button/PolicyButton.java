/*
 * Button that logs a "BtnPolicy" event and asks the platform to show the privacy policy; the
 * screen state and the controller are left as they are.
 */
package au.com.torromex.chibbleGame.Chibble.button;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.platform.PlatformServices;

public class PolicyButton extends ButtonBase {
	/**
	 * Set once in the constructor and used on every click, so it must be non-null before onClick
	 * runs.
	 */
	private PlatformServices platform;

	public PolicyButton(int x, int y, int width, int height, PlatformServices platform) {
		this.platform = platform;
		this.setBounds(x, y, width, height);
	}

	@Override
	public void onClick(GameScreen screen, GameController controller) {
		sendEvent("BtnPolicy");
		this.platform.showPrivacyPolicy();
	}
}
