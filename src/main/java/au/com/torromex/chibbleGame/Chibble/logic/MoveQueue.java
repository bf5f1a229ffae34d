/*
 * Keeps found moves in a list whose slot 0 is always an empty placeholder, with index acting as a
 * cursor. advance cycles through slot 1 onward, and current falls back to a placeholder-only queue
 * when the cursor is out of range.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.ads2.Direction;
import au.com.torromex.chibbleGame.Chibble.util.Point;

import java.util.ArrayList;

//hint class required by the hint animation management
public class MoveQueue {
    private ArrayList moves = new ArrayList();
    private int index;

    public MoveQueue() {
        moves.add(new Move(new Point(-1, -1), new Point(-1, -1), Direction.NONE));
        index = 0;
    }

    public void add(Move move) {
        moves.add(move);
    }

    public void reset() {
        moves.clear();
        moves.add(new Move(new Point(-1, -1), new Point(-1, -1), Direction.NONE));
        index = 0;
    }

    /**
     * Wraps to 1, not 0, so cycling never lands on the placeholder. Example: with the placeholder
     * and two moves (size 3), index 2 advances to 3 and wraps to 1; with only the placeholder,
     * index becomes 1, which is out of range.
     */
    public void advance() {
        index++;
        if (index >= moves.size()){
            index = 1;
        }
    }

    /**
     * An out-of-range cursor drops every queued move and returns the placeholder.
     */
    public Move current() {
        if (index >= moves.size() || index < 0){
            reset();
        }
        return (Move) moves.get(index);
    }

    public int size() {
        return moves.size();
    }

}
