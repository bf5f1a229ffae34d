/*
 * Keeps a ring of 100 static board snapshots. Each snapshot stores, for every cell, its piece
 * type, its four corner bond flags and its bonded flag. takeSnapshot compares the live board with
 * the newest slot and writes a new slot only when the board differs. Every instance shares the
 * same arrays and the same snapshotIndex, which points at the newest slot.
 */
package au.com.torromex.chibbleGame.Chibble.grid;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.logic.SlotPosition;

public class BoardHistory {

    /**
     * Ring length. Every history array below is sized by it, so it must be set before those arrays
     * are created.
     */
    private static int historySize = 100;
    public static int snapshotIndex;
    BoardGrid board;

    /**
     * Indexed as [snapshot][x][y]. Each grid dimension is one larger than the config value because
     * coordinates run from 0 to gridWidth or gridHeight inclusive.
     */
    public static PieceColor states[][][] = new PieceColor[historySize][GameConfig.gridWidth+1][GameConfig.gridHeight+1];
    private static boolean bottomLeft[][][] = new boolean[historySize][GameConfig.gridWidth+1][GameConfig.gridHeight+1];
    private static boolean bottomRight[][][] = new boolean[historySize][GameConfig.gridWidth+1][GameConfig.gridHeight+1];
    private static boolean topLeft[][][] = new boolean[historySize][GameConfig.gridWidth+1][GameConfig.gridHeight+1];
    private static boolean topRight[][][] = new boolean[historySize][GameConfig.gridWidth+1][GameConfig.gridHeight+1];
    public static boolean active[][][] = new boolean[historySize][GameConfig.gridWidth + 1][GameConfig.gridHeight + 1];

    public BoardHistory(BoardGrid grid) {
        board = grid;

    }

    public void takeSnapshot() {
        // While snapshotIndex is still 0 nothing has been stored yet, so the first call always
        // records a snapshot.
        boolean changed = true;

        if (snapshotIndex > 0) {
            changed = false;

            for (int x = 0; x <= GameConfig.gridWidth; x++) {
                for (int y = 0; y <= GameConfig.gridHeight; y++) {
                    // Only piece types are compared, so a board that differs only in bonds or the
                    // bonded flag does not create a new snapshot.
                    if (states[snapshotIndex][x][y] != board.getCell(x, y).pieceType) {
                        changed = true;
                        break;
                    }
                }
            }
        }

        if (changed) {
            snapshotIndex++;
            // The index moves forward before writing. After slot 99 it wraps to 1, which
            // overwrites the oldest snapshot, and slot 0 is never written.
            if (snapshotIndex == historySize) snapshotIndex = 1;



            for (int x = 0; x <= GameConfig.gridWidth; x++) {
                for (int y = 0; y <= GameConfig.gridHeight; y++) {
                    states[snapshotIndex][x][y] = board.getCell(x, y).pieceType;

                    bottomLeft[snapshotIndex][x][y] = board.getCell(x, y).hasBond(SlotPosition.posBL);
                    bottomRight[snapshotIndex][x][y] = board.getCell(x, y).hasBond(SlotPosition.posBR);
                    topLeft[snapshotIndex][x][y] = board.getCell(x, y).hasBond(SlotPosition.posTL);
                    topRight[snapshotIndex][x][y] = board.getCell(x, y).hasBond(SlotPosition.posTR);
                    active[snapshotIndex][x][y] = board.getCell(x, y).bonded;

                }
            }



        }



    }


}
