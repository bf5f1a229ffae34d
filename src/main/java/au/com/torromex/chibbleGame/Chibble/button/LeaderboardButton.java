/*
 * Button that opens the platform leaderboard on click, logging a "BtnLeaderBoard" event first and
 * asking the platform to sign in when it reports no signed-in user.
 */
package au.com.torromex.chibbleGame.Chibble.button;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.platform.PlatformServices;

public class LeaderboardButton extends ButtonBase {
	PlatformServices platform;

	public LeaderboardButton(int x, int y, int width, int height,
			PlatformServices platform) {
		this.platform = platform;
		this.setBounds(x, y, width, height);
	}

	@Override
	public void onClick(GameScreen screen, GameController controller) {

		sendEvent("BtnLeaderBoard");
		// signIn is only requested when isSignedIn is false, and showLeaderboard is called in both
		// cases.
		if (!this.platform.isSignedIn())
			this.platform.signIn();

		this.platform.showLeaderboard();
	}
}
