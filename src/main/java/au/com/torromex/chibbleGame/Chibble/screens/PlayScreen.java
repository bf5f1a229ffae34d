/*
 * Runs the play screen's per-frame logic and its HUD. update is the frame pipeline: it scales
 * delta by the touch controller, updates the overlay screens, lets Mover handle touches, advances
 * the board, checks for level end, syncs score and saves, reads the accelerometer for shakes, and
 * finally acts on static FlagSetter requests. Drawing is split between handleShake (buttons, frame
 * counting, overlay) and renderHud (score, level label, transition). Much of the state is shared
 * through static flags on GameConfig, BoardGrid, GameScreen and BoardRevealer, so the order of
 * calls inside update and updateWorld matters.
 */
package au.com.torromex.chibbleGame.Chibble.screens;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.FlagSetter;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.ads2.SoundEffects;
import au.com.torromex.chibbleGame.Chibble.buttons.HintButton;
import au.com.torromex.chibbleGame.Chibble.buttons.MenuButton;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.util.FpsCounter;
import au.com.torromex.chibbleGame.Chibble.logic.BoardRevealer;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;

public class PlayScreen 
{
	/**
	 * Time of the last accelerometer sample in ms. Because it starts at 0, the first interval is
	 * huge and that sample's speed comes out near zero.
	 */
	private long lastTime = 0;
    private float lastX = 0f;
    private float lastY = 0f;
    private float lastZ = 0f;
    private final Mover mover = new Mover();
    public ScreenManager stateManager;
    public HintButton hintButton;
    MenuButton menuButton;

    /**
     * The buttons are created before the ScreenManager; the bounds given here are replaced on
     * every handleShake call.
     */
    PlayScreen(Context2 context, GameController gameContext)
    {
        createControls();
        stateManager = new ScreenManager(context, gameContext);
    }

    public void dispose()
    {
        stateManager.showCloudLoad();
    }

	/**
	 * Draws the buttons and the overlay and counts frames on each call. Before drawing it resets
	 * the hint button to (280, 430) and the menu button to (40, 430), both 56 square, and it
	 * clears SoundEffects.playedVictory.
	 */
	public void handleShake(Canvas canvas, GameController gameContext)
	{
		hintButton.setBounds(280, 430f, 56, 56);
        menuButton.setBounds(40, 430f, 56, 56);
		
		if (GameConfig.debugMode)
        {
			FpsCounter.countFrame();
		}

		FpsCounter.countDrawFrame();
		SoundEffects.playedVictory = false;

		// The hint button is hidden once the game is over; otherwise it shows shuffle when no moves
		// remain, else hint.
		if (!gameContext.matchScorer.isGameOver())
        {
			if (gameContext.hintFinder.isHintVisible())
            {
				hintButton.draw(canvas, AssetLoader.shuffleBtn);
			}
            else
            {
				hintButton.draw(canvas, AssetLoader.hintBtn);
			}
		}
		
		menuButton.draw(canvas, AssetLoader.menuHome);
		stateManager.draw(canvas);
	}

	public void renderHud(Canvas canvas, GameController gameContext)
	{
		drawScore(canvas, gameContext);
		drawLevelLabel(canvas, gameContext);
		
		stateManager.renderTransition(canvas, gameContext);

        AssetLoader.fontSheetFont.drawText(canvas, gameContext.score.getScoreText(), 38f, 470f, 0.3f, 0.3f, false, true);
        AssetLoader.fontSheetFont.drawText(canvas, gameContext.score.getPendingText(), 300f, 470f, 0.3f, 0.3f, true);

    }

	private void createControls()
	{
		hintButton = new HintButton(60, 320, 56, 56);
		menuButton = new MenuButton(260, 320, 56, 56);
	}

	/**
	 * Shrinks the score text as the score grows: above 1,000,000 the x scale is 0.3, above 100,000
	 * it is 0.4, otherwise 0.5. For example, 250000 draws at 0.4. Nothing is drawn once the game
	 * is over.
	 */
	private void drawScore(Canvas canvas, GameController gameContext)
	{
		if (gameContext.matchScorer.isGameOver())
        {
            return;
        }
		
		int score = gameContext.matchScorer.getScore();
		float textScale;

        if (score > 1000000)
        {
            textScale = 0.3f;
        }
        else if (score > 100000)
        {
            textScale = 0.4f;
        }
        else
        {
            textScale = 0.5f;
        }

		AssetLoader.fontSheetFont.drawText(canvas, String.valueOf(score),
                305f,
				386f, textScale, 0.5f, true);
	}

	/**
	 * Shows the game-over text, else the no-more-moves text when a hint is visible, else the level
	 * label and the level number side by side at x 145 and 200.
	 */
	private void drawLevelLabel(Canvas canvas, GameController gameContext)
	{
		if (gameContext.matchScorer.isGameOver())
        {
            AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.gameOverText, 160f, 440f, GameConfig.swapDelay);
        }
		else if (gameContext.hintFinder.isHintVisible())
        {
            AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.noMoreMovesText, 5, 20, 160f, 440f, GameConfig.swapDelay);
        }
        else
        {
            AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.levelText, 145f, 440f, GameConfig.swapDelay);
            AssetLoader.fontSheetFont.drawText(canvas, String.valueOf(gameContext.levelManager.getLevel()), 200f, 440f, GameConfig.swapDelay);

        }

    }

    /**
     * adjustedDelta is delta times the touch controller's scale: with delta 0.016 and scale 0.5,
     * every later update advances by 0.008. touchController.update runs first so that this scale
     * is current.
     */
    public void update(float delta, GameController gameContext, GameScreen world, Context2 context)
    {
        gameContext.touchController.update(world, delta);
        float adjustedDelta = delta * gameContext.touchController.getScale();
        hintButton.onUpdate(gameContext);
        stateManager.updateScreens(adjustedDelta, world, context, gameContext);

        // A fully shaded state manager marks the board settled, after which Mover.beginStep
        // reports a touch as consumed instead of starting a drag.
        if (!gameContext.board.settled && stateManager.isFullShade()) 
        {
            gameContext.board.settled = true;
        }

        // The result of walkPath is ignored; the board update runs every frame whether or not a
        // touch was consumed.
        mover.walkPath(world, context, gameContext, adjustedDelta);
        updateWorld(adjustedDelta, gameContext, world);
        syncLevelState(gameContext, world, context);
        gameContext.score.collectBoardScores();
        checkShake(context, gameContext);
        gameContext.hintFinder.updateHints(adjustedDelta);
        gameContext.levelManager.updateProgress();
        gameContext.gridSpawner.update(adjustedDelta, gameContext);
        // The shuffle check and the hair stage run every frame, after all updates and before rendering.
        gameContext.shuffleController.finishIfSolved();
        gameContext.hairData.hair.updateStage();

        gameContext.turnSequencer.flush(stateManager);
        handleFlags(gameContext, world);
        // A test shade's board loader sets tutorialShown and snapshotPath; the board loads here, once.
        if (GameConfig.tutorialShown)
        {
            GameConfig.tutorialShown = false;
            gameContext.saveManager.loadFromStore(context, GameConfig.snapshotPath);
        }
    }

	/**
	 * Acts on requests posted as static FlagSetter flags and clears each one it handles.
	 * pendingSpace wins over pendingBlank in the same frame, which leaves pendingBlank set for the
	 * next frame.
	 */
	private void handleFlags(GameController gameContext, GameScreen world)
    {
        if (FlagSetter.pendingSpace)
        {
        	toggleSound(gameContext);
        	FlagSetter.pendingSpace = false;
        }
		else if (FlagSetter.pendingBlank)
		{
			stateManager.selectScreen(HelpType.BLANK);
			FlagSetter.pendingBlank = false;
		}
		
		// With the BLANK screen open, the first test flag that is set, in the order 8 then 2 to 7,
		// selects its TESTING screen and is cleared, so the action chain below does not see it
		// this frame.
		if (stateManager.isScreenOpen(HelpType.BLANK))
		{
			if (FlagSetter.pendingTest8)
			{
				stateManager.selectScreen(HelpType.TESTING8);
				FlagSetter.pendingTest8 = false;
			}
			else if (FlagSetter.pendingTest2)
			{
				stateManager.selectScreen(HelpType.TESTING2);
				FlagSetter.pendingTest2 = false;
			}
			else if (FlagSetter.pendingTest3)
			{
				stateManager.selectScreen(HelpType.TESTING3);
				FlagSetter.pendingTest3 = false;
			}
			else if (FlagSetter.pendingTest4)
			{
				stateManager.selectScreen(HelpType.TESTING4);
				FlagSetter.pendingTest4 = false;
			}
			else if (FlagSetter.pendingTest5)
			{
				stateManager.selectScreen(HelpType.TESTING5);
				FlagSetter.pendingTest5 = false;
			}
			else if (FlagSetter.pendingTest6)
			{
				stateManager.selectScreen(HelpType.TESTING6);
				FlagSetter.pendingTest6 = false;
			}
			else if (FlagSetter.pendingTest7)
			{
				stateManager.selectScreen(HelpType.TESTING7);
				FlagSetter.pendingTest7 = false;
			}
		}

		// At most one action runs per frame, taken in the listed order. Test flags 8 and 2 to 7
		// call onAction on the current screen with 1 to 7, and the remaining flags tap the menu or
		// hint button or start a swap.
		if (FlagSetter.pendingTest8)
		{
			FlagSetter.pendingTest8 = false;
			stateManager.currentScreen().onAction(1, world, gameContext);
		}
		else if (FlagSetter.pendingTest2)
		{
			FlagSetter.pendingTest2 = false;
			stateManager.currentScreen().onAction(2, world, gameContext);
		}
		else if (FlagSetter.pendingTest3)
		{
			FlagSetter.pendingTest3 = false;
			stateManager.currentScreen().onAction(3, world, gameContext);
		}
		else if (FlagSetter.pendingTest4)
		{
			FlagSetter.pendingTest4 = false;
			stateManager.currentScreen().onAction(4, world, gameContext);
		}
		else if (FlagSetter.pendingTest5)
		{
			FlagSetter.pendingTest5 = false;
			stateManager.currentScreen().onAction(5, world, gameContext);
		}
		else if (FlagSetter.pendingTest6)
		{
			FlagSetter.pendingTest6 = false;
			stateManager.currentScreen().onAction(6, world, gameContext);
		}
		else if (FlagSetter.pendingTest7)
		{
			FlagSetter.pendingTest7 = false;
			stateManager.currentScreen().onAction(7, world, gameContext);
		}		
		else if (FlagSetter.pendingRightTap)
		{
			FlagSetter.pendingRightTap = false;
			menuButton.onClick(world, gameContext);
		}
		else if (FlagSetter.pendingLeftTap)
		{
			FlagSetter.pendingLeftTap = false;
			hintButton.onClick(world, gameContext);
		}
        else if (FlagSetter.pendingSwapRight)
        {
            stateManager.beginSwapRight();
			FlagSetter.pendingSwapRight = false;
		}
        else if (FlagSetter.pendingSwapLeft)
        {
            stateManager.beginSwapLeft();
            FlagSetter.pendingSwapLeft = false;
        }
	}
	
	private void toggleSound(GameController gameContext) 
	{
		if (AssetLoader.musicTrack.isPlaying())
		{
			AssetLoader.musicTrack.stop();
		}
		else
		{
			AssetLoader.musicTrack.play();
		}
	}

	private void checkShake(Context2 context, GameController gameContext)
	{
		if (detectShake(context))
		{
			gameContext.board.requestPlunge();
		}
	}

	// Reports a shake when the summed sensor change since the last sample (at most every 100 ms) is large.
	private boolean detectShake(Context2 context)
	{
		float x = context.getInput().getAccelX();
		float y = context.getInput().getAccelY();
		float z = context.getInput().getAccelZ();
		float speed = 0f;
		
		long currentTime = System.currentTimeMillis();
		
		// Samples at most every 100 ms; between samples the speed stays 0, so no shake is reported
		// and the stored readings are kept.
		if (currentTime - lastTime > 100)
		{
			long difference = (currentTime - lastTime);
			lastTime = currentTime;
			// Speed is the absolute change in the summed axes per ms, times 10,000: a change of 40
			// over 120 ms gives 40 / 120 * 10000 ≈ 3333, which is above the 3000 threshold.
			speed = Math.abs(x + y + z - lastX - lastY - lastZ) / difference * 10_000;
			lastX = x;
			lastY = y;
			lastZ = z;
		}
		
		return (speed > 3000);
	}

	/**
	 * Advances the board in a fixed order: a pending animation start, tile disappearance and
	 * sliding, tile drops, the move, slider clean-up, then the per-cell update and the level-end
	 * check, and last a fresh match search.
	 */
	private void updateWorld(float delta, GameController gameContext, GameScreen world)
	{
		if (BoardGrid.animating)
        {
			startGame(gameContext);
		}
		
		updateGrid(gameContext);
		clearCells(gameContext);
        gameContext.boardController.processMove(gameContext);		
		gameContext.chibbleSlider.clearDirty();
		gameContext.chibbleSlider.settleAll();
		gameContext.chibbleSlider.finishDrag();
		// The cell counter is reset and BoardRevealer.tutorialMode is cleared before updateCells,
		// and checkLevelEnd reads both right after it, so a level completes only if tutorialMode
		// is still false at that point.
		gameContext.cellCounter.resetCount();
		BoardRevealer.tutorialMode = false;
		updateCells(delta, gameContext);
		checkLevelEnd(gameContext, world);		
		gameContext.matchFinder.findAllMatches();
		gameContext.steerer.updateCells();
    }

	/**
	 * Runs its body when the cell counter reports completion outside tutorial mode; adsEnabled is
	 * true only on those frames and false on every other frame.
	 */
	private void checkLevelEnd(GameController gameContext, GameScreen world)
	{
		if (isLevelComplete(gameContext))
		{
			GameConfig.adsEnabled = true;
            // A locked grid marks game over here and is unlocked further down by resetLevel, so
            // this path runs once per lock.
            if (BoardGrid.locked)
            {
                GameConfig.gameOver = true;            
            }

            gameContext.board.phase = BoardGrid.GridPhase.allWaiting;
			gameContext.board.setWaiting(false);
			gameContext.matchScorer.onComboMarked();
			GameScreen.ready = false;
			gameContext.board.setSettled(false);
			
			if (gameContext.chibbleSlider.pending)
            {
                gameContext.chibbleSlider.pending = false;
            }
			
			gameContext.chibbleSlider.deltaX = 0;
			gameContext.chibbleSlider.deltaY = 0;
			gameContext.boardController.cascade();
			
			if (gameContext.levelManager.levelComplete)
            {
                endLevel(gameContext, world);
            }
			if (BoardGrid.locked)
            {
                resetLevel(gameContext);
            }
			
			gameContext.touchController.tryStart(gameContext);
			gameContext.stats.recount(gameContext);
			gameContext.matchScorer.setEnabled(false);
			gameContext.counter.reset();
			gameContext.revealer.clearMarks();
			gameContext.boardController.setDirty(false);
			gameContext.board.applyPlunge();
			GameConfig.sfxMuted = true;

			if (gameContext.rewardedAdManager.isRewardGranted())
			{
				world.world.stateManager.removeScreen(HelpType.END_OF_GAME);
			}

			if (gameContext.rewardedAdManager.consumeShowPending())
			{
				world.world.stateManager.removeScreen(HelpType.LOADING);
			}

			// Spent lives are handled once: the flag is cleared, a shuffle is prepared and the
			// hint moves are dropped.
			if (gameContext.lifeCounter.livesSpent)
			{
				gameContext.lifeCounter.livesSpent = false;
				gameContext.shuffleController.prepareShuffle(world);
				gameContext.hintFinder.clearMoves();
			}
		}
        else
        {
        	GameConfig.adsEnabled = false;
		}
	}

	private void endLevel(GameController gameContext, GameScreen world)
	{
		world.state = GameScreen.GameState.GAME_LEVEL_END;
		gameContext.levelManager.clearBoard();
    }

	/**
	 * Restores play after a lock: it stops hints, clears the lock and the debug flag, resets the
	 * slider and the settled state, re-enables hints only for a new game, and sets Piece.baseScale
	 * back to 0.
	 */
	private void resetLevel(GameController gameContext)
	{
		gameContext.hintFinder.stop();		
		BoardGrid.locked = false;
		BoardRevealer.debugMode = false;
		gameContext.chibbleSlider.reset();
		gameContext.board.setSettled(false);
		GameScreen.ready = false;
		
		if (GameConfig.isNewGame)
        {
            gameContext.hintFinder.setActive(true);
        }
		
		Piece.baseScale = 0f;
    }
	
	private boolean isLevelComplete(GameController gameContext)
	{
		return gameContext.cellCounter.isComplete() && !BoardRevealer.tutorialMode;
    }

	/**
	 * Walks x from 0 to gridWidth and y from 0 to gridHeight inclusive, updating each cell and
	 * then revealing it.
	 */
	private void updateCells(float delta, GameController gameContext)
	{
		for (int x = 0; x <= GameConfig.gridWidth; x++)
        {
			for (int y = 0; y <= GameConfig.gridHeight; y++)
            {
				gameContext.board.getCell(x, y);
				gameContext.board.getCell(x, y).update(delta, gameContext);
				gameContext.revealer.revealCell(x, y, gameContext);
			}
		}
	}

	private void clearCells(GameController gameContext)
	{
		for (int x = 0; x <= GameConfig.gridWidth; x++)
        {
			for (int y = 0; y <= GameConfig.gridHeight; y++)
            {
				gameContext.boardController.dropTile(x, y);
			}
		}
	}

	/**
	 * The disappear check covers 0 to the grid size inclusive, while the slide check stops one
	 * short on each axis: with gridWidth 8, x runs 0 to 8 in the first pass and 0 to 7 in the
	 * second.
	 */
	private void updateGrid(GameController gameContext)
	{
		for (int x = 0; x <= GameConfig.gridWidth; x++)
		{
			for (int y = 0; y <= GameConfig.gridHeight; y++)
			{
				gameContext.gridDisappear.checkCell(x, y, gameContext);
			}
		}
		
		for (int x = 0; x < GameConfig.gridWidth; x++)
		{
			for (int y = 0; y < GameConfig.gridHeight; y++)
			{
				gameContext.gridDisappear.checkSlide(x, y, gameContext.board);
			}
		}
	}

	/**
	 * Called from updateWorld while BoardGrid.animating is set. It ends any drag (doing nothing
	 * while the board is falling), clears animating so it runs once, and sets needsRefresh, which
	 * holds off Mover.commitStep until the next beginStep clears it.
	 */
	public void startGame(GameController gameContext)
	{
		mover.stopMoving(gameContext);
		BoardGrid.animating = false;
		BoardGrid.needsRefresh = true;
	}
	
	private void syncLevelState(GameController gameContext, GameScreen world, Context2 context)
	{
		// score mirrors the controller score on every frame.
		if (gameContext.getScore() != world.score)
		{
			world.score = gameContext.getScore();
		}
		
		// Phase 1 moves the screen to GAME_LEVEL_END; phase 2 records the score as a high score
		// and saves through the preference provider. Both checks run every frame, so the save
		// repeats for as long as isPhase(2) returns true.
		if (gameContext.isPhase(1))
		{
			world.state = GameScreen.GameState.GAME_LEVEL_END;
		}
		
		if (gameContext.isPhase(2))
		{
			GameConfig.addHighScore(world.score);
			gameContext.saveManager.saveToPreferences(context.getPreferenceProvider());
		}
	}

	public void showSymbols()
	{
		stateManager.showColor();
	}

	public void prepareHelp()
	{
		stateManager.showHelp();
	}

    public void startHelp()
    {
        stateManager.hideTouchLayer();
    }

	void drawState(Canvas canvas, GameController gameContext)
	{
		stateManager.renderOverlay(canvas, gameContext);
    }

	void drawStateLayer(Canvas canvas)
	{
		stateManager.drawCurrent(canvas);
    }
}
