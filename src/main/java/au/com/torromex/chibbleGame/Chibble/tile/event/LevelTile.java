package au.com.torromex.chibbleGame.Chibble.tile.event;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.GameController.GameMode;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Sets fixed state on the given controller: level 1, zen mode, scoreTracker score 151, score 100, level 10.
 */
public class LevelTile extends ButtonBase {


	private boolean toggled = false;

	public LevelTile( int x, int y, int width, int height) {
		setBounds( x, y, width, height );
	}

	@Override
	public void onClick( GameScreen scene, GameController game ) {
		GameController gc = game;

		gc.levelManager.setLevel(1);
		gc.mode = GameMode.zen;

		gc.scoreTracker.score = 151;

		// The score and level go through the controller's score, not the scene.
		gc.score.setScore(100);
		gc.levelManager.setLevel(10);


	}

	@Override
	public String getLabel(GameController game) {

		String prefix;
		prefix = "";
		return prefix+"level"+ prefix;
	}
}
