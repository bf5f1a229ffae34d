/*
 * Button that toggles the platform sign-in on click: after logging a "BtnLogin" event it signs a
 * signed-in user out and otherwise starts a sign-in.
 */
package au.com.torromex.chibbleGame.Chibble.button;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.platform.PlatformServices;

public class LoginButton extends ButtonBase {
	PlatformServices platform;

	public LoginButton(int x, int y, int width, int height,
			PlatformServices platform) {
		this.platform = platform;
		this.setBounds(x, y, width, height);
	}

	@Override
	public void onClick(GameScreen screen, GameController controller) {

		sendEvent("BtnLogin");
		// The branch is chosen from isSignedIn at click time, so a click while signed in signs out
		// instead of signing in again.
		if (this.platform.isSignedIn()) {
			this.platform.signOut();
		} else {
			this.platform.signIn();
		}
	}
}
