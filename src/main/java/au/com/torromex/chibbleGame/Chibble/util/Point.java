/*
 * Fixed integer coordinates. The no-argument constructor gives (-1, -1), a value outside any grid
 * index.
 */
package au.com.torromex.chibbleGame.Chibble.util;

public class Point {

	private int x;
	private int y;

	public Point() {
		x = -1;
		y = -1;
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

}
