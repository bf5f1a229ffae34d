/*
 * Moves a dragged tile's position toward a Move's target each frame. The first update after a drag
 * ends, or after markReleased, snaps the tile to the move's origin and locks the move's direction.
 * Later updates step the tile along the shared row or column by deltaTime times speedScale, and a
 * locked direction wins over comparing from and to. The clamp helpers keep the result between from
 * and to, falling back to to or from according to whether the touch controller is active.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.framework.GameObject;

//translates movement modes into final moves
public class DragHandler {
	
	private Direction lastDirection;

	private boolean dragging;
	private boolean enabled;
	private boolean pending =false;
	/**
	 * This is the ads2 Direction, unlike lastDirection, and it comes from the Move on the snapping
	 * update.
	 */
	private au.com.torromex.chibbleGame.Chibble.ads2.Direction lockedDirection= au.com.torromex.chibbleGame.Chibble.ads2.Direction.NONE;
	private GameController game;
	BoardGrid grid;
	
	DragHandler(BoardGrid grid, GameController game){
		this.game=game;
		this.grid=grid;
		dragging=false;
		tile = new GameObject(0,0, 1, 1); 
		lastDirection=Direction.NONE;
		// setEnabled reads game.matchScorer, so that must already exist when this is constructed.
		setEnabled(false);
	}
	
	public void reset(){
		// Negative coordinates put the tile outside the grid's 0-based range.
		tile.position.x= -2;
		tile.position.y= -2;
		dragging=false;
		setEnabled(false);
	}
	
	private GameObject tile;
	
	public void update(float deltaTime, Move move){
		if (!enabled){ return;}
		
		// pending makes the next frame re-snap instead of stepping.
		if (!dragging || pending ){
			tile.position.x=move.getFrom().getX();
			tile.position.y=move.getFrom().getY();
			lockedDirection = move.getDirection();
			dragging=true;
			pending=false;
			return;
		}
		else{
			handleMove(deltaTime, move);
		}
	}
	
	public void markReleased(){
		pending=true;
	}
	
	private void handleMove(float deltaTime, Move move){
		// The column test runs first, so a move whose from equals to goes to handleVertical, where
		// nothing moves unless a direction is locked.
		if (isSameColumn(move)){
			handleVertical(deltaTime, move);
		}else if (isSameRow(move)){
			handleHorizontal(deltaTime, move);
		}
	}
	
	private void handleVertical(float deltaTime, Move move){
		
			if (lockedDirection ==au.com.torromex.chibbleGame.Chibble.ads2.Direction.DOWN){
				moveDown(deltaTime, move);
				return;
			}
			if (lockedDirection ==au.com.torromex.chibbleGame.Chibble.ads2.Direction.UP){
				moveUp(deltaTime, move);
				return;
			}
		
		
		//assume UP as default is deltaX=0
		if (move.getTo().getY()> move.getFrom().getY()){
			 moveUp(deltaTime, move);
			 return;
		}
		if (move.getTo().getY()< move.getFrom().getY()){
			 moveDown( deltaTime,  move);
			 return;
		}
		
	}
	
	private void handleHorizontal(float deltaTime, Move move){
		if (lockedDirection ==au.com.torromex.chibbleGame.Chibble.ads2.Direction.LEFT){
			moveLeft(deltaTime, move);
			return;
		}
		if (lockedDirection ==au.com.torromex.chibbleGame.Chibble.ads2.Direction.RIGHT){
			moveRight(deltaTime, move);
			return;
		}
	
		if (move.getTo().getX()> move.getFrom().getX()){
			 moveRight( deltaTime,  move);
			 return;
		}
		if (move.getTo().getX()< move.getFrom().getX()){
			 moveLeft( deltaTime,  move);
			 return;
		}
		
	}
		
	/**
	 * enabled is left as it is, so the next update snaps the tile again.
	 */
	public void stop(){
		game.hintFinder.setEnabled(false);
		dragging =false;
		
	}

	/**
	 * Static, so shared by every instance; updateSpeedScale sets 4 while touch is active and 1
	 * otherwise.
	 */
	private static float speedScale=1.0f;

	private void moveDown(float deltaTime, Move move){
		tile.position.y = clampMin( deltaTime, move.getFrom().getY(), move.getTo().getY(), tile.position.y);
		lastDirection=Direction.DOWN;

	}
	
	private void moveLeft(float deltaTime, Move move){
		tile.position.x = clampMin( deltaTime, move.getFrom().getX(), move.getTo().getX(), tile.position.x);
		lastDirection = Direction.LEFT;
	}
	
	
	

	/**
	 * Steps y down by deltaTime*speedScale. When to exceeds from it returns from. Otherwise,
	 * overshooting to returns to if touch is active and from if not. Example: from 5, to 3, y 3.5,
	 * step 1 gives 2.5, which becomes 3 or 5.
	 */
	private float clampMin(float deltaTime,float from, float to, float y){
		float hideY=GameConfig.gridWidth +1, result;
		result=y-(deltaTime*speedScale); //update the drag position
		
		if (to>from){
			if (result>hideY){ result =-1; }
			if (to<result && result <from){ return result;}
			return from;
			
		}else{ //
			if (result<to){
				return game.touchController.active ? to: from;
				
			}
		}
		return result;
	}
	
	/**
	 * Mirror of clampMin stepping upward. Example: from 2, to 4, y 3.8, step 0.5 gives 4.3, which
	 * becomes 4 with touch active and 2 without.
	 */
	private float clampMax(float deltaTime,float from, float to, float y){
		float hideY=GameConfig.gridWidth +1, result;
		result=y+(deltaTime*speedScale); //update the drag position
		
		if (to<from){
			if (result>hideY){ result =-1; }
			if (to<result && result <from){ return result;}
			return from;
			
		}else{ //
			if (result> to){
				return game.touchController.active ? to: from;
				
			}
		}
		return result;
	}
	
	private void moveRight(float deltaTime, Move move){
		tile.position.x = clampMax(deltaTime, move.getFrom().getX(), move.getTo().getX(), tile.position.x);
		lastDirection = Direction.RIGHT;
			
	}
	
	private void moveUp(float deltaTime,  Move move){
		tile.position.y = clampMax( deltaTime, move.getFrom().getY(), move.getTo().getY(), tile.position.y);
		lastDirection = Direction.UP;
	}

	
	private boolean isSameRow(Move move){
		return move.getFrom().getY()==move.getTo().getY();
	}
	private boolean isSameColumn(Move move){
		return move.getFrom().getX()==move.getTo().getX();
	}


	public void updateSpeedScale() {
		speedScale = game.touchController.active  ?4f :1f;
		
	}

	public Direction getDirection() {
		return lastDirection;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		//input mode 0 keeps dragging always enabled
		if (game.matchScorer.getScore()==0){
			this.enabled = true;
		}else{	
			this.enabled = enabled;
		}
	}

	public GameObject getTile() {
		return tile;
	}
}
