/*
 * Five movement directions, NONE meaning none has been recorded.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

public enum Direction {
	LEFT,RIGHT, UP, DOWN, NONE;
}
