/*
 * Holds the nine pieces of the reels in cells[column][row] and places each at the origin plus its
 * index times the cell size. It assigns each piece a costume from the owner's three strips so
 * every column shows all three in a different order. checkMatch looks in each column for the piece
 * whose y is exactly 1; if all three costumes match, completeMatch adds that costume to the
 * inventory and switches the screen to the won state.
 */
package au.com.torromex.chibbleGame.Chibble.reel;

import android.util.Log;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.Cell;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

// a 3x3 grid of pieces, one column per reel; each piece is placed by its column and row
public class ReelGrid {

    /**
     * With these defaults a piece's y equals its row index, which is why 1 marks the middle row.
     */
    float originX = 0;
    float originY = 0;
    float cellWidth = 1;
    float cellHeight = 1;

    private ReelController owner;

    public ReelGrid(ReelController own) {
        owner = own;
        createCells();
        layoutCells();
    }

    /**
     * Out-of-range indexes are logged and return null.
     */
    public Piece getCell(int column, int row) {
        if (column < 3 && row < 3 && column >= 0 && row >= 0)
            return cells[column][row];
        else
            Log.d("Info","incorrect slot grid setting ");
        return null;
    }

    /**
     * Field initializers run before the constructor body, so this array exists when createCells
     * fills it.
     */
    Piece[][] cells = new Piece[3][3];

    private void createCells() {
        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 3; r++) {

                float cellX = originX + c * cellWidth;
                float cellY = originY + r * cellHeight;
                cells[c][r] = new Piece(cellX, cellY);
                getCell(c, r).createParts();
            }
        }
    }

    /**
     * Resets every piece to its home position, undoing any reel offset. After this, row 1 holds
     * strips 0, 1 and 2 across the columns, and column 0 holds strips 2, 0 and 1 down its rows.
     */
    public void layoutCells() {
        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 3; r++) {

                float cellX = originX + c * cellWidth;
                float cellY = originY + r * cellHeight;
                getCell(c, r).position.set(cellX, cellY);

            }
        }
        assignCell( 0,0,owner.getStrips()[2]);
        assignCell(0,1,owner.getStrips()[0]);
        assignCell(0,2,owner.getStrips()[1]);
        assignCell(1,0,owner.getStrips()[0]);
        assignCell(1,1,owner.getStrips()[1]);
        assignCell(1,2,owner.getStrips()[2]);
        assignCell(2,0,owner.getStrips()[1]);
        assignCell(2,1,owner.getStrips()[2]);
        assignCell(2,2,owner.getStrips()[0]);
    }

    private void assignCell(int c, int r, Cell cell) {
        getCell(c,r).costume = cell;
        // The piece type is derived from the costume cell's row through PieceColor.fromIndex.
        getCell(c,r).pieceType = PieceColor.fromIndex(cell.getRow());
    }

    public Piece getCellAt(int c, int r) {

        return getCell(c, r);
    }

    /**
     * Exact comparison with 1 works because stopReel snaps each reel to a whole row before this
     * runs.
     */
    public void checkMatch(GameController gameSession, GameScreen gs) {
        Piece [] middles= new Piece[3];
        for (int c=0;c < 3 ; c++ ) {
            for (int r=0;r<3;r++) {
                if (getCell(c,r).position.y==1) {
                    middles [c] = getCell(c,r);
                }
            }
        }

        if (middles[0].costume.isSameAs(middles[1].costume,middles[2].costume) ) {
             completeMatch(middles[0].costume, gameSession, gs);
        }
    }

    public void completeMatch(Cell effect ,GameController gameSession,GameScreen gs) {

        // Sets the flag, selects the matched cell and adds it to the inventory before the won
        // screen is shown.
        GameConfig.tilesAnimated = true;

        gameSession.inventory.setSelected(effect);
        gameSession.inventory.addCell(effect);

        gs.state = GameScreen.GameState.GAME_RUNNING;
        gs.world.stateManager.showWon();
    }

}
