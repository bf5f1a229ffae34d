/*
 * Keeps the bonding state of a BoardGrid: it gathers cells that carry origin coordinates, bonds
 * the first complete 2x2 group into a square with corner markers and one shared colour, and later
 * releases, shifts, clears or regenerates those cells. A cascade check looks for corner markers
 * that touch the grid edge, lack a matching neighbour, or sit on unbonded cells, and both counting
 * and cascade removal run it. The score field is shared by all of these: fillSquare adds,
 * unmarkTile and clearConnected subtract, and getScore recounts it from bonded cells. The dirty
 * flag gates processMove and is raised by regenerateTile.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import java.util.ArrayList;
import java.util.List;

public class BoardController {
	private BoardGrid grid;
	/**
	 * Running total; countBondedSquares replaces it with a value derived from bonded cells, so
	 * increments made elsewhere only last until the next getScore.
	 */
	private int score;
	private PieceColor tileType;
	/**
	 * Starts true, so processMove does nothing until setDirty(false) is called; regenerateTile
	 * sets it back to true.
	 */
	private boolean dirty = true;
	
	BoardController(BoardGrid grid){
		this.grid= grid;
		score =0;
	}

	/**
	 * returns a score based on the number of tiles
	 */
	public int getScore(){
		// Recounts on every call, overwriting whatever setScore, incrementScore or fillSquare
		// stored; the recount also runs hasCascade, which can recolour linked cells and clear
		// pending bonus flags, so reading the score changes the grid.
		try{
		countBondedSquares(); //TODO try to find a faster way of counting score

		return score;
		}catch(Exception e){
			return 0;
		}
	}
	public int getCount(){ return getScore(); }

	/**
	 * counts the bonded cells and sets the score
	 */
	private void countBondedSquares(){
		// passes counts the full-grid sweeps so the final division undoes the repeated adding; any
		// exception, whether from hasCascade or getCell, sets score to 0.
		int connected = 0;
		int passes = 0;
		try{
		// connected is never reset, so each pass adds to the running total. The loop ends only
		// once that total is a multiple of four; every pass counts the same cells.
		do{
		passes++;
		// Result is ignored; it is called for the spreadType and clearFlag work it does on the
		// grid.
		hasCascade();
   for (int  i=0; i<= GameConfig.gridWidth; i++ )
    	for (int j=0; j<=GameConfig.gridHeight; j++  ){
    		// The loop ranges match inBounds, both inclusive of gridWidth and gridHeight.
    		if (inBounds(i,j)){
    		if (grid.getCell(i,j).bonded)
    			connected++;
    		}else return;
    	}   	
		}while((connected % 4)  !=0);
   		// For example, 8 bonded cells give a score of 2, and 6 give 1.
   		score = connected/passes/4; //divide by four because each 4 cells in a chibble is also a solution.
   		
		}catch (Exception e){score=0;} //if array access fails count zero points
	   
	}

	
	public void setScore(int score){
		// Negative values are stored as zero.
		if (score <=0) score=0;
		this.score = score;
	}
	public void setCount(int score){ setScore(score); }
	
	void incrementScore(){
		score++;
	}
	
	
		/**
		 * Working reference reused by processMove, findPartner, removeMarked and dropTile; it
		 * carries no meaning between calls.
		 */
		private Piece scratch;
	/**
	 * Returns early when the game's boardController already has a positive score, when dirty is
	 * set, when the grid reports waiting, or when the game counter exceeds 1. Otherwise it
	 * collects every cell with non-negative originCol and originRow, i outer and j inner, and
	 * hands them to bondOneSquare.
	 */
	public void processMove(GameController game){
			if (game.boardController.score>0){
				return;
			}

			if (dirty || grid.getWaiting() || game.counter.get()>1){
				return;
			}
			
			List<Piece> matches = new ArrayList<Piece>();
			for (int  i=0; i<= GameConfig.gridWidth; i++ )
		    	for (int j=0; j<=GameConfig.gridHeight; j++  ){
		    		if (inBounds(i,j)){   			
		    			scratch = game.board.getCell(i,j);

		    			if (scratch.originCol>=0 && scratch.originRow>=0 ){
		    				
		    				matches.add(scratch);
		    			}
		    			
		    		}else return;

		    }
			
			bondOneSquare(matches);
   		
	}
	
	
	/**
	 * For each item still marked unbonded it looks for partners at origins (col, row+1), (col+1,
	 * row) and (col+1, row+1); the first item with all three is filled and the method returns, so
	 * one call bonds at most one square. Example: origins (2,3), (2,4), (3,3), (3,4) give
	 * fillSquare(2, 3, 3, 4).
	 */
	private void bondOneSquare(List<Piece> items){
		for (int i=0; i<items.size(); i++){
			Piece item = items.get(i);
    		
			if (!item.unbonded){continue;}
			int tl= findPartner(i,item.originCol, item.originRow+1, items);
			if (tl==-10){continue;}
			
			int br= findPartner(i,item.originCol+1, item.originRow, items);
    		if (br==-10){continue;}
    		
    		int tr= findPartner(i,item.originCol+1, item.originRow+1, items);
    		if (tr==-10){continue;}
    		
    		//if this bl=tl && br=tr then this is a brick    		
    		
    		fillSquare(items.get(i).originCol, items.get(br).originCol, items.get(i).originRow, items.get(tl).originRow);
    		return;
    		
		}

	}
	
	
	/**
	 * Linear search that skips index and returns the list index of the first other unbonded item
	 * whose origin equals (col,row), so with duplicate origins the lowest index wins; -10 means no
	 * match.
	 */
	private int findPartner(int index,int col, int row, List<Piece> items){
		
		for (int i=0; i<items.size(); i++){
			if (i==index){
				continue;
			}
			
			scratch = items.get(i);			
			if (!scratch.unbonded){continue;}
			if (scratch.originCol==col && scratch.originRow==row){
				return i; 
			}			
		}
		return -10;			
	}
	
	/**
	 * focusCol/harmCol are the left and right columns and focusRow/harmRow the lower and upper
	 * rows; (focusCol,focusRow) becomes posBL, and the other three become posBR, posTL and posTR.
	 * A MULTI bottom-left cell stops the whole fill.
	 */
	private void fillSquare(int focusCol, int harmCol, int focusRow, int harmRow){
		if (grid.getCell(focusCol, focusRow).pieceType==PieceColor.MULTI){
			return;
		}
		
		grid.getCell(focusCol, focusRow).setBond(SlotPosition.posBL );
		grid.getCell(harmCol, focusRow).setBond(SlotPosition.posBR );
		grid.getCell(focusCol, harmRow).setBond(SlotPosition.posTL);
		grid.getCell(harmCol, harmRow).setBond(SlotPosition.posTR);
		
		grid.getCell(focusCol, focusRow).bonded=true;
		grid.getCell(harmCol, focusRow).bonded=true;
		grid.getCell(focusCol, harmRow).bonded=true;
		grid.getCell(harmCol, harmRow).bonded=true;		
		
		// The bottom-left colour is copied to the other three cells of the square.
		tileType =grid.getCell(focusCol, focusRow).pieceType;    		
		while (tileType ==PieceColor.MULTI ) tileType =PieceColor.randomColour();
		grid.getCell(harmCol, focusRow).pieceType = tileType ;
		grid.getCell(focusCol, harmRow).pieceType = tileType ;
		grid.getCell(harmCol, harmRow).pieceType = tileType ;
		
		// One point per square, whereas unmarkTile later takes one point per cell.
		score++;
		//place the top cells one unit above the bottom cells
		grid.getCell(focusCol, harmRow).position.y =grid.getCell(focusCol, focusRow).position.y +1;
		grid.getCell(harmCol, harmRow).position.y = grid.getCell(harmCol, focusRow).position.y+1;

	}

	public PieceColor getTileType() {
		return tileType;
	}

	/**
	 * True for a bonded cell or for any cell carrying one of the four corner markers.
	 */
	public boolean isLinked(Piece tile){
		return tile.bonded ||tile.hasBond(SlotPosition.posBL) 
						|| tile.hasBond(SlotPosition.posBR)		
						||tile.hasBond(SlotPosition.posTL) 
						|| tile.hasBond(SlotPosition.posTR);
	}


	/**
	 * Clears the corner and bonded flag and lowers score by one, floored at zero; removeMarked
	 * calls this for each bonded cell, so clearing a four-cell square subtracts up to four.
	 */
	void unmarkTile(Piece cell2){
		cell2.setBond(SlotPosition.none);
		cell2.bonded=false;
		score--;
		if (score<0) score=0;
	}


	/**
	 * releases every cell in the given row
	 * @param row
	 */
	public void releaseRow(int row){
		// Row validity is checked through column 0, then every column 0..gridWidth is visited.
		if (!inBounds(0, row)) return;
		for (int i=0; i<=GameConfig.gridWidth; i++){
			releaseCell(i, row);
		}
	}

	/**
	 * releases every cell in the given column
	 * @param column
	 */
	public void releaseColumn(int column){
		if (!inBounds(column, 0)) return;
		for (int j=0; j<=GameConfig.gridHeight; j++){
			releaseCell(column, j);
		}
	}

	//releases a half linked cell together with its vertical neighbour
	private void releaseCell(int x, int y){
		// Pairs are vertical: a posBL or posBR cell also releases the cell above (y+1), a posTL or
		// posTR cell the one below (y-1). Only unbonded cells are released, only the first
		// matching corner applies, and the y checks keep the partner on the grid. The highlight is
		// cleared in every case.
		if (!inBounds(x, y)) return;
		if (grid.getCell(x, y).hasBond(SlotPosition.posBL) && !grid.getCell(x, y).bonded && y<GameConfig.gridHeight){
			grid.getCell(x, y).release();
			grid.getCell(x, y+1).release();
		}else if (grid.getCell(x, y).hasBond(SlotPosition.posTL) && !grid.getCell(x, y).bonded && y>0){
			grid.getCell(x, y-1).release();
			grid.getCell(x, y).release();
		}else if (grid.getCell(x, y).hasBond(SlotPosition.posTR) && !grid.getCell(x, y).bonded && y>0){
			grid.getCell(x, y).release();
			grid.getCell(x, y-1).release();
		}else if (grid.getCell(x, y).hasBond(SlotPosition.posBR) && !grid.getCell(x, y).bonded && y<GameConfig.gridHeight){
			grid.getCell(x, y+1).release();
			grid.getCell(x, y).release();
		}
		grid.getCell(x, y).highlighted=false;
	}


	/**
	 * called by move controller to 'drop' the tiles above x,y
	 * @param x
	 * @param y
	 */
	public void dropTile(int x, int y){
		// Acts only when (x,y) is a bottom-left corner whose right neighbour lacks posBR; column
		// gridWidth has no right neighbour, so it returns there.
		if (!inBounds(x, y)) return;
		scratch = grid.getCell(x, y);
		boolean check=scratch.hasBond(SlotPosition.posBL);
		if (!check) return;
		
		//no weird ones so check the one on the right
		if(x>=GameConfig.gridWidth){return;}
		check=grid.getCell(x+1, y).hasBond(SlotPosition.posBR);
		if (!check){ //fall down
			shiftDown(x, y);
		}
		
	}
	
	/**
	 * Scans column x+1 downward from y for the nearest posBR. If one is found at sy, column x
	 * cells are swapped pairwise from sy up to y. Example: y=5, sy=3 swaps rows 3-4, 4-5, 5-6,
	 * carrying the row-3 cell to row 6. If none is found, shiftUp runs instead.
	 */
	private void shiftDown(int x, int y){
		if (!inBounds(x, y)) return;
		if (x>=GameConfig.gridWidth ||x<0 ||y<0||y>GameConfig.gridHeight){return;}
		int cy=y;
		int sy=-1;
		while(true){
			if (cy<0){
				sy=-1;
				break;
			}
			if (!grid.getCell(x+1, cy).hasBond(SlotPosition.posBR)){
				cy--;
			}else{
				sy=cy;
				break;
			}
			
		}
		
		if (sy !=-1){
			while(true){
				if (cy>y){
					break;
				}
				swapCells(x,cy, x,cy+1,grid);
				cy++;
			}
			
		}else{ //no more sides found so drop up instead
			shiftUp(x, y);
			return;
		}		
		
	}
	
	/**
	 * Scans column x+1 upward from y for posBR; if one is found at sy, each row cy from y through
	 * sy is swapped with cy+2. Example: y=2, sy=3 swaps rows 2-4 then 3-5. If none is found,
	 * nothing moves.
	 */
	private void shiftUp(int x, int y){
		if (!inBounds(x, y)) return;
		if (x>=GameConfig.gridWidth ||x<0 ||y<0||y>GameConfig.gridHeight){return;}
		int cy=y;
		int sy=-1;
		while(true){
			if (cy>GameConfig.gridHeight){
				sy=-1;
				break;
			}
			if (!grid.getCell(x+1, cy).hasBond(SlotPosition.posBR)){				
				cy++;
			}else{
				sy=cy;
				break;
			}
			
		}
		
		if (sy !=-1){
			cy=y;
			while(true){
				if (cy<=sy){
					swapCells(x,cy, x,cy+2,grid);
					cy++;
				}else{
					break;
				}
				
			}
			
		}
		
		
	}
	
	/**
	 * Exchanges the Piece references held by two slots and does nothing if either is off the grid,
	 * so callers may pass a row one past the edge.
	 */
	private void swapCells(int x1, int y1, int x2, int y2, BoardGrid grid){
		if (!inBounds(x1, y1 ) || !inBounds(x2, y2 )) return;
		if (y1<0||y1>GameConfig.gridHeight||y2<0|| y2>GameConfig.gridHeight){return;}
		if (x1<0||x1>GameConfig.gridWidth||x2<0||x2>GameConfig.gridWidth){return;}
		Piece temp =grid.getCell(x1,y1);
		grid.setCell(x1, y1, grid.getCell(x2, y2));
		grid.setCell(x2, y2, temp);
				
	}

	/**
	 * When hasCascade finds any cascade condition, every bonded cell on the grid is unmarked.
	 */
	public void cascade(){
		if(hasCascade()){			
			removeMarked();
		}
		
	}
	
	/**
	 * Walks the grid row by row; each bonded cell goes through unmarkTile, lowering score once per
	 * cell.
	 */
	private void removeMarked(){
		for (int j=0; j<=GameConfig.gridHeight; j++  ){			
    		for (int i=0; i<=GameConfig.gridWidth; i++ ){
    			if (!inBounds(i,j))return;
    			    			scratch = grid.getCell(i, j);
    			if (scratch.bonded){
    				unmarkTile(scratch);
    				
    			}
    		
    		}
    	} 
	}


	/**
	 * Acts only on a bonded cell: score drops by one, and that cell and each bonded cell among its
	 * eight neighbours is regenerated. The checks against 0, width and height keep neighbours on
	 * the grid.
	 */
	void clearConnected(int x, int y){
		if (!inBounds(x, y))return;
		
		int width = GameConfig.gridWidth;
		int height = GameConfig.gridHeight;
		BoardGrid grid=this.grid;
		if (grid.getCell(x, y).bonded){
			score -=1;			
			regenerateTile(x,y);
			
			if (x>0){
				if (grid.getCell(x-1, y)
					.bonded){
					regenerateTile(x-1,y);		
					}
				}
			
				if (x<width){
					if(grid.getCell(x+1, y)
					.bonded){
						regenerateTile(x+1,y);
					}
				}
			if (y>0){
				if (grid.getCell(x, y-1).bonded){
					regenerateTile(x,y-1);
					}
			}
				
				if (y<height){
					if (grid.getCell(x, y+1).bonded){
						regenerateTile(x,y+1);
					}
						
				}
				if (x>0 && y>0){
					if (grid.getCell(x-1, y-1).bonded){
						regenerateTile(x-1,y-1);
								}
				}
					
				if (x>0 && y<height){
					if (grid.getCell(x-1, y+1).bonded){
						regenerateTile(x-1,y+1);
					}						
				}
				
				if (x<width && y>0){
					if (grid.getCell(x+1, y-1).bonded){
						regenerateTile(x+1,y-1);
						}					
				}
						
				if (x<width && y<height){
					if (grid.getCell(x+1, y+1).bonded){
						regenerateTile(x+1,y+1);
						}
					}
		}else{return;}//if this cell was not bonded there is nothing to clear
	}
	
	/**
	 * Strips the bond and bonded flag, sets REGENERATE and linked, and raises dirty so processMove
	 * pauses until it is cleared.
	 */
	private void regenerateTile(int i, int j){
		if(!inBounds(i, j)) return;
		Piece piece = grid.getCell(i, j);
		piece.setBond(SlotPosition.none);
		piece.bonded=false;
		piece.setLockState(Piece.PieceState.REGENERATE);
		piece.linked=true;
		dirty=true;
	}
	
	boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * Rows 1..gridHeight only; true when any cell in columns 0..gridWidth-1 carries posTL.
	 */
	public boolean hasTopEdge(int row){
		int width = GameConfig.gridWidth;
		if (row<=0 || row > GameConfig.gridHeight){
			return false;
		}
		for (int i=0; i<width; i++){ //scanning the row
			if (!inBounds(i, row)) return false;
			if (grid.getCell(i, row)!=null){
				if (grid.getCell(i, row).hasBond(SlotPosition.posTL)) return true;
			}
		}
		
		return false;
		
		
	}
	
	/**
	 * Rows 0..gridHeight-1 only; true when any cell in columns 0..gridWidth-1 carries posBL.
	 */
	public boolean hasBottomEdge(int row){
		int width = GameConfig.gridWidth;
		if (row<0 || row >= GameConfig.gridHeight){
			return false;
		}
		for (int i=0; i<width; i++){ //scanning the row
			if (!inBounds(i, row)) return false;
			if (grid.getCell(i, row)!=null){
				if (grid.getCell(i, row).hasBond(SlotPosition.posBL)) return true;
			}
		}
		
		return false;
		
		
	}
		
	/**
	 * Columns 0..gridWidth-1 only; true when any cell in rows 0..gridHeight-1 carries posBL.
	 */
	public boolean hasLeftEdge(int column){
		int height = GameConfig.gridHeight;
		int width = GameConfig.gridWidth;
		if (column<0 || column >= width){
			return false;
		}
		for (int i=0; i<height; i++){ //scanning the column
			if (!inBounds(column, i)) {;
			return false;
			}
			if (grid.getCell(column, i)!=null){
				if (grid.getCell(column, i).hasBond(SlotPosition.posBL)) return true;
			}
		}
		
		return false;
		
		
	}
	
	/**
	 * Columns 1..gridWidth only; true when any cell in rows 0..gridHeight-1 carries posBR.
	 */
	public boolean hasRightEdge(int column){
		int height = GameConfig.gridHeight;
		int width = GameConfig.gridWidth;
		if (column<=0 || column > width){
			return false;
		}
		for (int i=0; i<height; i++){ //scanning the column
			if (!inBounds(column, i)) {;
			return false;}
			if (grid.getCell(column, i)!=null){
				if (grid.getCell(column, i).hasBond(SlotPosition.posBR)) return true;
			}
		}
		
		return false;
		
		
	}


		/**
		 * A settled grid returns false at once. Edge links are checked first, and a hit skips the
		 * cell scan, so spreadType and clearFlag do not run. The scan goes row by row from 0, left
		 * to right, colouring and clearing each cell before testing it, and stops at the first
		 * unsupported link or free end, leaving later cells untouched.
		 */
		private boolean hasCascade(){
			if (grid.settled) return false;
			int width = GameConfig.gridWidth;
			int height = GameConfig.gridHeight;		
			if (hasVerticalEdgeLink()) {;
			return true;}
			if (hasHorizontalEdgeLink()) {;
			return true;} //abort scan if this is true
			//to check in order
			for (int j=0; j<=height; j++  ){
				
		    		for (int i=0; i<=width; i++ ){
		    			if (!inBounds(i,j)) return false;
		    			spreadType(i,j); //spread piece types to connected cells to make it look nice
		    			clearFlag(i,j);
		    			if (hasUnsupportedLink(grid, i,j) || hasFreeEnd(i, j)) return true;	    			
		    		}
		    	} 	
			    	
			return false;
		}
	
  
		/**
		 * Only a bonded cell has its pending bonus cleared.
		 */
		private void clearFlag(int row, int col){
			if (!inBounds(row, col)) return;
			Piece cell=grid.getCell(row,col);
			if (cell.bonded && cell.isPendingBonus()){
				cell.setPendingBonus(false);
			}			
		}
		
		/**
		 * From a posBL cell, copies its colour to the right, above and diagonally up-right
		 * neighbours that lie within the grid.
		 */
		private void spreadType(int i,int j){
			if (!inBounds(i, j)) return;
			int width = GameConfig.gridWidth;
			int height = GameConfig.gridHeight;
			PieceColor cellVal;
			BoardGrid grid=this.grid;
			if (grid.getCell(i, j).hasBond(SlotPosition.posBL)){
				cellVal = grid.getCell(i, j).pieceType;
				if (i<width){
				if (grid.getCell(i+1, j).pieceType!=cellVal ){
					grid.getCell(i+1, j).pieceType=cellVal ;
					}
				}
				if (j<height){
				if (grid.getCell(i, j+1).pieceType != cellVal ){
					grid.getCell(i, j+1).pieceType=cellVal ;
					}
				}
				if (j<height && i<width){
				if (grid.getCell(i+1, j+1).pieceType != cellVal ){
					grid.getCell(i+1, j+1).pieceType=cellVal ;
					}
				}
			}
		}
	
		/**
		 * True when the cell carries any corner marker while not bonded.
		 */
		private boolean hasFreeEnd(int i, int j){
			if (!inBounds(i, j )) return false;
			boolean answer=false;
			Piece cell = grid.getCell(i, j);
			boolean bonded=cell.bonded;
			if ((cell.hasBond(SlotPosition.posBL) && !bonded )
					||(cell.hasBond(SlotPosition.posTL)&& !bonded )
					||(cell.hasBond(SlotPosition.posBR)&& !bonded)
					||(cell.hasBond(SlotPosition.posTR) && !bonded))
				return  true;
			
			return answer;
		}
	
		/**
		 * Each corner needs matching neighbours: posBL needs posBR to the right and posTL above;
		 * posBR needs posTR above and posBL to the left; posTL needs posBL below and posTR to the
		 * right; posTR needs posBR below and posTL to the left. Any missing partner returns true,
		 * and neighbours off the grid are not tested.
		 */
		private boolean hasUnsupportedLink(BoardGrid grid, int i, int j){
			if (!inBounds(i, j)) return false;
			boolean answer = false;
			int width = GameConfig.gridWidth;
			int height = GameConfig.gridHeight;
			Piece cell;	
			
			cell = grid.getCell(i, j);
				
			if (cell.hasBond(SlotPosition.posBL) && i <width ){
				if (!(grid.getCell(i+1, j).hasBond(SlotPosition.posBR))){
					return true;
				}				
			}
			
			if (cell.hasBond(SlotPosition.posBL) && j <height ){
				if (!(grid.getCell(i, j+1).hasBond(SlotPosition.posTL))){
					return true;
				}				
			}
			
			if (cell.hasBond(SlotPosition.posBR) && j <height ){
				if (!(grid.getCell(i, j+1).hasBond(SlotPosition.posTR))){
					return true;
				}				
			}
			
			if (cell.hasBond(SlotPosition.posBR) && i >0 ){
				if (!(grid.getCell(i-1, j).hasBond(SlotPosition.posBL))){
					return true;
				}				
			}
			
			if (cell.hasBond(SlotPosition.posTL) && j >0 ){
				if (!(grid.getCell(i, j-1).hasBond(SlotPosition.posBL))){
					return true;
				}				
			}

			if (cell.hasBond(SlotPosition.posTL) && i <width ){
				if (!(grid.getCell(i+1, j).hasBond(SlotPosition.posTR))){
					return true;
				}				
			}
		
			if (cell.hasBond(SlotPosition.posTR) && j >0 ){
				if (!(grid.getCell(i, j-1).hasBond(SlotPosition.posBR))){
					return true;
				}				
			}

			if (cell.hasBond(SlotPosition.posTR) && i >0 ){
				if (!(grid.getCell(i-1, j).hasBond(SlotPosition.posTL))){
					return true;
				}				
			}
			
			return answer;
		}	
	
		/**
		 * True if the top row (height) holds a bottom corner or row 0 holds a top corner, scanning
		 * columns 0..gridWidth-1.
		 */
		private boolean hasHorizontalEdgeLink(){
			//scan the top and bottom rows
			int width = GameConfig.gridWidth;
			int height = GameConfig.gridHeight;
			for (int i=0; i<width ;i++){
				if (!inBounds(i, 0)) return false;
				if (grid.getCell(i, height).hasBond(SlotPosition.posBL) 
						|| grid.getCell(i, height).hasBond(SlotPosition.posBR)
						|| grid.getCell(i, 0).hasBond(SlotPosition.posTL)
						||grid.getCell(i, 0).hasBond(SlotPosition.posTR) ) return true;
				}	
			return false;

		}
		
		/**
		 * True if column gridWidth holds a left corner or column 0 holds a right corner, scanning
		 * rows 0..gridHeight-1.
		 */
		private boolean hasVerticalEdgeLink(){
			int width = GameConfig.gridWidth;
			int height = GameConfig.gridHeight;
			for (int j=0; j<height ;j++){
				if (!inBounds(0, j)) return false;
				if (grid.getCell(width, j).hasBond(SlotPosition.posTL) 
						|| grid.getCell(width, j).hasBond(SlotPosition.posBL)
						|| grid.getCell(0, j).hasBond(SlotPosition.posTR)
						||grid.getCell(0, j).hasBond(SlotPosition.posBR) ) return true;
			}
			
			return false;

		}
		

		/**
		 * Accepts x in 0..gridWidth and y in 0..gridHeight, both ends inclusive.
		 */
		private boolean inBounds(int x, int y){
			return !(x<0 || x>GameConfig.gridWidth || y<0 || y>GameConfig.gridHeight);
		}
}
