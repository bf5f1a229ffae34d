/*
 * Runs the board shuffle phase. prepareShuffle costs a life, disables hints and switches the
 * screen to GAME_SHUFFLE. The first update call frees every piece, clears its bonds and bonus flag
 * and returns it to the inventory. Later calls add up frame time and call refreshTiles each time
 * 0.3 has passed. handleInput ends the phase by clearing shuffling when the hint finder is busy,
 * when a qualifying touch arrives, or when the shuffle timer fires.
 */
package au.com.torromex.chibbleGame.Chibble.grid;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.ads2.IntervalTimer;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

/**Manages the shuffle animation.
 * Stops all sounds, waits a short delay, then frees every piece on the board.
 *
 */

public class ShuffleController {
    private GameController game;
    private float elapsed;
    private boolean shuffling;
    private IntervalTimer shuffleTimer,hintTimer;


    public ShuffleController(GameController g)
    {
        this.game=g;
        // The shuffle timer's interval is ten times the hint timer's.
        this.shuffleTimer=new IntervalTimer(10.0F);
        this.hintTimer=new IntervalTimer(1.0F);
    }

    /**Stops all sounds and activates the shuffle animation
     *
     */

    public void prepareShuffle(GameScreen screen)
    {
        game.lifeCounter.loseLife();
        game.hintFinder.setActive(false);
        screen.state= GameScreen.GameState.GAME_SHUFFLE;
        screen.gameContext.refresh();
    }

    /**
     * Restarting both timers makes each interval count from this call.
     */
    public void updateTimers()
    {
        shuffleTimer.restart();
        hintTimer.restart();
    }

    /**
     *
     * Checks if the hintFinder has completed AND the lifeCounter is ready.
     *
     * @return boolean complete
     */

    public boolean finishIfSolved()
    {
        // The pending sound is told on every call whether lives are exhausted. Completion needs
        // both a visible hint and an empty life counter, and only then is match scoring
        // re-enabled.
        game.soundEffects.playPendingSound(game.lifeCounter.isEmpty(), game);

        boolean complete = game.hintFinder.isHintVisible() && game.lifeCounter.isEmpty() ;

        if (complete)
        {
            game.matchScorer.setEnabled(true);

        }
        return complete;
    }

    public void update(float deltaTime)
    {
        if (shuffling) {

            // shuffling stays true after a refresh, so refreshTiles repeats every 0.3 until
            // handleInput clears the flag.
            advanceShuffle(deltaTime, game);
        }
        else
        {
            startShuffle(game);


        }


    }

    public boolean handleInput(Context2 context)
    {
        // Conditions are tested in order and stop at the first true one, so hasPlayableMove, which
        // polls the hint timer, is not reached while the hint finder is busy.
        if ((game.hintFinder.isBusy() || hasPlayableMove(context) || this.shuffleTimer.poll()))
            {
                shuffling=false;
                return true;

            }else return false;


    }


    private void advanceShuffle(float deltaTime, GameController game) {

         if (this.elapsed >= 0.3F)
            {
                completeShuffle(game);

            }
            else this.elapsed += deltaTime;

    }

    private void completeShuffle(GameController game)
    {

        // elapsed is reset after the refresh, so the next refresh needs another full 0.3 of frame
        // time.
        game.levelManager.refreshTiles(true);
        this.elapsed = 0.0F;

    }

    private void startShuffle(GameController game) {
        this.shuffling = true;

        for(int y = 0; y <= GameConfig.gridHeight; ++y) {
            for(int x = 0; x <= GameConfig.gridWidth; ++x) {
                Piece ch = game.board.getCell(x,y);

                ch.setLockFlag(GridSpawner.BlockFlag.FREE);
                ch.bonded=false;
                ch.clearBond();

                ch.setPendingBonus(false);

                // Each piece is handed back to the inventory only after its lock, bonds and bonus
                // flag have been cleared.
                game.inventory.returnPiece(ch);
            }
        }


    }



    private boolean hasPlayableMove(Context2 context)
    {
        // Touches are only examined once the hint timer fires.
        if (!this.hintTimer.poll()) return false;

        for(TouchEvent e : context.getTouches().getEvents())
        {


            // The first event whose x is below 380 ends the scan with false. Of the other events,
            // any whose action is not 1 returns true, and those with action 1 are skipped. For
            // example, a touch at x 400 with action 0 returns true.
            if (isUnderThreshold(e.x))
            {
                    return false;
            }

            if (e.action != 1 )

                return true;

        }

        return false;
    }

    private boolean isUnderThreshold(int x)
    {
        return (x < 380);

    }
}
