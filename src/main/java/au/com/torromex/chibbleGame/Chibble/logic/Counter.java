/*
 * Counts upward from a floor of 1, which is also the reset value.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

public class Counter {
	private int count;

	Counter() {
		count = 1;
	}

	public void increment() {
		count++;
	}

	public void reset() {
		count = 1;
	}

	public int get() {
		return count;
	}
}
