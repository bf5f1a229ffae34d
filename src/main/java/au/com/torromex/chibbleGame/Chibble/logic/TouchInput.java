/*
 * Holds the owning GameController, a public scale starting at 1.0, and a private touch state
 * starting idle.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class TouchInput {
	private TouchState state;
	private GameController owner;
	public float scale;
	
	TouchInput (GameController owner){		
		this.owner=owner;	
		scale = 1.0f;
		new TouchEvent().type=1;
		state = TouchState.idle;
		
	}
	
	/**
	 * Four touch phases; only idle is assigned here.
	 */
	private enum TouchState{
		idle,
		down,
		drag,
		up
	}

	
	
}
