/*
 * A tile labelled "crash" whose every click throws a new NullPointerException out of onClick to
 * its caller. Neither argument is read.
 */
package au.com.torromex.chibbleGame.Chibble.tile.event;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class CrashTile extends ButtonBase {

	private boolean toggled = false;


	public CrashTile( int x, int y, int width, int height ) {
		setBounds( x, y, width, height );
	}

	@Override
	public void onClick( GameScreen scene, GameController game ) {
		// crashes the game on purpose
		throw new NullPointerException();
	}

	@Override
	public String getLabel(GameController game) {

		String prefix;
		prefix = "";
		// The empty prefix leaves the label as plain "crash".
		return prefix+"crash"+ prefix;
	}
}
