/*
 * Counts increment calls between resets. isComplete is true only when that count equals the cell
 * count, (gridWidth+1)*(gridHeight+1).
 */
package au.com.torromex.chibbleGame.Chibble.grid;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;

public class CellCounter {
    private int count;
    GameController game;

    public CellCounter(GameController g)
    {
        game=g;

        count=0;


    }



    public void increment()
    {
        count++;
    }

    public void resetCount()
    {
        count=0;


    }

    public boolean isComplete() {
        if (count==(GameConfig.gridHeight+1)*(GameConfig.gridWidth+1)) return true; else return false;
    }
}
