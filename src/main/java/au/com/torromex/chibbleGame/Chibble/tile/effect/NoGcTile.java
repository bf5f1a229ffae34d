/*
 * Reverses a GcTile block. While toggled, each layout pass unbonds and clears the cell at the
 * layout position and its right, lower and diagonal neighbours, then lowers the boardController
 * count by one. The GameController comes from the first getLabel call, so getLabel must run before
 * a toggled onLayout. Testing3Scene.enabled turns the toggle off after one use.
 */
package au.com.torromex.chibbleGame.Chibble.tile.effect;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.buttons.ButtonBase;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

/**
 * Toggle tile. While toggled, each layout pass clears the 2x2 block at the layout position and
 * undoes one boardController count.
 */
public class NoGcTile extends ButtonBase {


	private boolean toggled = false;
	private GameController game;

	public NoGcTile( int x, int y, int width, int height) {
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
		return prefix+"noGC"+ prefix;
	}

	@Override
	public void onLayout(int layoutX, int layoutY, BoardGrid grid) {
		if( toggled ) {
			clearBlock( layoutX, layoutY, grid, game );
			// once mode: reset the toggle after a single use
			if( Testing3Scene.enabled ) {
				toggled = false;
			}
		}

	}

	private void clearBlock(int x, int y, BoardGrid grid, GameController game) {
		// The count drops by one per call, even when edge checks leave neighbours untouched,
		// matching the one-per-call increment in GcTile.paintBlock.
		game.boardController.setCount( game.boardController.getCount() - 1 );
		int gridHeight = GameConfig.gridHeight;
		int gridWidth = GameConfig.gridWidth;

		grid.getCell( x, y ).bonded = false;
		grid.getCell( x, y).clear();
		// After clear(), each neighbour gets a fixed colour: right RED, below BLUE, diagonal
		// GREEN. The origin keeps whatever clear() leaves.
		if( x!=(gridWidth) ) {
			grid.getCell( x+1, y ).bonded = false;
			grid.getCell( x+1, y ).clear();
			grid.getCell( x+1, y ).pieceType = PieceColor.RED;
		}
		if( y!=(gridHeight) ) {
			grid.getCell( x, y+1 ).bonded = false;
			grid.getCell( x, y+1 ).clear();
			grid.getCell( x, y+1 ).pieceType = PieceColor.BLUE;
		}
		// For example, at x equal to gridWidth, only the origin and the cell below it are changed.
		if( (y!=(gridHeight)) && (x!=(gridWidth)) ) {
			grid.getCell( x+1, y+1 ).bonded = false;
			grid.getCell( x+1, y+1 ).clear();
			grid.getCell( x+1, y+1 ).pieceType = PieceColor.GREEN;
		}
	}
}
