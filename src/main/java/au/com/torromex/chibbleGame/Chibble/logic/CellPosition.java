/*
 * Stores a rounded screen position and a grid cell, and counts accepted cell updates in a static
 * counter that every instance shares.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

public class CellPosition {
    private static int counter;
    public int screenX;
    public int screenY;
    public int cellX;
    public int cellY;

    public static int getCounter() {
        return counter;
    }

    public void setScreenPosition(float x, float y) {
        // Adding 0.5 before truncating rounds non-negative values: 3.6 becomes 4 and 3.4 becomes
        // 3.
        screenX = (int) Math.abs(x + 0.5f);
        screenY = (int) Math.abs(y + 0.5f);
    }

    public void setCell(int x, int y) {
        if (x == -1 || y == -1) return;
        cellX = x;
        cellY = y;
        counter++;
        // The counter wraps to 0 here, so getCounter returns 0 to 9.
        if (counter == 10) {
            counter = 0;
        }
    }

}
