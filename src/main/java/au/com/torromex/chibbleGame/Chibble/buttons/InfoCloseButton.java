/*
 * A button that logs "BtnInfoClose" and asks the ScreenManager it was given at construction to
 * start removing its screen. Its bounds are set once, in the constructor.
 */
package au.com.torromex.chibbleGame.Chibble.buttons;

import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.help.item.HelpItem;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class InfoCloseButton extends ButtonBase{
	private ScreenManager infoScreen;
	private HelpItem infoHelper;   
	
	public InfoCloseButton(int x, int y, int boundsX, int boundsY, ScreenManager infoScreen, HelpItem infoHelper) {
		this.infoScreen = infoScreen;
		this.infoHelper = infoHelper;
		setBounds(x,y,boundsX,boundsY); 
	}

	@Override
	public void onClick(GameScreen containedBy, GameController game) {
		sendEvent("BtnInfoClose");
		infoScreen.startRemoval(); 
	}

}
