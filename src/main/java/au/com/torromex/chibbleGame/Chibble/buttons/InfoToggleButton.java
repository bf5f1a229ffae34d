/*
 * A button that logs "BtnInfoOpenCloseShade" and calls moveUp on the screen view's state manager
 * on each click.
 */
package au.com.torromex.chibbleGame.Chibble.buttons;

import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class InfoToggleButton extends ButtonBase {

	public InfoToggleButton(int x, int y, int boundsX, int boundsY) {
		setBounds(x,y,boundsX,boundsY); 
	}

	@Override
	public void onClick(GameScreen world, GameController game) { 
		sendEvent("BtnInfoOpenCloseShade");
		world.view.stateManager.moveUp(); 
	} 
}
