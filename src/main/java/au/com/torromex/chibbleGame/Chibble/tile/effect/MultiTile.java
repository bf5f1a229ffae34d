/*
 * A tile that flips the static Testing3Scene.enabled flag read by the effect tiles, labelled
 * "Once" when the flag is set and "Multi" when it is clear.
 */
package au.com.torromex.chibbleGame.Chibble.tile.effect;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class MultiTile extends ButtonBase {

	public MultiTile( int x, int y, int width, int height ) {
		setBounds( x, y, width, height );
	}

	@Override
	public void onClick( GameScreen scene, GameController game ) {
		// The flag is static, so one click here changes the once/multi behaviour of every tile
		// that reads it.
		Testing3Scene.enabled = !Testing3Scene.enabled;
	}

	@Override
	public String getLabel(GameController game) {
		if( Testing3Scene.enabled ) {
			return "Once";
		} else {
			return "Multi";
		}
	}
}
