/*
 * Runs the level-up sequence. The first update saves to the cloud, redraws the score and returns
 * every board piece to the inventory. A numbered state machine then processes the mode, shows the
 * new-level screen and waits for input, after which finishLevel resumes play and advances the
 * level. A pause timer built with 6.0 restarts on each state change and forces a jump to state 250
 * when it expires. renderHud shows the next level number.
 */
package au.com.torromex.chibbleGame.Chibble.screens;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.ads2.IntervalTimer;
import au.com.torromex.chibbleGame.Chibble.ads2.ModeController;
import au.com.torromex.chibbleGame.Chibble.ads2.SoundEffects;
import au.com.torromex.chibbleGame.Chibble.grid.GridSpawner;
import au.com.torromex.chibbleGame.Chibble.help.HelpType;
import au.com.torromex.chibbleGame.Chibble.help.ScreenManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.graphics.Font;

/**
 * The level screen shown after earning a new level.
 */
class LevelScreen {
	/**
	 * Gates the one-time setup. finishLevel clears it, so the next level-up repeats the setup.
	 */
	private boolean started = false;
	private final IntervalTimer pauseTimer = new IntervalTimer(6.0F);
	private int state;
	/**
	 * previousState starts at 0, so entering state 10 counts as a change and restarts the timer.
	 */
	private int previousState;

	/**
	 * The shuffleController is updated after the state machine, so a state-260 check sees the previous
	 * frame's progress.
	 */
	protected void update(float delta, GameController controller, Context2 context, ModeController modeController, GameScreen gameScreen) {
		if (!started) {
			gameScreen.saveToCloud();
			controller.matchScorer.redrawScore(context);
			clearTiles(controller);
			controller.shuffleController.updateTimers();
			started = true;
			state = 10;
		}
		runStateMachine(delta, controller, context, gameScreen, modeController);
		controller.shuffleController.update(delta);
	}

	private void clearTiles(GameController controller) {
		for (int row = 0; row < GameConfig.gridWidth; row++) {
			// The outer index runs to gridWidth and the inner one to gridHeight, passed to getCell
			// as (row, column).
			for (int column = 0; column < GameConfig.gridHeight; column++) {
				controller.inventory.returnPiece(controller.board.getCell(row, column));
			}
		}
	}

	private void runStateMachine(float delta, GameController controller, Context2 context, GameScreen gameScreen, ModeController modeController) {
		ScreenManager stateManager = gameScreen.world.stateManager;
		stateManager.updateScreens(delta, gameScreen, context, controller);
		// Each state change restarts the timer; when it runs out, skip ahead to state 250.
		if (state != previousState) {
			pauseTimer.restart();
			previousState = state;
		}
		// An expiry jumps to 250 from any state, so a stall while waiting in state 20 or 40 still
		// moves the sequence forward.
		if (pauseTimer.poll()) {
			state = 250;
		}
		switch (state) {
			case 10:
				// Mode processing runs exactly once per sequence. State 20 then waits until it
				// flags awaitingRestart or deferred.
				modeController.process(controller, context);
				state = 20;
				break;
			case 20:
				if (ModeController.awaitingRestart || ModeController.deferred) {
					state = 30;
				}
				break;
			case 30:
				stateManager.showNewLevel();
				stateManager.hideTouchLayer();
				state = 40;
				break;
			case 40:
				if (stateManager.isInState(ScreenManager.ScreenState.visible)) {
					state = 250;
				}
				break;
			case 250:
				// Queues NEW_LEVEL as the next screen, and shows the no-ad screen when a restart
				// is awaited, otherwise a blank screen.
				stateManager.setNextScreen(HelpType.NEW_LEVEL);
				if (ModeController.awaitingRestart) {
					stateManager.showNoAd();
				} else {
					stateManager.openScreen(HelpType.BLANK);
				}
				state = 260;
				break;
			case 260:
				// Once shuffleController reports input, play resumes and the state returns to 10.
				// Since started is now false, the next update reruns the setup first.
				if (controller.shuffleController.handleInput(context)) {
					finishLevel(controller, modeController, gameScreen);
					state = 10;
				}
				break;
		}
	}

	protected void renderBackground(Canvas canvas, GameController controller) {
		// Draws nothing. It only plays the new-level sound, and does so on every call.
		SoundEffects.playNewLevelSound();
	}

	protected void renderHud(Canvas canvas, GameController controller, GameScreen gameScreen) {
		AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.levelNewText, 155, 447, 0.4F);
		// getLevel() is one lower than the level shown, so the shown level is getLevel() + 1.
		int level = controller.levelManager.getLevel() + 1;
		Font font = AssetLoader.fontSheetFont;
		font.drawText(canvas, String.valueOf(level), 150, 420, 0.7F);

		gameScreen.world.stateManager.renderTransition(canvas, controller);
	}

	/**
	 * Switches back to running, turns off and resets the hint finder, unpauses spawning, records
	 * progress before moving to the next level, and resets the mode controller.
	 */
	private void finishLevel(GameController controller, ModeController modeController, GameScreen gameScreen) {
		gameScreen.state = GameScreen.GameState.GAME_RUNNING;
		controller.hintFinder.setEnabled(false);
		controller.hintFinder.resetSearchCount();
		controller.hintFinder.refresh();
		GridSpawner.paused = false;
		controller.levelManager.updateProgress();
		controller.levelManager.nextLevel();
		modeController.reset();
		started = false;
	}
}
