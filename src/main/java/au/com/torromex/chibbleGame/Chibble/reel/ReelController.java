/*
 * Runs three slot reels over a ReelGrid. startSpin charges the score and sets every reel spinning,
 * and each stop call moves one reel to beginStopping. update, called with a time step, slides each
 * reel's cells down, snaps stopping reels onto a whole row, and once all three are stopped has the
 * grid check for a match before marking them ready. Reel positions are y values kept in [-0.5,
 * 2.5) by wrapping by 3. strips holds the three cells the grid lays out, which randomize rerolls.
 */
package au.com.torromex.chibbleGame.Chibble.reel;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.Cell;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

import java.util.Random;

public class ReelController {

    // states of each of the reel which are intermediate of the overall game state
    // for example , at a point in time we might have two reels stopped, one stopping and one moving.
    private enum ReelState {
        /**
         * ready follows the match check, so beginRound does nothing more until the next startSpin.
         */
        spinning ,beginStopping,stopping,stopped, ready
    }

    /**
     * Rows moved per unit of dt in slide.
     */
    public static float spinSpeed = 5;
    private boolean spinning = false;

    private ReelState [] reelStates = new ReelState[]{ReelState.stopped, ReelState.stopped, ReelState.stopped};

    public ReelGrid grid;
    private GameController gameSession;
    /**
     * The three costumes on the reels; layoutCells puts each one once in every column, in a
     * different row order.
     */
    private final Cell [] strips = new Cell [3];
    /**
     * The whole row each stopping reel will snap to, set in startStopping.
     */
    private float [] stopTargets = new float[]{0,0,0};
    private int pressCount;
    private GameScreen screen;

    public ReelController(GameController gameSession, GameScreen gs) {
        this.gameSession = gameSession;
        screen = gs;
        strips[0] = new Cell(2,0, 1);
        strips[1] = new Cell(5,1,2);
        strips[2] = new Cell(8,2,1);
        grid = new ReelGrid(this);
    }

    // picks a random piece type, colour and costume for each reel
    public void randomize() {
        Random rand = new Random();
        int colour;
        for (int i=0;i<3;i++) {
            // Picks type by r: 1 gives 0, 5 to 10 gives 1, 20 to 30 gives 5, 40 to 45 gives 8, and
            // anything else gives 2. Independently, r values with r % 12 == 1 (1, 13, 25 and so
            // on) set colour to 8, so r = 25 yields type 5 with colour 8.
            colour = rand.nextInt(PieceColor.colourCount-1);
            int r = rand.nextInt(100);
            int type = 5;
            if (r==1)
                type = 0;

            else if (5<=r && r<=10) {
                type = 1;
            }
            else
                if (20<=r && r<=30)
                    type = 5;
                else {
                    if (40<=r && r<=45)
                        type = 8;
                    else
                        type = 2;
                }
            if (r%12==1)
                colour = 8;
            // Types without a costume list keep the previous strip. The costume index runs from 1
            // to size - 1, so index 0 is never chosen.
            if (AssetLoader.costumeLists[type]!=null) {
                int costume = rand.nextInt(AssetLoader.costumeLists[type].size() - 1) + 1;
                strips[i] = new Cell(type, colour, costume);
            }
        }
        grid.layoutCells();
    }

    public Piece getCell(int r, int c) {
        return grid.getCellAt(r,c);
    }

    private boolean checkSpinning() {
        for (ReelState rs : reelStates) {
            if (rs == ReelState.spinning) {
                return true;
            }
        }
        return false;
    }

    public void update(float dt) {

        // Computed from the states at frame start, before this frame's transitions.
        spinning = checkSpinning();
        for (int n = 0;n< reelStates.length; n++) {
            switch (reelStates[n]) {
                case spinning:
                    spinReel(dt, n);
                    if (gameSession.soundEffects !=null) {
                        gameSession.soundEffects.playSpinSound();
                    }
                    break;
                case beginStopping:
                    startStopping(reelStates, n, dt);
                    break;
                case stopping:
                    stopReel(n, dt);
                    break;
                // beginRound is reached once per stopped reel, but the first call that finds all
                // three stopped moves them to ready, so the match is checked once per spin.
                case stopped:
                    beginRound();
                    break;
            }
        }
        if (!spinning) {
            gameSession.soundEffects.stopSpinSound();
        }
    }

    private void beginRound() {

        // Until costumes load, the reels stay stopped and the check is retried every frame.
        if (!GameConfig.costumesLoaded)
            return;

        if (reelStates[0] == ReelState.stopped && reelStates[1] == ReelState.stopped && reelStates[2] == ReelState.stopped) {
            grid.checkMatch(gameSession, screen);
            for (int i = 0; i < reelStates.length; i++) {
                reelStates[i] = ReelState.ready;
            }
        }
    }

    /**
     * The reel keeps sliding until it passes below its target, then snaps exactly onto it. With
     * target 1, a position going from 1.04 to 0.96 is set to 1, which places the reel's three
     * cells on rows 0, 1 and 2.
     */
    private void stopReel(int i, float dt) {
        float reelPos = advanceReel(dt, i);
        setReelPosition(i,reelPos);
        if (reelPos < stopTargets[i]) {
            reelStates[i] = ReelState.stopped;
            grid.getCellAt(i,0).position.y = stopTargets[i];
            setReelPosition(i,stopTargets[i]);
        }
    }

    private void startStopping(ReelState[] states, int i, float dt) {
        float position = advanceReel(dt, i);
        setReelPosition(i, position);
        // Rounds down to a whole row so the reel settles by continuing downward: 2.2 gives 2, 1.7
        // gives 1, and 0.4 or -0.3 give 0.
        stopTargets[i] = position > 2? 2: position>1? 1:0;
        states[i] = ReelState.stopping;
    }

    private Piece getReelCell(int i) {
        return grid.getCellAt(i,0);
    }

    private void spinReel(float dt, int i) {

        setReelPosition(i,advanceReel(dt, i));
    }

    // places the other two cells of the reel relative to its first cell, wrapping around the three rows
    private void setReelPosition(int i, float pos) {
        // pos 0.3 puts the other cells at 2.3 and 1.3, and pos 1 puts them at 0 and 2, so a
        // snapped reel fills all three rows.
        grid.getCellAt(i,1).position.y = pos>.5?pos-1:pos+2;
        grid.getCellAt(i,2).position.y = pos>1.5 ? pos-2:pos+1;
    }

    // moves the first cell of the reel and returns its new position
    private float advanceReel(float dt, int i) {
        Piece cell = getReelCell(i);
        slide(cell, dt);
        return cell.position.y;
    }

    private void slide(Piece cell, float dt) {
        // Wrapping by 3 keeps y in [-0.5, 2.5); for example, -0.6 becomes 2.4.
        cell.position.y -= dt *spinSpeed;
        if (cell.position.y < -0.5)
            cell.position.y += 3;
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void stopLeftReel() {
        reelStates[0] = ReelState.beginStopping;
        advanceStop();
    }

    private void advanceStop() {
        // soundEffects is told presses 1 to 4 only; startSpin resets the count.
        if (pressCount == 4)
            return;
        pressCount++;
        gameSession.soundEffects.playSpinStopSound(pressCount);
    }

    public void stopMiddleReel() {
        reelStates[1] = ReelState.beginStopping;
        advanceStop();
    }

    public void stopRightReel() {
        reelStates[2] = ReelState.beginStopping;
        advanceStop();
    }

    /**
     * Without enough score the reels are left alone; the screen returns to running and the shop
     * opens instead.
     */
    public void startSpin() {
        if (gameSession.score.hasEnoughScore()) {
            gameSession.score.tickCooldown();
            for (int i=0; i< reelStates.length; i++) {
                reelStates[i] = ReelState.spinning;
            }
            pressCount = 0;
        } else {
            screen.state = GameScreen.GameState.GAME_RUNNING;
            screen.world.stateManager.showShop();
        }
    }

    /**
     * Takes a reel number from 1 to 3, so 1 means the left reel.
     */
    public boolean isReelSpinning(int i) {
        return reelStates[i-1]==ReelState.spinning;
    }

    public Cell[] getStrips() {
        return strips;
    }
}
