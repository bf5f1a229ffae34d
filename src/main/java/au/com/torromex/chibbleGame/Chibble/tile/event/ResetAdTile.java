/*
 * A tile labelled "resetAd" that calls refreshAd on the Context2 handed to its constructor each
 * time it is clicked.
 */
package au.com.torromex.chibbleGame.Chibble.tile.event;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;

public class ResetAdTile extends ButtonBase {

	private Context2 adManager;

	public ResetAdTile(int x, int y, int width, int height, Context2 adManager) {
		// The manager is fixed at construction, so a null here only fails later, on the first
		// click.
		this.adManager = adManager;
		setBounds(x, y, width, height);
	}

	@Override
	public void onClick(GameScreen scene, GameController game) {
		adManager.refreshAd();
	}

	@Override
	public String getLabel(GameController game) {
		return "resetAd";
	}
}
