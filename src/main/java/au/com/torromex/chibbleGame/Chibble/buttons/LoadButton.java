package au.com.torromex.chibbleGame.Chibble.buttons;

import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class LoadButton extends ButtonBase {

	public LoadButton(int x, int y, int boundsX, int boundsY) {
		setBounds(x,y,boundsX,boundsY);
	}

	@Override
	public void onClick(GameScreen world, GameController game) { 
		sendEvent("BtnLoad");
		// The game starts only if loadFromCloud() is true and the screen is in settings; otherwise
		// the click just sends the event.
		if (world.loadFromCloud()) {
			if (world.state == GameScreen.GameState.GAME_SETTINGS) {
				world.view.startGame(game);
				world.state = GameScreen.GameState.GAME_RUNNING;
				return;
			}
		}
	} 
	
}
