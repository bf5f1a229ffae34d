/*
 * Keeps one piece's heading as a Direction and changes it by setting it, by turning up or down
 * from a horizontal heading, or by picking one at random. updateSpin works apart from the heading:
 * it advances the static Piece.baseScale, which all pieces share, and does so only while
 * GameConfig.vibrateEnabled is set.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.ads2.Direction;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;


public class Facing {
	public Direction heading = Direction.DOWN;
	
	Facing() {
	}

	
	public void setHeading(Direction direction) {
		heading = direction;
	}
	public void setDirection(Direction direction) { setHeading(direction); }

	
	/**
	 * Only DOWN and UP act, and only on a LEFT, RIGHT or STRAIGHT heading: LEFT turned DOWN
	 * becomes DOWN_LEFT, while DOWN_LEFT or any other heading stays as it is.
	 */
	void turn(Direction direction) {
		if (direction == Direction.DOWN) {	//down
			if (heading == Direction.LEFT) {
				heading = Direction.DOWN_LEFT;
			}
			else if (heading == Direction.RIGHT) {
				heading = Direction.DOWN_RIGHT;
			}
			else if (heading == Direction.STRAIGHT) {
				heading = Direction.DOWN;
			}
		}
		else if (direction == Direction.UP) {	//up
			if (heading == Direction.LEFT) {
				heading = Direction.UP_LEFT;
			}
			else if (heading == Direction.RIGHT) {
				heading = Direction.UP_RIGHT;
			}
			else if (heading == Direction.STRAIGHT) {
				heading = Direction.UP;
			}
		}
	}

	
	public boolean isHeading(Direction direction) {
		return heading == direction;
	}
	public boolean isFacing(Direction direction) { return isHeading(direction); }

	
	void updateSpin(float deltaTime, boolean isSpinning) {
		if (GameConfig.vibrateEnabled && isSpinning) {
			// Past maxDelay + 0.8 the value wraps to 0 without adding deltaTime that frame; below
			// that it grows by deltaTime.
			if (Piece.baseScale > GameConfig.maxDelay + 0.8f) {
				Piece.baseScale = 0;
			} else if (Piece.baseScale > GameConfig.maxDelay) {
				Piece.baseScale += deltaTime;
			}
			else Piece.baseScale += deltaTime;
		}
	}

	
	void randomize() {
		// Each of the eight headings, 1 to 8, is as likely.
		switch (GameController.nextRandom(8) + 1) {
		case 1: {
			heading = Direction.DOWN;
			break;
		}
		case 2: {
			heading = Direction.DOWN_LEFT;
			break;
		}
		case 3: {
			heading = Direction.DOWN_RIGHT;
			break;
		}
		case 4: {
			heading = Direction.LEFT;
			break;
		}
		case 5: {
			heading = Direction.RIGHT;
			break;
		}
		case 6: {
			heading = Direction.UP;
			break;
		}
		case 7: {
			heading = Direction.UP_LEFT;
			break;
		}
		case 8: {
			heading = Direction.UP_RIGHT;
			break;
		}
	}
	}



	}
