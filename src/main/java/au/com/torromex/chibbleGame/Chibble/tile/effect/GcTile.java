/*
 * A debug tile button that, while toggled, paints a bonded 2x2 block at each layout position it is
 * given. A click flips the toggle, shown as asterisks around the label. getLabel also captures the
 * GameController that paintBlock uses for its count. When the shared Testing3Scene.enabled flag is
 * set, the toggle clears itself after one painted block; otherwise every layout pass while toggled
 * paints again.
 */
package au.com.torromex.chibbleGame.Chibble.tile.effect;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.logic.SlotPosition;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class GcTile extends ButtonBase {

	private boolean toggled = false;
	/**
	 * Only the first getLabel call sets this, so a toggled onLayout needs getLabel to have run
	 * before it.
	 */
	private GameController game;

	public GcTile( int x, int y, int width, int height ) {
		setBounds( x, y, width, height );
	}

	@Override
	public void onClick( GameScreen scene, GameController game ) {
		toggled = !toggled;
	}

	@Override
	public String getLabel(GameController game) {
		if( this.game == null ) {
			this.game = game;
		}
		String prefix;
		if( toggled ) {
			prefix = "*";
		} else {
			prefix = "";
		}
		// For example, toggled gives "*GC*" and untoggled gives "GC".
		return prefix+"GC"+ prefix;
	}

	@Override
	public void onLayout(int layoutX, int layoutY, BoardGrid grid) {
		if( toggled ) {
			paintBlock( layoutX, layoutY, grid, game );
			// once mode: reset the toggle after a single use
			if( Testing3Scene.enabled ) {
				toggled = false;
			}
		}

	}

	private void paintBlock(int x, int y, BoardGrid grid, GameController game) {
		// Each painted block raises the boardController count by one, even when edge checks skip some
		// cells.
		game.boardController.setCount( game.boardController.getCount() + 1 );
		int gridHeight = GameConfig.gridHeight;
		int gridWidth = GameConfig.gridWidth;

		// The origin cell takes the bottom-left slot, and its pieceType becomes the colour copied
		// to the other three cells.
		grid.getCell( x, y ).bonded = true;
		grid.getCell( x, y).setSlot(SlotPosition.posBL);
		final PieceColor colour = grid.getCell( x, y).pieceType;
		// At x equal to gridWidth the right-hand cells are skipped, and at y equal to gridHeight
		// the lower cells are skipped; the diagonal needs both checks to pass.
		if( x!=(gridWidth) ) {
			grid.getCell( x+1, y ).bonded = true;
			grid.getCell( x+1, y ).setSlot(SlotPosition.posBR);
			grid.getCell( x+1, y ).pieceType = colour;
		}
		if( y!=(gridHeight) ) {
			grid.getCell( x, y+1 ).bonded = true;
			grid.getCell( x, y+1 ).setSlot(SlotPosition.posTL);
			grid.getCell( x, y+1 ).pieceType = colour;
		}
		if( (y!=(gridHeight)) && (x!=(gridWidth)) ) {
			grid.getCell( x+1, y+1 ).bonded = true;
			grid.getCell( x+1, y+1 ).setSlot(SlotPosition.posTR);
			grid.getCell( x+1, y+1 ).pieceType = colour;
		}
	}

}
