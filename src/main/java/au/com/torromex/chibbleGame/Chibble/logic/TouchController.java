/*
 * Turns a held touch into board movement through a per-frame state machine. update goes from idle
 * to down while isHeld, from down to drag once grab runs, and back to idle whenever the hold is
 * lost. The position comes from hintFinder's drag handler and current move and is written into the
 * screen's BoardGrid and game.board. start and stop switch the controller on and off, and a
 * separate speed, stepped by grow and shrink, is reported by getScale.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.ads2.IntervalTimer;
import au.com.torromex.chibbleGame.Chibble.c.h.flow.ToggleAction;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class TouchController {
	
	public boolean active = false;
	private float speed;
	private TouchState state;
	private GameController game;
	boolean released;
	private IntervalTimer holdTimer;
	private boolean holding = false;
	private float holdTime = 0;
	
	private enum TouchState { idle, down, drag, up }

	
	TouchController(GameController c) {
		game = c;
		speed = 1;
		state = TouchState.idle;
		holdTimer = new IntervalTimer(3f);
	}

	
	public void start() {
		active = true;
		reset();
		resetBoard();
	}


	private void resetBoard() {
		game.hintFinder.getDragHandler().reset();
		game.hintFinder.getMoves().reset();
		game.hintFinder.getDragHandler().stop();
		game.hintFinder.resetSearchCount();
	}


	public void stop() {
		active = false;
		reset();
	}

	
	public void setIdle() {
		state = TouchState.idle;
	}
	
	
	/**
	 * At or above 1, speed steps by whole units, and below 1 by tenths: from 1, grow gives 2 and
	 * shrink gives 0.9.
	 */
	public void grow() {
		if (speed >= 1) {
			speed = speed + 1;
		} else speed += 0.1;
	}
	
	
	public void shrink() {
		if (speed > 1) {
			speed = speed - 1;
		} else speed = (float) (speed - 0.1);
	}
	
	
	public void reset() {
		speed = 1f;
	}
	
	
	/**
	 * Enabling the drag handler makes isHeld true again while active, so the next update moves
	 * from idle to down.
	 */
	public void release() {
		state = TouchState.idle;
		released = true;
		game.hintFinder.getDragHandler().setEnabled(true);
	}

	
	public void update(GameScreen target, float deltaTime) {
		// Checked before the switch, so a lost hold drops any state, drag included, back to idle
		// in the same frame.
		if (!isHeld()) state = TouchState.idle;
		switch (state) {
			case idle: {
				// A press lost before the grab starts the next one from zero.
				holding = false;
				if (this.isHeld()) {
					state = TouchState.down;
				}
				break;
			}

			case down: {
				
				holdAndWait(target, deltaTime);
				break;
			}
				
			case drag: {
				updateDrag(target);
				break;
			}
			
		}
	}

	
	public float getScale() {
		// Returns 1 when neither active nor sound is on, and also when shrink has taken speed to 0
		// or below.
		if (!(active || Options.isSoundEnabled()) ) return 1f;
		if (speed <= 0) return 1;
		return speed;
	}
	
	
	private void updateDrag(GameScreen target) {
		float x = game.hintFinder.getDragHandler().getTile().position.x;
		float y = game.hintFinder.getDragHandler().getTile().position.y;
		
		// Gives the offset from the nearest whole cell, between -0.5 and 0.5: x = 3.4 gives about
		// 0.4, and x = 3.6 about -0.4.
		target.gameContext.board.fractionX = (x - Math.round(x));
		target.gameContext.board.fractionY = (y - Math.round(y));

		game.board.gridX = x;
		game.board.gridY = y;
		target.gameContext.gridMovement.update();
	}
	
	
	public boolean isHeld() {
		return active && game.hintFinder.getDragHandler().isEnabled(); 
	}

	
	public boolean isTimerDone() {
		// holdTimer is polled only while active.
		return active && holdTimer.poll();
	}
	
	
	public float getX() {
		return game.hintFinder.getDragHandler().getTile().position.x;
	}


	public float getY() {
		return game.hintFinder.getDragHandler().getTile().position.y;
	}
	
	public void updateTarget() {
		game.board.selectedX = game.hintFinder.getMoves().current().getFrom().getX();
		game.board.selectedY = game.hintFinder.getMoves().current().getFrom().getY();	
	}
	
	
	// waits one second of held touch before grabbing, when the option is set
	private void holdAndWait(GameScreen target, float deltaTime) {
		if (GameConfig.newBest) {
			// The first down frame only starts the count, so the grab comes on the first frame
			// after more than one second has added up.
			if (!holding) {
				holding = true;
				holdTime = 0;
			} else {
				holdTime += deltaTime;
				if (holdTime > 1) {
					holding = false;
					grab(target);
				}
			}
		} else grab(target);
	}
	


	private void grab(GameScreen target) {
		resetBoard();
		target.gameContext.board.setSettled(true);
		// syncGrid runs before saveNextPositions, so that call sees the grid at the current move's
		// start cell.
		syncGrid(target.gameContext.board);
		
		target.gameContext.gridMovement.saveNextPositions();
		game.chibbleSlider.pending = true;
		target.gameContext.matchScorer.clearFlags();
		GameScreen.ready = true;
		BoardGrid.needsRefresh = false;
		// Moving to drag makes the next update call updateDrag instead of waiting again.
		state = TouchState.drag;
		released = true;
	}
	
	
	private void syncGrid(BoardGrid board) {
		board.gridX = game.hintFinder.getMoves().current().getFrom().getX();
		board.gridY = game.hintFinder.getMoves().current().getFrom().getY();
		board.selectedX = game.hintFinder.getMoves().current().getFrom().getX();
		board.selectedY = game.hintFinder.getMoves().current().getFrom().getY();
	}
	
	


	public void tryStart(GameController gc) {
		// Acts only while released is false and then sets it, so repeat calls do nothing; endTurn
		// registers a tap in the turn sequence.
		if (active && !released) {
			if (ToggleAction.state == ToggleAction.ToggleState.start) {
				gc.hintFinder.getDragHandler().markReleased();
				gc.hintFinder.resetSearchCount();
				gc.turnSequencer.endTurn();
				released = true;
			}
		}
	}



}
