package au.com.torromex.chibbleGame.Chibble.button;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.Chibble.screens.PagedScreen;

public class NextButton extends ButtonBase {

	private PagedScreen navigator;

	public NextButton(int x, int y, int width, int height,
			PagedScreen navigator) {
		this.navigator = navigator;
		this.setBounds(x, y, width, height);
	}

	@Override
	public void onClick(GameScreen screen, GameController controller) {
		sendEvent("BtnNext");
		// navigator and turnSequencer are both advanced on every click; dropping either call lets them
		// drift apart
		navigator.nextPage();
		controller.turnSequencer.onHit();
	}
}
