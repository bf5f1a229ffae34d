/*
 * Keeps a public list of cells that can be taken by colour, sold or priced, and keeps one selected
 * cell. Selling adds to game.score and plays a sell sound, and returning a piece moves its costume
 * into game.inventory.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import java.util.ArrayList;


public class Board {
	public ArrayList<Cell> cells = new ArrayList<Cell>();
	
	private Cell selected;
	private GameController game;

	
	
	Board(GameController c) {
		game = c;
	}
	
	
	public void addCell(Cell c) {
		cells.add(c);
	}
	
	
	public void addNewCell(int k, int r, int c) {
		cells.add(new Cell(k, r, c));
	}
	


	public void clear() {
		// Swaps in a new list, so a caller still holding the old one keeps its cells.
		cells = new ArrayList<Cell>();
	}

	
	
	/**
	 * Removes and returns the first cell whose kind equals the colour's ordinal, e.g. BLUE matches
	 * kind 1, and returns null if none match.
	 */
	Cell takeCell(PieceColor color) {
		int k = color.ordinal();
		Cell found = null;
		for(Cell c : cells) {
			if (c.getKind() == k) {
				found = c;
				break;
			}
		}
		if (found != null) {
			cells.remove(found);
		}
		return found;
	}
	
	
	
	public void returnPiece(Piece p) {
		if (p.costume != null) {
			game.inventory.cells.add(p.costume);
			// Cleared after handing over, so returning the same piece twice adds the costume only
			// once.
			p.costume = null;
		}
	}
	
	
	public void removeCell(int n) {
		if (n >= cells.size()) return;
		Cell c = cells.get(n);
		game.score.addBonusValue(c.getKind());
		cells.remove(n);
		game.soundEffects.playSellSound();
	}

	
	/**
	 * Reads the bonus that removeCell would add, without adding it, and gives 0 when n is past the
	 * end.
	 */
	public int getScore(int n) {
		int score = 0;
		if (n < cells.size()) {
			Cell c = cells.get(n);
			score = game.score.getBonusValue(c.getKind());
		}
		return score;
	}
	

	
	public void setSelected(Cell c) {
		selected = c;
	}
	
	public Cell getSelected() {
		return selected;
	}
	

	
	public int size() {
		return cells.size();
	}

	
	public void fillBoard() {
		// Both bounds are inclusive, so (gridHeight+1)*(gridWidth+1) positions are visited.
		for (int r = 0; r <= GameConfig.gridHeight; r++) {
			for (int c = 0; c <= GameConfig.gridWidth; c++) {
					returnPiece(game.board.getCell(c, r));
			}
		}
	}

	
	
}
