package au.com.torromex.chibbleGame.Chibble.tile.event;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.ads2.RewardedAdManager;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;

/**
 * Tile labelled "ad". Its click sets the rewardedAdManager's reward type to NONE. The Context2 it keeps is
 * not used by the click.
 */
public class AdTile extends ButtonBase {


	private boolean toggled = false;
	private Context2 adManager;

	public AdTile(int x, int y, int width, int height) {
		setBounds( x, y, width, height );
	}

	@Override
	public void setMessenger(Context2 messenger) {
		this.adManager = messenger;
	}

	@Override
	public void onClick( GameScreen scene, GameController game ) {
		// game must be non-null, since its rewardedAdManager is read directly.
		game.rewardedAdManager.requestReward(RewardedAdManager.RewardType.NONE);
	}

	@Override
	public String getLabel(GameController game) {

		String prefix;
		prefix = "";
		return prefix+"ad"+ prefix;
	}
}
