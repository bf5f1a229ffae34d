/*
 * Draws and drives the main menu: new game, continue, settings and help buttons, plus a spin
 * button with a three-cell reel preview when Options.hintsEnabled is set. The constructor picks a
 * full or compact layout once. render draws the text, renderWidgets repositions and draws the
 * buttons, and update handles touches, advances the owner's reels, acts on static FlagSetter
 * signals and ticks the countdown. State is shared through static fields in Options, GameConfig,
 * FlagSetter and AssetLoader, and through the GameScreen's reels.
 */
package au.com.torromex.chibbleGame.Chibble.screens;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.FlagSetter;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.c.menu.ContinueGameButton;
import au.com.torromex.chibbleGame.Chibble.c.menu.HelpScreenButton;
import au.com.torromex.chibbleGame.Chibble.c.menu.NewGameButton;
import au.com.torromex.chibbleGame.Chibble.c.menu.SettingsButton;
import au.com.torromex.chibbleGame.Chibble.c.menu.SpinScreenButton;
import au.com.torromex.chibbleGame.Chibble.logic.Cell;
import au.com.torromex.chibbleGame.Chibble.logic.Countdown;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Options;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.graphics.Font;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class HomeScreen {
	private NewGameButton topButton;
	private ContinueGameButton playButton;
	private SettingsButton leftButton;
	private HelpScreenButton rightButton;
	private SpinScreenButton spinButton;

	/**
	 * These row heights are shared by both layouts and by renderWidgets.
	 */
	private int menuY = 280;
	private int secondRowY = 180;
	private int thirdRowY = 120;
	private int bottomRowY = 60;
	private float labelScale = GameConfig.buttonTextSize;
	private int centerX = 160;

	/**
	 * These are the x positions of two loading dots, both drawn from x values that bounce around
	 * centerX. bounceY starts at 140, not 160, so the two dots move out of step.
	 */
	private float bounceX = centerX;
	private float bounceY = centerX - 20;
	private float bounceVelX = 2;
	private float bounceVelY = 2;

	private GameScreen owner;
	private Context2 game;

	/**
	 * The layout is chosen once from Options.hintsEnabled, and only the full layout creates
	 * spinButton. Every use of spinButton below is guarded by the same flag, so that flag must
	 * keep its constructor-time value for spinButton to be non-null.
	 */
	HomeScreen(GameScreen owner, Context2 game) {
		this.owner = owner;
		this.game = game;
		if (Options.hintsEnabled) {
			buildFullLayout();
		} else {
			buildCompactLayout();
		}
	}

	private void buildFullLayout() {
		// Wide buttons sit at y 180 and 120. The square settings and help buttons sit at x 40 and
		// 280 on y 60, and the 180x180 spin button at (110, 250). Each button gets game as its
		// messenger.
		topButton = new NewGameButton(centerX, secondRowY, 180, 48);
		topButton.setMessenger(game);
		playButton = new ContinueGameButton(centerX, thirdRowY, 180, 48);
		playButton.setMessenger(game);
		leftButton = new SettingsButton(centerX - 120, bottomRowY, 48, 48);
		leftButton.setMessenger(game);
		rightButton = new HelpScreenButton(centerX + 120, bottomRowY, 48, 48);
		rightButton.setMessenger(game);
		spinButton = new SpinScreenButton(centerX - 50, 250, 180, 180);
		spinButton.setMessenger(game);
	}

	/**
	 * This layout creates no spinButton and sets no messenger on its buttons.
	 */
	private void buildCompactLayout() {
		topButton = new NewGameButton(centerX, 240, 280, 60);
		playButton = new ContinueGameButton(centerX, secondRowY, 280, 60);
		leftButton = new SettingsButton(centerX - 90, bottomRowY, 55, 55);
		rightButton = new HelpScreenButton(centerX + 90, bottomRowY, 55, 55);
	}

	public void render(Canvas canvas, GameController controller) {
		drawHeader(canvas, controller);
		if (Options.hintsEnabled) {
			Font font = AssetLoader.fontSheetFont;
			font.drawText(canvas, AssetLoader.approxSymbol, centerX, 380, 0.4F, 0.4F);
			// A non-null costumeLists[2] is taken as "prizes loaded". Until then, a loading
			// message with animated dots is shown instead of the spin label.
			if (AssetLoader.costumeLists[2] != null) {
				spinButton.drawWrappedText(canvas, AssetLoader.prizesText + "     ", 0.8F, true);
			} else {
				// Each dot moves 2 per frame and reverses once outside 120..200. Because the test
				// runs after the step, a dot reaches 202 or 118 before it turns back: bounceX goes
				// 160, 162, ... 200, 202, then reverses.
				bounceX += bounceVelX;
				bounceY += bounceVelY;
				if (bounceX > centerX + 40 || bounceX < centerX - 40) {
					bounceVelX = -bounceVelX;
				}
				if (bounceY > centerX + 40 || bounceY < centerX - 40) {
					bounceVelY = -bounceVelY;
				}
				font.drawText(canvas, AssetLoader.loadPrizesText, centerX, menuY, 0.3F, 0.3F);
				// bounceY is used as an x coordinate too. The two dots slide sideways on rows y
				// 275 and y 295.
				font.drawText(canvas, ".", bounceX, menuY - 5, 0.3F, 0.3F);
				font.drawText(canvas, ".", bounceY, menuY + 15, 0.3F, 0.3F);
			}
		} else {
			AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.approxSymbol, centerX, 250, 0.4F, 0.4F);
		}
		AssetLoader.fontSheetFont.drawText(canvas, controller.score.getScoreText(), 38, 470, 0.3F, 0.3F, false, true);
		playButton.drawText(canvas, AssetLoader.continueText, 0.5F);
		topButton.drawText(canvas, AssetLoader.newGameText, 0.5F);
	}

	/**
	 * The header is drawn only when animations are on. It shows freeText once the score cooldown
	 * is ready and a countdown otherwise.
	 */
	private void drawHeader(Canvas canvas, GameController controller) {
		if (Options.animationsEnabled) {
			AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.luckySpinText, centerX, 207, 0.35F, 0.35F);
			if (controller.score.isCooldownReady()) {
				AssetLoader.fontSheetFont.drawText(canvas, AssetLoader.freeText, centerX, 183, 0.35F, 0.35F);
			} else {
				// Passes 0.2 as the unit-letter scale, which shadows the labelScale field inside
				// drawStatus.
				drawStatus(canvas, controller, 0.2F, 195);
			}
		}
	}

	/**
	 * The digits are drawn at scale 0.35 on y - 12, which is 183 for y 195. The h/m/s letters use
	 * the smaller labelScale and sit 2 to 3 lower, at fixed offsets from -46 to +48 around
	 * centerX.
	 */
	private void drawStatus(Canvas canvas, GameController controller, float labelScale, int y) {
		Countdown countdown = controller.countdown;
		String hours = countdown.getHours();
		String minutes = countdown.getMinutes();
		String seconds = countdown.getSeconds();
		Font font = AssetLoader.fontSheetFont;
		font.drawText(canvas, hours, centerX - 46, y - 12, 0.35F, 0.35F);
		font.drawText(canvas, "h", centerX - 30, y - 14, labelScale, labelScale);
		font.drawText(canvas, minutes, centerX - 10, y - 12, 0.35F, 0.35F);
		font.drawText(canvas, "m", centerX + 10, y - 15, labelScale, labelScale);
		font.drawText(canvas, seconds, centerX + 30, y - 12, 0.35F, 0.35F);
		font.drawText(canvas, "s", centerX + 48, y - 15, labelScale, labelScale);
	}

	/**
	 * Bounds are reset on every call, overriding the constructor positions. New game moves to y
	 * 120, continue to y 60, and settings and help to y 120 at x 40 and 280. In the compact
	 * layout, the 280x60 and 55x55 sizes are replaced as well.
	 */
	public void renderWidgets(Canvas canvas) {
		topButton.setBounds(centerX, thirdRowY, 180, 48);
		playButton.setBounds(centerX, bottomRowY, 180, 48);
		leftButton.setBounds(centerX - 120, thirdRowY, 48, 48);
		rightButton.setBounds(centerX + 120, thirdRowY, 48, 48);
		// The spin button is drawn 180x76 at menuY only once prizes have loaded.
		if (Options.hintsEnabled && AssetLoader.costumeLists[2] != null) {
			spinButton.setBounds(centerX, menuY, 180, 76);
			spinButton.draw(canvas, AssetLoader.textBtn);
		}
		topButton.draw(canvas, AssetLoader.textBtn);
		playButton.draw(canvas, AssetLoader.textBtn);
		// The settings and help buttons are drawn as icons with an empty label.
		leftButton.drawStyledText(canvas, AssetLoader.settingsBtn, "", labelScale);
		rightButton.drawStyledText(canvas, AssetLoader.hintBtn, "", labelScale);
		if (Options.hintsEnabled) {
			if (AssetLoader.costumeLists[2] != null) {
				drawButtonRow(canvas, menuY);
			}
		} else {
			// In the compact layout, a 200x200 icon fills the area the spin button would use.
			canvas.drawImage(centerX, menuY, 200, 200, AssetLoader.chibbleIcon);
		}
	}

	/**
	 * Draws a 120x36 slot box with three 32x32 cells at x 120, 160 and 200, all 18 below row. Each
	 * cell's getRow() picks its idle frame. This assumes getStrips() returns at least three cells.
	 */
	private void drawButtonRow(Canvas canvas, int row) {
		float boxWidth = 120;
		int rowY = row;
		int rowX = centerX;
		canvas.drawImage(rowX, rowY - 18, boxWidth, 36, AssetLoader.slot);
		Cell[] cells = owner.reels.getStrips();
		// Each cell is layered: body frame, eye whites, then pupils.
		canvas.drawImage(centerX - 40, rowY - 18, 32, 32, AssetLoader.idleFrames[cells[0].getRow()]);
		canvas.drawImage(centerX + 0, rowY - 18, 32, 32, AssetLoader.idleFrames[cells[1].getRow()]);
		canvas.drawImage(centerX + 40, rowY - 18, 32, 32, AssetLoader.idleFrames[cells[2].getRow()]);
		canvas.drawImage(centerX - 40, rowY - 18, 32, 32, AssetLoader.eyesWhitesSprite);
		canvas.drawImage(centerX + 0, rowY - 18, 32, 32, AssetLoader.eyesWhitesSprite);
		canvas.drawImage(centerX + 40, rowY - 18, 32, 32, AssetLoader.eyesWhitesSprite);
		canvas.drawImage(centerX - 40, rowY - 18, 32, 32, AssetLoader.eyesBlueSprite);
		canvas.drawImage(centerX + 0, rowY - 18, 32, 32, AssetLoader.eyesBlueSprite);
		canvas.drawImage(centerX + 40, rowY - 18, 32, 32, AssetLoader.eyesBlueSprite);
	}

	/**
	 * Touches go first, then reel updates, then signals. A tilesAnimated set by a signal here
	 * runs its animation in the same update.
	 */
	public void update(float delta, Context2 context, GameController controller, GameScreen gameScreen) {
		dispatchTouches(context, gameScreen);
		gameScreen.reels.update(delta);
		handleSignals(controller, gameScreen);
		// The flag is cleared before randomize, so each set of tilesAnimated randomizes the reels
		// exactly once.
		if (GameConfig.tilesAnimated) {
			GameConfig.tilesAnimated = false;
			gameScreen.reels.randomize();
		}
		// The countdown ticks on every update, whether or not a touch or signal was handled.
		controller.countdown.update();
	}

	/**
	 * Only one signal is handled per update, in the order space, settings, test8, test2. Each flag
	 * is cleared after its action, and any others stay set for later updates.
	 */
	private void handleSignals(GameController controller, GameScreen gameScreen) {
		if (FlagSetter.pendingSpace) {
			playButton.onClick(gameScreen, controller);
			FlagSetter.pendingSpace = false;
		} else if (FlagSetter.settingsFlag) {
			leftButton.onClick(gameScreen, controller);
			FlagSetter.settingsFlag = false;
		} else if (FlagSetter.pendingTest8) {
			GameConfig.tilesAnimated = true;
			FlagSetter.pendingTest8 = false;
		} else if (FlagSetter.pendingTest2) {
			// With hints off, pendingTest2 is still cleared, so the signal is dropped without
			// effect.
			if (Options.hintsEnabled) spinButton.onClick(gameScreen, controller);
			FlagSetter.pendingTest2 = false;
		}
	}

	/**
	 * Stops at the first consumed event. The touch point is stored on gameScreen before each
	 * button test.
	 */
	private void dispatchTouches(Context2 context, GameScreen gameScreen) {
		for (TouchEvent event : context.getInput().getTouchEvents()) {
			gameScreen.touch.set(event.x, event.y);
			gameScreen.input.set(gameScreen.touch);
			boolean consumed = handleTap(gameScreen, event);
			if (consumed) {
				return;
			}
		}
	}

	private boolean handleTap(GameScreen gameScreen, TouchEvent event) {
		// Every tap first sets the static stateHolder to the main menu state, before any button is
		// tested.
		GameScreen.stateHolder = GameScreen.GameState.GAME_MAIN_MENU;
		if (topButton.tryPress(gameScreen, event)) {
			return true;
		}
		if (playButton.tryPress(gameScreen, event)) {
			return true;
		}
		if (leftButton.tryPress(gameScreen, event)) {
			return true;
		}
		if (rightButton.tryPress(gameScreen, event)) {
			return true;
		}
		// The spin press also needs costumes loaded. Its result is ignored and handleTap returns
		// false, so the event loop goes on to the batch's later events.
		if (Options.hintsEnabled && GameConfig.costumesLoaded) {
			spinButton.tryPress(gameScreen, event);
		}
		return false;
	}

	/**
	 * Draws the three cells' tiles, 42x28 each, at x 120, 160 and 200 once costumes are loaded.
	 * Each cell's y comes from buttonY.
	 */
	void drawSideButtons(Canvas canvas, GameScreen gameScreen) {
		float tileSize = 28;
		float boxWidth = tileSize * 1.5F;
		int centerX = this.centerX;
		Cell[] cells = gameScreen.reels.getStrips();
		if (GameConfig.costumesLoaded) {
			canvas.drawImage(centerX - 40, buttonY(0, cells), boxWidth, tileSize, cells[0].getTile());
			canvas.drawImage(centerX + 0, buttonY(1, cells), boxWidth, tileSize, cells[1].getTile());
			canvas.drawImage(centerX + 40, buttonY(2, cells), boxWidth, tileSize, cells[2].getTile());
		}
	}

	/**
	 * y = 263 + 16 × sign, so sign 0 gives 263, 1 gives 279 and -1 gives 247.
	 */
	private float buttonY(int i, Cell[] cells) {
		return 262 + cells[i].getSign() * 16.0F + 1.0F;
	}
}
