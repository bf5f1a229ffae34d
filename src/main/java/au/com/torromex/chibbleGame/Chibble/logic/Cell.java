/*
 * Holds one tile's kind, row and column, and maps them to a costume image and a sign.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.framework.graphics.Asset;

public class Cell {
	private float scale = 1;
	private int multiplier = 0;
	private int row;
	private int column;
	private int kind;
	
	public Cell(int kind, int row, int column) {
		this.kind = kind;
		this.row = row;
		this.column = column;
	}
	
	
	public int getKind() {
		return kind;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}
	
	
	public Asset getTile() {
		// Uses blankCostume when kind has no list or column is past its end, e.g. column 3 in a
		// two-item list.
		if ((AssetLoader.costumeLists[kind] != null) && (column < AssetLoader.costumeLists[kind].size())) {
			return AssetLoader.costumeLists[kind].get(column);
		} else return AssetLoader.blankCostume;
	}
	
	
	public float getSign() {
		// Kinds 0–2 give 1 and kinds 6–8 give -1; any other kind, such as 4, gives 0.
		float sign = 0;
		if ( (kind >= 0) && (kind <= 2) ) sign = 1;
		if ( (kind >= 6) && (kind <= 8) ) sign = -1;
		return sign;
	}

	
	/**
	 * True only when this cell, j and k all share row, column and kind.
	 */
	public boolean isSameAs(Cell j, Cell k) {
		return ((row == j.getRow()) && (row == k.getRow())
				&& (column == j.getColumn()) && (column == k.getColumn())
				&& (kind == j.getKind()) && (kind == k.getKind()) );
	}
	
	
}
