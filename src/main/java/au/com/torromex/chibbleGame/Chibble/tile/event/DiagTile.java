/*
 * A tile labelled "diag" that flips the static GameConfig.settingsOpen flag on each click, so two
 * clicks return it to where it was. The Context2 passed to setMessenger is kept in adManager.
 */
package au.com.torromex.chibbleGame.Chibble.tile.event;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;

public class DiagTile extends ButtonBase {


	private boolean toggled = false;
	private Context2 adManager;

	public DiagTile(int x, int y, int width, int height) {
		setBounds( x, y, width, height );
	}

	@Override
	public void setMessenger(Context2 messenger) {
		this.adManager = messenger;
	}

	@Override
	public void onClick( GameScreen scene, GameController game ) {
		 // The flag is static, so it is shared by every reader of GameConfig rather than held per
		 // tile.
		 GameConfig.settingsOpen = !GameConfig.settingsOpen;
	}

	@Override
	public String getLabel(GameController game) {

		String prefix;
		prefix = "";
		return prefix+"diag"+ prefix;
	}
}
