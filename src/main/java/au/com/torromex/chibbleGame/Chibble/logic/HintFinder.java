/*
 * Searches a copy of the board for moves that would form a match, and queues them for the hint
 * drag animation. refreshHints copies the cells into tileGrid. scanRows and then scanColumns
 * rotate each eligible row or column, along with any bonded neighbouring line, one step at a time.
 * At each step they flood-fill from each cell to count same-type neighbours, and turn the first
 * accepted group into a Move whose direction may be reversed or dropped because of bonded cells.
 * The pick arrays and pickedCount are scratch state shared by the flood fill, and they must be
 * zero before each new start cell. A search runs at most once per resetSearch and at most 36 times
 * before resetSearchCount, and updateHints drives the DragHandler with the queue's current move
 * while hints are shown.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import au.com.torromex.chibbleGame.Chibble.ads2.Direction;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.grid.GridSpawner;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Array;

public class HintFinder {

    /**
     * Highest column and row indices, inclusive, read once when the class is initialized; every
     * loop here runs from 0 through these values, so the board has maxColumn + 1 columns and
     * maxRow + 1 rows.
     */
    private static int maxColumn = GameConfig.gridWidth;
    private static int maxRow = GameConfig.gridHeight;


    /**
     * Cell in tileGrid where the latest successful flood fill started, as x and y; the search
     * methods map it back to a board position to build the move.
     */
    private int hintX;
    private int hintY;
    /**
     * Searches run since resetSearchCount; advanceSearch stops searching once this reaches 36.
     */
    private int searchCount;
    private boolean enabled;
    /**
     * Found moves; slot 0 is always a placeholder, so a size of 1 means no move was found.
     */
    private MoveQueue moves;
    private boolean hintVisible;
    /**
     * Pick list of the current flood fill: hintRows holds each picked cell's x and hintCols its y,
     * with pickedCount entries in use.
     */
    private int[] hintRows;
    private int[] hintCols;
    private int pickedCount;
    /**
     * Working grid indexed [x][y]; loadRow and loadColumn overwrite its lines with rotated board
     * lines during a search.
     */
    private Piece[][] tileGrid;
    BoardGrid board;
    private DragHandler dragHandler;
    private GameController game;
    /**
     * Set once a search runs, so repeated updateHints calls don't search again until resetSearch
     * or resetHints clears it.
     */
    private boolean searched;
    boolean hintsShown;
    private boolean busy;

    public HintFinder(BoardGrid board, GameController game) {

        this.board = board;
        this.game = game;

        this.dragHandler = new DragHandler(board, game);
        pickedCount = 0;
        hintRows = new int[GameConfig.gridSize];
        hintCols = new int[GameConfig.gridSize];
        int[] sizes = {maxColumn + 1, maxRow + 1};
        // Array.newInstance with these two sizes builds a Piece[maxColumn + 1][maxRow + 1] grid,
        // which matches the inclusive index range.
        tileGrid = (Piece[][]) Array.newInstance(Piece.class, sizes);

        searched = false;
        busy = false;
        hintsShown = false;
        moves = new MoveQueue();
        hintVisible = false;
    }

    public boolean isHintVisible() {
        return hintVisible;
    }

    public void setHintVisible(boolean showHint) {
        hintVisible = showHint;
    }

    /**
     * Appends a cell to the pick list; callers pass x then y, and isMatchCandidate has already
     * ruled out duplicates.
     */
    private void addHintCell(int rowIndex, int colIndex) {
        hintRows[pickedCount] = rowIndex;
        hintCols[pickedCount] = colIndex;
        pickedCount++;
    }

    /**
     * Runs refreshHints only when searched is clear and the count allows it, then sets searched so
     * later frames skip the search; once the count reaches 36, every call logs to Crashlytics if
     * Fabric is initialized, even when no search was due.
     */
    private void advanceSearch() {
        //at most 36 searches until resetSearchCount() is called
        if (searchCount >= 36 && Fabric.isInitialized()) {
            Crashlytics.log(1, "crash2", "Hints:searchOnHints:overHintCounter");
        }
        if (!searched && searchCount < 36) {
            searchCount++;
            refreshHints();
            searched = true;
        }
    }

    /**
     * Starts from a placeholder-only queue and a fresh board copy; rows are scanned before
     * columns, so row moves are queued first.
     */
    void refreshHints() {
        moves.reset();
        hintVisible = false;
        // tileGrid is reassigned from copyCells on each search, so rotations written during an
        // earlier search are not reused.
        tileGrid = board.copyCells();
        scanRows();
        scanColumns();
        // The hint shows the first move found; slot 0 is the placeholder.
        moves.advance();
        // Size 1 means only the placeholder is queued, so no move was found: the no-more-moves sound is marked and
        // the spawner pauses.
        if (moves.size() == 1) {
            game.soundEffects.markNoMoreMoves();
            hintVisible = true;
            // Clearing hintsShown stops updateHints from driving the drag handler while no move
            // exists.
            hintsShown = false;
            GridSpawner.paused = true;
        }
    }

    /**
     * Called each frame: advanceSearch first gets its chance to run, then the queue's current move
     * and the frame time go to the DragHandler while hintsShown is set.
     */
    public void updateHints(float deltaTime) {
        advanceSearch();
        if (hasHintMoves() && hintsShown) {
            dragHandler.update(deltaTime, moves.current());

        }
    }

    /**
     * The queue never drops below its placeholder, so with MoveQueue as written this is always
     * true.
     */
    private boolean hasHintMoves() {
        return moves.size() > 0;
    }

    /**
     * Clears the queue, then resetSearch runs a fresh search at once if the count allows, and
     * finally the drag animation is reset.
     */
    public void resetHints() {

        moves.reset();
        searched = false;
        resetSearch();
        dragHandler.reset();
    }

    /**
     * Decides for each column whether to search it and which neighbours must rotate with it: a
     * posBL bond pulls in column colIndex + 1 (not for the last column), and a posBR bond pulls in
     * colIndex − 1 (not for column 0). A column is skipped if any of its cells is locked or
     * falling, or if a pulled-in neighbour holds a locked cell.
     */
    private void scanColumns() {
        for (int colIndex = 0; colIndex <= maxColumn; colIndex++) {
            boolean blockLocked = false;
            boolean bonded = false;
            boolean neighbor = false;
            for (int rowIndex = 0; rowIndex <= maxRow; rowIndex++) {
                if (board.getCell(colIndex, rowIndex).hasBond(SlotPosition.posBL)) {
                    if (colIndex < maxColumn) bonded = true;
                }
                if (board.getCell(colIndex, rowIndex).hasBond(SlotPosition.posBR)) {
                    if (colIndex > 0) neighbor = true;
                }
                if (board.getCell(colIndex, rowIndex).isLockedOrFalling()) blockLocked = true;
            }
            if (!blockLocked && (bonded))
                blockLocked = columnHasLock(colIndex + 1);
            if (!blockLocked && (neighbor))
                blockLocked = columnHasLock(colIndex - 1);
            if (!blockLocked) {
                searchColumn(bonded, neighbor, colIndex);
            }

        }
    }

    /**
     * Returns true at the first cell GridSpawner reports as locked; an index outside 0..gridWidth
     * returns false.
     */
    private boolean columnHasLock(int c) {

        if ((GameConfig.gridWidth >= c) && (c >= 0)) {
            for (int r = 0; r <= GameConfig.gridHeight; r++) {
                if (GridSpawner.isLocked(board.getCell(c, r))) {
                    return true;
                }
            }
        } else {
            return false;
        }


        return false;
    }

    /**
     * Reloads the column and its pulled-in neighbours with shift 0, putting board order back into
     * tileGrid so later flood fills across those columns see unrotated cells.
     */
    private void restoreColumn(boolean bonded, boolean neighbor, int colIndex) {
        loadColumn(colIndex, 0);
        if (bonded) loadColumn(colIndex + 1, 0);
        if (neighbor) loadColumn(colIndex - 1, 0);

    }

    /**
     * Tries each row of the column as a flood-fill start and stops at the first that forms a valid
     * group, recording it in hintX and hintY. After a failed try checkMatchGroup has already
     * zeroed pickedCount, so the next start begins with an empty list.
     */
    private boolean searchColumnHint(int colIndex, Piece[][] grid) {

        for (int rowIndex = 0; rowIndex <= maxRow; rowIndex++) {
            if (testSwap(colIndex, rowIndex, grid)) {
                hintY = rowIndex;
                hintX = colIndex;
                searched = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Row counterpart of searchColumnHint: tries each column of the row as a start cell.
     */
    private boolean searchRowHint(Piece[][] grid, int rowIndex) {
        for (int colIndex = 0; colIndex <= maxColumn; colIndex++) {
            if (testSwap(colIndex, rowIndex, grid)) {
                hintY = rowIndex;
                hintX = colIndex;
                searched = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Rotates the column by each shift from 1 to maxRow (shift 0 would leave it unmoved) and
     * searches the rotated copy. Pulled-in neighbours rotate by the same shift, so bonded cells
     * stay side by side.
     */
    private void searchColumn(boolean bonded, boolean neighbor, int colIndex) {
        for (int rowIndex = 1; rowIndex <= maxRow; rowIndex++) {

            loadColumn(colIndex, rowIndex);
            if (bonded) loadColumn(colIndex + 1, rowIndex);
            if (neighbor) loadColumn(colIndex - 1, rowIndex);

            if (searchColumnHint(colIndex, tileGrid)) {
                // The found group has been used; zero the pick list before the next shift's flood
                // fills.
                pickedCount = 0;
                // Maps the hit back to the board: tileGrid row hintY holds board row (hintY +
                // shift) mod (maxRow + 1). Example with maxRow 7, shift 3 and hintY 6: 9 exceeds
                // 7, so wrapped is 9 − 8 = 1, and the move takes board row 1 to row 6.
                int wrapped = wrapIndex(rowIndex, hintY, maxRow);

                Direction direction = pickVerticalDirection(wrapped, hintY, colIndex);
                // NONE means adjustDirection found the bonded cells in the way in both directions,
                // so this shift yields no move.
                if (direction != Direction.NONE) {
                    Move move = new Move(colIndex, wrapped, colIndex, hintY, direction);
                    move = adjustMove(move);

                    // Checked against the start point after adjustMove may have moved it up a row.
                    if (isValidMove(move)) {
                        moves.add(move);
                    }
                }

            }

        }
        restoreColumn(bonded, neighbor, colIndex);
    }

    /**
     * Rejects the move when the board piece at its start has a posTL, posTR or posBR bond.
     */
    private boolean isValidMove(Move move) {

        int startX = move.getFrom().getX();
        int startY = move.getFrom().getY();

        Piece testTile = game.board.getCell(startX, startY);
        return !testTile.hasBond(SlotPosition.posTL) && !testTile.hasBond(SlotPosition.posTR) && !testTile.hasBond(SlotPosition.posBR);
    }

    /**
     * Row counterpart of scanColumns: a posBL bond pulls in row rowIndex + 1 (not for the last
     * row), and a posTL bond pulls in row rowIndex − 1 (not for row 0). Locked or falling cells in
     * the row, or locked cells in a pulled-in row, cause the row to be skipped.
     */
    private void scanRows() {
        for (int rowIndex = 0; rowIndex <= maxRow; rowIndex++) {
            boolean blockLocked = false;
            boolean neighbor = false;
            boolean bonded = false;
            for (int colIndex = 0; colIndex <= maxColumn; colIndex++) {
                if (board.getCell(colIndex, rowIndex).hasBond(SlotPosition.posBL) && (rowIndex < maxRow)) {
                    neighbor = true;
                }
                if (board.getCell(colIndex, rowIndex).hasBond(SlotPosition.posTL) && (rowIndex > 0)) {
                    bonded = true;
                }
                if (board.getCell(colIndex, rowIndex).isLockedOrFalling()) blockLocked = true;
            }
            if (!blockLocked && neighbor)
                blockLocked = rowHasLock(rowIndex + 1);
            if (!blockLocked && bonded)
                blockLocked = rowHasLock(rowIndex - 1);

            if (!blockLocked) {
                searchRow(neighbor, bonded, rowIndex);
            }
        }
    }

    /**
     * Same rule as columnHasLock, applied across one row.
     */
    private boolean rowHasLock(int rowIndex) {
        if ((GameConfig.gridHeight >= rowIndex) && (rowIndex >= 0)) {
            for (int c = 0; c <= GameConfig.gridWidth; c++) {
                if (GridSpawner.isLocked(board.getCell(c, rowIndex))) {
                    return true;
                }
            }
        } else {
            return false;
        }


        return false;
    }

    /**
     * Undoes the rotations searchRow left in tileGrid; this matters because scanColumns runs next
     * on the same grid.
     */
    private void restoreRow(boolean neighbor, boolean bonded, int rowIndex) {
        loadRow(0, rowIndex);

        if (neighbor) loadRow(0, rowIndex + 1);

        if (bonded) loadRow(0, rowIndex - 1);

    }

    /**
     * Rotates the row and any pulled-in rows by each shift from 1 to maxColumn, searches each
     * rotation, and queues a horizontal move from the piece's board column to column hintX.
     */
    private void searchRow(boolean neighbor, boolean bonded, int rowIndex) {
        for (int colIndex = 1; colIndex <= maxColumn; colIndex++) {

            loadRow(colIndex, rowIndex);
            if (neighbor) loadRow(colIndex, rowIndex + 1);
            if (bonded) loadRow(colIndex, rowIndex - 1);

            if (searchRowHint(tileGrid, rowIndex)) {
                pickedCount = 0;
                // Board column of the hit, using the same mod arithmetic as the column case but on
                // maxColumn.
                int wrapped = wrapIndex(colIndex, hintX, maxColumn);
                Direction direction = pickDirection(wrapped, hintX, rowIndex);
                if (direction != Direction.NONE) {
                    Move move = new Move(wrapped, rowIndex, hintX, rowIndex, direction);
                    move = adjustMove(move);

                    if (isValidMove(move)) {
                        moves.add(move);
                    }
                }
            }
        }
        restoreRow(neighbor, bonded, rowIndex);
    }


    /**
     * When the starting board piece has a posTL or posTR bond and neither end is on row 0, shifts
     * both points up one row through setPositions; otherwise the move is returned unchanged.
     */
    private Move adjustMove(Move move) {
        int startX = move.getFrom().getX();
        int startY = move.getFrom().getY();
        int endX = move.getTo().getX();
        int endY = move.getTo().getY();

        //do we need to move the start block up by 1? A start that cannot move keeps its top
        // cell, so isValidMove drops the move; the scan goes on.
        Piece testTile = game.board.getCell(startX, startY);
        if (testTile.hasBond(SlotPosition.posTL) || testTile.hasBond(SlotPosition.posTR)) {

            if (startY > 0 && endY > 0) {
                startY -= 1;
                endY -= 1;
                move.setPositions(startX, startY, endX, endY);
            }
        }


        return move;
    }


    /**
     * Chooses LEFT when the start column is greater than the target column, otherwise RIGHT;
     * adjustDirection may then reverse or drop it.
     */
    private Direction pickDirection(int startRow, int endRow, int rowIndex) {
        if (startRow > endRow) return leftDirection(startRow, endRow, rowIndex);
        return rightDirection(startRow, endRow, rowIndex);
    }

    private Direction rightDirection(int start, int end, int rowIndex) {
        return adjustDirection(end, start, findTopRow(rowIndex), Direction.RIGHT);
    }

    /**
     * Mirrors end, start and the bonded index so that the left case can reuse adjustDirection's
     * arithmetic; in mirrored coordinates the larger start becomes the smaller index.
     */
    private Direction leftDirection(int start, int end, int rowIndex) {
        int topRow = findTopRow(rowIndex);
        if (topRow >= 0) topRow += 1;//-1 means no bonded cell was found
        return adjustDirection(mirrorIndex(end), mirrorIndex(start), mirrorIndex(topRow), Direction.LEFT);
    }

    /**
     * Returns the first x from 0 to gridHeight − 1 whose cell in line colIndex is bonded, or -1 if
     * none; callers pass a row index here.
     */
    private int findTopRow(int colIndex) {
        int top = -1;

        //find the first bonded cell
        for (int y = 0; y < GameConfig.gridHeight; y++) {
            if ((board.getCell(y, colIndex)).bonded) {
                top = y;
                break;
            }
        }

        return top;
    }

    /**
     * DOWN when the start row is greater than the target row, otherwise UP.
     */
    private Direction pickVerticalDirection(int start, int end, int colIndex) {
        if (start > end) return downDirection(start, end, colIndex);
        return upDirection(start, end, colIndex);
    }


    /**
     * Built like leftDirection, but uses the column's first bonded row as the index to mirror.
     */
    private Direction downDirection(int start, int end, int colIndex) {
        int firstRow = findFirstRow(colIndex, board);
        if (firstRow >= 0) firstRow += 1;//-1 means no bonded cell was found
        return adjustDirection(mirrorIndex(end), mirrorIndex(start), mirrorIndex(firstRow), Direction.DOWN);
    }

    private Direction upDirection(int start, int end, int colIndex) {
        return adjustDirection(end, start, findFirstRow(colIndex, board), Direction.UP);
    }

    /**
     * Scans rows 0 to gridHeight − 1 of the column for the first bonded cell, returning -1 if none
     * is found.
     */
    private int findFirstRow(int colIndex, BoardGrid board) {
        int top = -1;

        //find the top row of picks
        for (int y = 0; y < GameConfig.gridHeight; y++) {
            if ((board.getCell(colIndex, y)).bonded) {
                top = y;
                break;
            }
        }
        return top;
    }

    /**
     * Maps i to gridHeight − i, so 0 and gridHeight swap ends, while -1 passes through as the
     * no-bond value. Example with gridHeight 7: 2 becomes 5.
     */
    private int mirrorIndex(int i) {
        if (i == -1) return -1;
        return -(i - GameConfig.gridHeight);
    }

    //reverses the direction, or drops the move, when a bonded cell stands in the way
    private Direction adjustDirection(int end, int start, int topRow, Direction direction) {

        int gridHeight = GameConfig.gridHeight;

        // reach equals gridHeight + 1 − (end − start), the number of steps needed to go round the
        // wrap the other way.
        int reach = mirrorIndex(end) + start + 1;

        // Acts only when a bonded index exists at or beyond start and the direct distance exceeds
        // gridHeight − 1 − topRow. Example with gridHeight 7, start 1 and end 6: with topRow 4, 5
        // > 2 and reach 3 ≤ 4, so the direction flips; with topRow 2, 5 > 4 but reach 3 > 2, so
        // the result is NONE.
        if (topRow != -1 && topRow >= start) {
            if ((end - start) > (gridHeight - 1 - topRow)) {
                if (reach <= topRow)
                    direction = direction.opposite();
                else
                    direction = Direction.NONE;
            }
        }

        return direction;
    }

    /**
     * Adds the hit index to the shift and folds any result above maxIndex back by maxIndex + 1.
     */
    private int wrapIndex(int index, int hintXorY, int maxIndex) {
        index += hintXorY;
        if (index > maxIndex)
            index -= maxIndex + 1;
        if (index < 0)
            index += maxIndex;
        return index;
    }

    private boolean isInBounds(int indexX, int indexY) {
        return (indexX >= 0) && (indexX <= maxColumn) && (indexY >= 0) && (indexY <= maxRow);
    }

    /**
     * True only for an in-bounds cell that is not already picked; this check is what stops the
     * recursive flood fill from revisiting cells.
     */
    private boolean isMatchCandidate(int indexX, int indexY) {
        if (isInBounds(indexX, indexY)) {
            for (int i = 0; i < pickedCount; i++) {
                if (hintRows[i] == indexX) {
                    if (hintCols[i] == indexY) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * A group needs at least 3 picks, plus three times boardController's score when any pick is
     * bonded, and no picked tile may be FALLING. Example: score 1 with a bonded pick raises the
     * minimum to 6. On failure the pick list is cleared so the next fill starts empty; on success
     * it is kept for the caller to clear.
     */
    private boolean checkMatchGroup(Piece[][] tiles) {
        int minPick = 3;
        for (int i = 0; i < pickedCount; i++)
            if (tiles[hintRows[i]][hintCols[i]].bonded) {
                minPick += game.boardController.getScore() * 3;
                break;
            }
        Boolean isValid = pickedCount >= minPick;
        if (isValid) {
            isValid = true;
            for (int i = 0; i < pickedCount; i++) {
                if (tiles[hintRows[i]][hintCols[i]].isLockState(Piece.PieceState.FALLING)) {
                    isValid = false;
                    break;
                }
            }
        }
        if (!isValid) pickedCount = 0;

        return isValid;
    }

    /**
     * The start cell is not added directly; it enters the list when a neighbour's fill reaches
     * back to it. So a line of three same-type cells gives pickedCount 3, and a lone cell gives 0.
     */
    private boolean testSwap(int index1, int index2, Piece[][] tiles) {
        /* Collect the connected tiles of the same type into the pick list,
         * then check whether they form a valid group. */
        propagateMatch(index1, index2, tiles); //start the chain

        return (checkMatchGroup(tiles));
    }

    /**
     * Depth-first fill in four directions; each branch recurses only into a same-type neighbour
     * that has not been picked, so the recursion ends once the group is used up.
     */
    protected void propagateMatch(int indexX, int indexY, Piece[][] tiles) {
        //skip tiles that are falling, matched and regenerating at once
        if ((tiles[indexX][indexY].isLockState(Piece.PieceState.FALLING)) &&
                (tiles[indexX][indexY].isLockState(Piece.PieceState.MATCH)) &&
                (tiles[indexX][indexY].isLockState(Piece.PieceState.REGENERATE))) {
            return;
        }

        matchRight(indexX, indexY, tiles);
        matchLeft(indexX, indexY, tiles);
        matchDown(indexX, indexY, tiles);
        matchUp(indexX, indexY, tiles);

    }

    /**
     * The x != 0 guard keeps x − 1 inside the array; only pieceType is compared here, and FALLING
     * is checked later by checkMatchGroup.
     */
    private void matchUp(int indexX, int indexY, Piece[][] tiles) {
        if (indexX != 0) {
            if (tiles[indexX][indexY].pieceType == tiles[indexX - 1][indexY].pieceType) //check the tile at (x-1, y)
                if (isMatchCandidate(indexX - 1, indexY)) {    //its not already in the pick list
                    addHintCell(indexX - 1, indexY);    //add it
                    propagateMatch(indexX - 1, indexY, tiles);
                }
        }
    }

    /**
     * The guard keeps x + 1 within maxColumn.
     */
    private void matchDown(int indexX, int indexY, Piece[][] tiles) {
        if (indexX != maxColumn) {
            if (tiles[indexX][indexY].pieceType == tiles[indexX + 1][indexY].pieceType) //check the tile at (x+1, y)
                if (isMatchCandidate(indexX + 1, indexY)) {    //its not already in the pick list
                    addHintCell(indexX + 1, indexY);    //add it
                    propagateMatch(indexX + 1, indexY, tiles);
                }
        }
    }

    /**
     * The guard keeps y − 1 from going below 0.
     */
    private void matchLeft(int indexX, int indexY, Piece[][] tiles) {
        if (indexY != 0) {
            if (tiles[indexX][indexY].pieceType == tiles[indexX][indexY - 1].pieceType) //check the tile at (x, y-1)
                if (isMatchCandidate(indexX, indexY - 1)) {    //its not already in the pick list
                    addHintCell(indexX, indexY - 1);    //add it
                    propagateMatch(indexX, indexY - 1, tiles);
                }
        }
    }


    /**
     * The guard keeps y + 1 within maxRow.
     */
    private void matchRight(int indexX, int indexY, Piece[][] tiles) {
        if (indexY != maxRow) {
            if (tiles[indexX][indexY].pieceType == tiles[indexX][indexY + 1].pieceType) //check the tile at (x, y+1)
                if (isMatchCandidate(indexX, indexY + 1)) {    //its not already in the pick list
                    addHintCell(indexX, indexY + 1);    //add it
                    propagateMatch(indexX, indexY + 1, tiles);
                }
        }
    }

    /**
     * Turns hints and the drag animation on, refreshes the drag speed scale and resets
     * matchScorer's base points; it does not run a search itself.
     */
    public void start() {

        setEnabled(true);
        hintsShown = true;
        busy = false;
        dragHandler.setEnabled(true);
        dragHandler.updateSpeedScale();
        game.matchScorer.resetBasePoints();
    }

    /**
     * Turns hints and the drag animation off; the queue and search state are kept.
     */
    public void stop() {
        setEnabled(false);
        hintsShown = false;
        busy = false;
        dragHandler.setEnabled(false);
    }

    /**
     * Clears searched and calls advanceSearch at once, so a search runs now unless 36 searches
     * have already been used.
     */
    public void resetSearch() {
        searched = false;
        advanceSearch();
    }
    public void refresh() { resetSearch(); }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setActive(boolean enabled) { setEnabled(enabled); }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public DragHandler getDragHandler() {
        return dragHandler;
    }

    public void clearMoves() {
        moves.reset();
    }

    public MoveQueue getMoves() {
        return moves;
    }

    /**
     * Restores the search count, so the next resetSearch or resetHints can search again.
     */
    public void resetSearchCount() {

        searchCount = 0;
    }

    //copies a row into tileGrid, shifted by j with wraparound
    private void loadRow(int j, int row) {
        // j is at most maxColumn in the calls here, so one subtraction keeps i in range. Example
        // with maxColumn 7 and j 3: tileGrid columns 0 to 4 get board columns 3 to 7, then i
        // reaches 8 and wraps to 0 for columns 5 to 7.
        for (int k = 0, i = j; k <= maxColumn; k++, i++) {
            if (i >= (maxColumn + 1)) {
                i -= (maxColumn + 1);
            }
            tileGrid[k][row] = board.getCell(i, row);
        }
    }

    //copies a column into tileGrid, shifted by j with wraparound
    private void loadColumn(int col, int j) {
        // Same wraparound as loadRow; only column col of tileGrid is written.
        for (int k = 0, i = j; k <= maxRow; k++, i++) {
            if (i >= (maxRow + 1)) {
                i -= (maxRow + 1);
            }
            tileGrid[col][k] = board.getCell(col, i);
        }
    }
}
