package au.com.torromex.chibbleGame.Chibble.button;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class CreditButton extends ButtonBase {

	public CreditButton(int x, int y, int width, int height) {
		this.setBounds(x, y, width, height);
	}

	@Override
	public void onClick(GameScreen screen, GameController controller) {
		sendEvent("BtnCredit");
		// only the screen state changes here; the controller and its levelManager are left untouched
		screen.state = GameScreen.GameState.GAME_SCREEN_CREDIT;
	}
}
