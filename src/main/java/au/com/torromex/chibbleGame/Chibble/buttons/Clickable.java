/*
 * Declares onClick, the single callback that a pressed button runs.
 */
package au.com.torromex.chibbleGame.Chibble.buttons;

import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public interface Clickable {
 
	public void onClick(GameScreen world, GameController game) ; 
}
