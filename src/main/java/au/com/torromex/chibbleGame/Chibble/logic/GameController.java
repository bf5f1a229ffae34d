/*
 * Builds and owns every game subsystem, handing most of them a reference to itself so they can
 * reach one another through its public fields. The constructor wires the components, fills the
 * board through reset(), then seeds the shared Random and attaches the rewarded-ad listener.
 * reset() rebuilds every cell, runs match detection and starts the level. Saved state and host
 * actions such as refresh and rateApp are forwarded to the screen's world and to the Context2
 * host.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import java.util.Random;

import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.Chibble.ads.StringXorDecoder;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.ads2.MatchScorer;
import au.com.torromex.chibbleGame.Chibble.ads2.RewardedAdManager;
import au.com.torromex.chibbleGame.Chibble.ads2.SaveManager;
import au.com.torromex.chibbleGame.Chibble.ads2.SoundEffects;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.grid.BoardHistory;
import au.com.torromex.chibbleGame.Chibble.grid.CellCounter;
import au.com.torromex.chibbleGame.Chibble.grid.ChibbleSlider;
import au.com.torromex.chibbleGame.Chibble.grid.GridDisappear;
import au.com.torromex.chibbleGame.Chibble.grid.GridMovement;
import au.com.torromex.chibbleGame.Chibble.grid.GridShifter;
import au.com.torromex.chibbleGame.Chibble.grid.GridSpawner;
import au.com.torromex.chibbleGame.Chibble.grid.MatchFinder;
import au.com.torromex.chibbleGame.Chibble.grid.ShuffleController;
import au.com.torromex.chibbleGame.Chibble.logic.hair.HairData;
import au.com.torromex.chibbleGame.Chibble.score.ScoreTracker;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;

public class GameController {

	public enum GameMode {
		classic, speed, zen
	};

	/**
	 * Static and assigned only in the constructor, so nextRandom works only after some
	 * GameController has been built. Each new instance replaces the generator for every caller.
	 */
	private static Random random;
	private Context2 host;
	private GameScreen gameScreen;
	public BoardGrid board;
	public GameMode mode;
	public SoundEffects soundEffects;
	public BoardController boardController;
	public GridDisappear gridDisappear;
	public GridShifter gridShifter;
	public BoardRevealer revealer;
	public MatchScorer matchScorer;
	public ChibbleSlider chibbleSlider;
	public MatchFinder matchFinder;
	public GridMovement gridMovement;
	public ShuffleController shuffleController;
	public LifeCounter lifeCounter;
	public Score score;
	public LevelManager levelManager;
	public HintFinder hintFinder;
	public GridSpawner gridSpawner;
	public GameConfig levelConfig;
	public LimitCounter stats;
	public SaveManager saveManager;
	public StringXorDecoder storage;
	public ScoreTracker scoreTracker;
	public TouchController touchController;
	public TurnSequencer turnSequencer;
	LockedSoundTimer lockedSoundTimer;
	public CellCounter cellCounter;
	public Options settings;
	public Steerer steerer;
	public TouchInput touchInput;
	public HairData hairData;
	public Counter counter;
	public Board inventory;
	private int moves;
	private int phase;
	public RewardedAdManager rewardedAdManager;
	public Countdown countdown;

	/**
	 * Order matters because components take their dependencies as constructor arguments: revealer
	 * before matchScorer, hintFinder before gridSpawner, turnSequencer before Options. reset() runs only
	 * after all of them exist.
	 */
	public GameController(Context2 context, GameScreen gameScreen) {
		this.host = context;
		this.gameScreen = gameScreen;
		this.board = new BoardGrid(this);
		this.mode = GameMode.classic;
		this.soundEffects = new SoundEffects();
		this.boardController = new BoardController(board);
		this.gridDisappear = new GridDisappear(board);
		this.gridShifter = new GridShifter(board);
		this.revealer = new BoardRevealer(board);
		this.matchScorer = new MatchScorer(board, revealer, this);
		BoardHistory boardHistory = new BoardHistory(board);
		this.chibbleSlider = new ChibbleSlider(board, boardController, soundEffects);
		this.matchFinder = new MatchFinder(board, boardHistory, soundEffects, matchScorer, this);
		this.gridMovement = new GridMovement(this);
		this.shuffleController = new ShuffleController(this);
		this.lifeCounter = new LifeCounter(this);
		this.score = new Score(context);
		this.levelManager = new LevelManager(this);
		this.hintFinder = new HintFinder(board, this);
		this.gridSpawner = new GridSpawner(board, hintFinder);
		this.levelConfig = new GameConfig();
		this.stats = new LimitCounter();
		this.saveManager = new SaveManager(this);
		this.storage = new StringXorDecoder();
		this.scoreTracker = new ScoreTracker(context, this);
		this.touchController = new TouchController(this);
		this.turnSequencer = new TurnSequencer(this);
		this.lockedSoundTimer = new LockedSoundTimer(this);
		this.cellCounter = new CellCounter(this);
		this.settings = new Options(this);
		this.steerer = new Steerer(this);
		this.touchInput = new TouchInput(this);
		this.hairData = new HairData();
		this.counter = new Counter();
		this.inventory = new Board(this);
		// Runs while moves and phase still hold their default 0 and before random and
		// rewardedAdManager are assigned.
		reset();
		moves = 0;
		phase = 0;
		random = new Random();
		rewardedAdManager = context.getRewardedAdManager();
		// lifeCounter receives the ad callbacks, which ties rewarded ads to the life system.
		rewardedAdManager.setListener(lifeCounter);
		countdown = new Countdown(this);
	}

	/**
	 * Returns a value from 0 up to i - 1. As with Random.nextInt, i must be positive.
	 */
	static int nextRandom(int i) {
		return random.nextInt(i);
	}

	/**
	 * Reads the ordinal of the swipe state held by the game screen's world state manager.
	 * setSavedValue writes it back by index.
	 */
	public int getSavedValue() {
		return gameScreen.world.stateManager.swipe.getStateOrdinal();
	}

	public void setSavedValue(int value) {
		gameScreen.world.stateManager.swipe.setStateByIndex(value);
	}

	public void refresh() {
		host.refresh();
	}

	public void rateApp() {
		host.rateApp();
	}

	public int getScore() {
		return moves;
	}

	/**
	 * Compares against the private phase field, which the constructor sets to 0.
	 */
	public boolean isPhase(int phase) {
		return this.phase == phase;
	}

	/**
	 * Rows are rebuilt from the top index gridHeight down to 0, with columns 0 to gridWidth
	 * inclusive. levelManager.checkNeighbours runs right after each forceCell, so it sees the new
	 * cell together with every cell already placed in higher rows and to its left.
	 */
	public void reset() {
		boardController.setScore(0);
		for (int j = GameConfig.gridHeight; j >= 0; j--) {
			for (int i = 0; i <= GameConfig.gridWidth; i++) {
				Piece piece = new Piece(i, j);
				piece.createParts();
				piece.initialize(this);
				board.forceCell(i, j, piece);
				levelManager.checkNeighbours(i, j);
			}
		}
		// Matching runs only after the whole grid is filled, so no lookup hits a missing cell. The
		// slider and the settled flag are then cleared before the level starts.
		matchFinder.findAllMatches();
		BoardHistory.snapshotIndex = 1;
		chibbleSlider.moving = false;
		chibbleSlider.deltaY = 0;
		chibbleSlider.deltaX = 0;
		board.setSettled(false);
		levelManager.startLevel();
	}
}
