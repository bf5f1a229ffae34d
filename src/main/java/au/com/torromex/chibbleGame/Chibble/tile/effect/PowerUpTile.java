/*
 * A toggle tile that, while on, sets a pending bonus on the cell at each layout position;
 * NoPowerUpTile undoes this. A click flips the toggle, shown by asterisks around the "poweUp"
 * label, and when Testing3Scene.enabled is set the toggle clears after one cell.
 */
package au.com.torromex.chibbleGame.Chibble.tile.effect;

import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class PowerUpTile extends ButtonBase {


	private boolean toggled = false;


	public PowerUpTile( int x, int y, int width, int height ) {
		setBounds( x, y, width, height );
	}

	@Override
	public void onClick( GameScreen scene, GameController game ) {
		toggled = !toggled;
	}

	@Override
	public String getLabel(GameController game) {

		String prefix;
		if( toggled ) {
			prefix = "*";
		} else {
			prefix = "";
		}
		return prefix+"poweUp"+ prefix;
	}

	@Override
	public void onLayout(int layoutX, int layoutY, BoardGrid grid) {
		if( toggled ) {
			// Each layout pass while toggled sets the flag again, so in multi mode this repeats
			// for every position passed in.
			grid.getCell( layoutX, layoutY).setPendingBonus(true);
			// once mode: reset the toggle after a single use
			if( Testing3Scene.enabled ) {
				toggled = false;
			}
		}

	}

}
