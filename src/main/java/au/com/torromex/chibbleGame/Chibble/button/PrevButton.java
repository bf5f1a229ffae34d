package au.com.torromex.chibbleGame.Chibble.button;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.Chibble.screens.PagedScreen;

public class PrevButton extends ButtonBase {
	private final PagedScreen navigator;

	public PrevButton(int x, int y, int width, int height,
					  PagedScreen navigator) {
		this.navigator = navigator;
		this.setBounds(x, y, width, height);
	}

	@Override
	public void onClick(GameScreen screen, GameController controller) {
		sendEvent("BtnPrev");
		// navigator and turnSequencer are both moved back on every click; dropping either call lets
		// them drift apart
		navigator.previousPage();
		controller.turnSequencer.onMiss();
	}
}
