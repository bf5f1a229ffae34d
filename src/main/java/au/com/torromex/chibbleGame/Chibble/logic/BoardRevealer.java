/*
 * Applies the board side effects of a match: revealCell asks the piece at a cell whether to record
 * a target and, if so, floodReveal regenerates that cell's neighbourhood, while markCells flags
 * bonus candidates in a matched group. Every cell loop and bounds check treats
 * GameConfig.gridWidth and gridHeight as inclusive maximum indices. Each regenerated cell also
 * gets its connections cleared and the BoardController marked dirty.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;

public class BoardRevealer {
	public static boolean debugMode = false;
	public static boolean tutorialMode = false;
	BoardGrid board;

	BoardRevealer(BoardGrid board) {
		this.board = board;
	}

	/**
	 * Looks the piece up through the controller's board rather than this class's own field, then
	 * spreads the reveal only when recordTarget(x, y) returns true.
	 */
	public void revealCell(int x, int y, GameController controller) {
		Piece piece = controller.board.getCell(x, y);
		if (piece.recordTarget(x, y)) {
			floodReveal(x, y, controller.boardController);
		}
	}

	/**
	 * Both loops use <=, so a grid with gridWidth 7 clears columns 0 through 7, eight in all.
	 */
	void clearRevealed() {
		for (int x = 0; x <= GameConfig.gridWidth; x++) {
			for (int y = 0; y <= GameConfig.gridHeight; y++) {
				board.getCell(x, y).setPendingBonus(false);
			}
		}
	}

	public void clearMarks() {
		for (int x = 0; x <= GameConfig.gridWidth; x++) {
			for (int y = 0; y <= GameConfig.gridHeight; y++) {
				board.getCell(x, y).unbonded = false;
			}
		}
	}

	/**
	 * Regenerates the 3x3 block around (x, y), minus the centre, plus the four cells two steps
	 * away along each axis. Clamping at an edge repeats a coordinate: at x = 0, xm is 0, so the
	 * "left" column is the centre column again and those cells are regenerated twice.
	 */
	private void floodReveal(int x, int y, BoardController controller) {
		board.getCell(x, y).setPendingBonus(false);

		controller.setDirty(true);

		if (!((x <= GameConfig.gridWidth && x >= 0) && (y <= GameConfig.gridHeight && y >= 0))) {
			// illegal boundaries fix
			return;
		}

		int xm;
		int xp;
		int ym;
		int yp;

		if (x == 0) {
			xm = 0;
		} else {
			xm = x - 1;
		}

		if (x == GameConfig.gridWidth) {
			xp = GameConfig.gridWidth;
		} else {
			xp = x + 1;
		}

		if (y == 0) {
			ym = 0;
		} else {
			ym = y - 1;
		}

		if (y == GameConfig.gridHeight) {
			yp = GameConfig.gridHeight;
		} else {
			yp = y + 1;
		}

		revealOne(xm, ym, controller);
		revealOne(xm, y, controller);
		revealOne(xm, yp, controller);

		revealOne(x, yp, controller);

		revealOne(x, ym, controller);

		revealOne(xp, ym, controller);
		revealOne(xp, y, controller);
		revealOne(xp, yp, controller);

		// These four offsets can leave the grid, for example xm - 1 = -1 when x is 0. revealOne
		// drops them through its own bounds check.
		revealOne(xm - 1, y, controller);
		revealOne(xp + 1, y, controller);

		revealOne(x, yp + 1, controller);
		revealOne(x, ym - 1, controller);
	}

	private void revealOne(int x, int y, BoardController controller) {
		if (!((x <= GameConfig.gridWidth && x >= 0) && (y <= GameConfig.gridHeight && y >= 0))) {
			// illegal boundaries fix
			return;
		}
		controller.clearConnected(x, y);
		Piece piece = board.getCell(x, y);
		piece.touched = true;
		piece.target.setTarget(x, y);
		piece.previousType = piece.pieceType;
		piece.setLockState(Piece.PieceState.REGENERATE);
	}

	/**
	 * The first count entries of xc and yc are read, so both arrays need at least count elements.
	 * The flags on all of them are cleared before any new ones are set.
	 */
	public void markCells(int count, int[] xc, int[] yc) {
		for (int p = 0; p < count; p++) {
			board.getCell(xc[p], yc[p]).fellAgain = false;
			board.getCell(xc[p], yc[p]).setMultiPending(false);
		}
		// In a group of four, only the first cell with bonded false gets multiPending. If every
		// cell is bonded, none does.
		if (count == 4) {
			for (int p = 0; p < count; p++) {
				if (board.getCell(xc[p], yc[p]).bonded == false) {
					board.getCell(xc[p], yc[p]).setMultiPending(true);
					break;
				}
			}
		}
		// Groups of five or more flag the first unbonded cell with fellAgain instead, so one group
		// never receives both flags.
		if (count >= 5) {
			for (int p = 0; p < count; p++) {
				if (board.getCell(xc[p], yc[p]).bonded == false) {
					board.getCell(xc[p], yc[p]).fellAgain = true;
					break;
				}
			}
		}
	}
}
