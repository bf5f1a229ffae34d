/*
 * A tile labelled "level0" whose click puts the given GameController into zen mode with
 * scoreTracker score 151, score 100 and level 0.
 */
package au.com.torromex.chibbleGame.Chibble.tile.event;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.GameController.GameMode;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class Level0Tile extends ButtonBase {


	private boolean toggled = false;

	public Level0Tile(int x, int y, int width, int height) {
		setBounds( x, y, width, height );
	}

	@Override
	public void onClick( GameScreen scene, GameController game ) {
		// game must be non-null, because its levelManager, scoreTracker and score fields are read
		// directly.
		GameController gc = game;

		// Level, mode, scoreTracker and score are the same values LevelTile uses. Only setLevel differs.
		gc.levelManager.setLevel(1);
		gc.mode = GameMode.zen;

		gc.scoreTracker.score = 151;

		gc.score.setScore(100);
		// This setLevel call runs last, so the level ends at 0 and replaces the earlier
		// setLevel(1).
		gc.levelManager.setLevel(0);


	}

	@Override
	public String getLabel(GameController game) {

		String prefix;
		prefix = "";
		return prefix+"level0"+ prefix;
	}
}
