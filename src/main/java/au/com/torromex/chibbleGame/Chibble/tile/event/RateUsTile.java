/*
 * A tile labelled "rateus" whose click asks the scene's world stateManager to show the rate-us
 * prompt through showRateUs.
 */
package au.com.torromex.chibbleGame.Chibble.tile.event;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class RateUsTile extends ButtonBase {


	private boolean toggled = false;

	public RateUsTile( int x, int y, int width, int height ) {
		setBounds( x, y, width, height );
	}

	@Override
	public void onClick( GameScreen scene, GameController game ) {
		// This needs a non-null scene with world set; the game argument is ignored.
		scene.world.stateManager.showRateUs();
	}

	@Override
	public String getLabel(GameController game) {
		return "rateus";
	}
}
