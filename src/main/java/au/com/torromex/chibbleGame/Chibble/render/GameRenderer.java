/*
 * Draws each game frame by reading the board, its pieces, the controller and the screen state,
 * then issuing sprite and text draws to one shared Canvas. render() applies the camera and makes
 * three batch passes (item sheet, costume sheet, font sheet), each choosing what to draw from
 * screen.state; renderFade draws only the background. Within a pass, methods share the animTime
 * and currentSprite fields, so the order of calls per piece matters. Several draw methods also
 * change game state: they clear sound flags, advance level progress, fill piece types, mark the
 * hint finder busy and start hair loss. Exceptions are caught and logged to Crashlytics only when
 * Fabric is initialized.
 */
package au.com.torromex.chibbleGame.Chibble.render;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.ads2.SoundEffects;
import au.com.torromex.chibbleGame.Chibble.grid.GridSpawner.BlockFlag;
import au.com.torromex.chibbleGame.Chibble.board.BoardAnimator;
import au.com.torromex.chibbleGame.Chibble.logic.Options;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.GameController.GameMode;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.Chibble.logic.SlotPosition;
import au.com.torromex.chibbleGame.Chibble.logic.Piece;
import au.com.torromex.chibbleGame.Chibble.logic.Piece.PieceState;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen.GameState;
import au.com.torromex.chibbleGame.framework.display.ScreenMetrics;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.graphics.Asset;
import au.com.torromex.chibbleGame.engine.opengl.GLGraphics;
import au.com.torromex.chibbleGame.framework.math.Position;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class GameRenderer {
	/**
	 * Scratch slot for the sprite about to be drawn; many methods overwrite it, so it only holds
	 * meaning inside the call that set it.
	 */
	private Asset currentSprite;
	private Canvas spriteBatch;
	private GameController gameState;
	/**
	 * Age of the last piece processed, set by renderCell, renderPieceBody, renderDemoBody and
	 * renderCostumeAt and read by the eye and sway code that follows. renderHeader also reads it,
	 * so the coin frame follows whatever piece was processed last in the previous frame (0 before
	 * any piece).
	 */
	private float animTime;
	private GLGraphics glProvider;
	/**
	 * Board coordinates of the current hint move; -1 means no hint. They are cleared every board
	 * pass by resetHints and refilled by updateHintsFromScore.
	 */
	private int hintFromX, hintFromY, hintToX, hintToY;
	/**
	 * Last position of the target hint circle, kept across frames while the hint finder is busy so
	 * the circle stays put.
	 */
	private float hintX, hintY;
	private ScreenMetrics camera;
	private GameScreen screen;

	public GameRenderer(GLGraphics glProvider, Canvas spriteBatch, GameController gameState, GameScreen screen) {
		
		this.glProvider = glProvider;
		this.gameState = gameState;
		
		// The same two GameConfig values are passed as the background's width and height in
		// renderFade.
		camera = new ScreenMetrics(glProvider, GameConfig.gravity, GameConfig.maxFallSpeed);
		this.spriteBatch = spriteBatch;

		this.screen = screen;
	}

	/**
	 * The camera must be applied before any drawing so the sprites land in its view.
	 */
	public void render() {

		camera.apply();
		renderFrame();
	}

	/**
	 * Draws only the background, centred on the camera position, in its own batch on the
	 * background texture.
	 */
	public void renderFade() {

		camera.apply();
		spriteBatch.beginBatch(AssetLoader.backgroundImage);
		spriteBatch.drawSprite(camera.position.x, camera.position.y, GameConfig.gravity, GameConfig.maxFallSpeed,
				AssetLoader.backgroundSprite);
		spriteBatch.endBatch();
	}

	private void renderFrame() {
		// An exception anywhere skips the rest of the frame, including the endBatch calls and the
		// glDisable. It is logged to Crashlytics only when Fabric.isInitialized() returns true; otherwise it is
		// dropped.
		try {

			GL10 gl = glProvider.getGL();

			// Alpha blending is switched on so that sprite transparency composes over earlier
			// draws; it is switched off again at the end of the frame.
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			spriteBatch.beginBatch(AssetLoader.itemsSheet);

			// The main menu draws only the header, and the spin screen draws its panel and then
			// the header. Every other state draws the full game view. Call order is draw order, so
			// later items cover earlier ones, for example shades over the board and the help demo
			// over the shades.
			switch(screen.state){
			
			case GAME_MAIN_MENU:
				renderHeader();
				break;
			
			case GAME_SCREEN_SPIN: 
				renderSpinPanel();
				
				renderHeader();
				break;
			
			default:
				
				renderProgressBars();

				renderHeader();

				renderSideBars();
				
				renderBoard();
				
				renderShufflesLeft();
				
				if (GameConfig.wasMuted) {
					renderTickIndicator();
				} 		
				
				renderShades();

				renderHelpDemo();
				break;}

			
			
			spriteBatch.endBatch();
			
			//░░░░░░░░░░░░░░░░░░░░░░░░░░░░costumes░░░░░░░░░░░░░░░░░░░░░░░░░░░░░░

			spriteBatch.beginBatch(AssetLoader.costumesSheet);

			// Costumes use a separate texture, so they get their own batch, drawn after and over
			// the bodies. Only the spin and running states draw any.
			switch(screen.state){
			
			case GAME_SCREEN_SPIN: 		
				
				renderSpinCostumes(spriteBatch);
				
				break;
				
			case GAME_RUNNING:
				
				renderCostumes(spriteBatch);
			
				break;

			default:			
				break;
			}
			spriteBatch.endBatch();



			spriteBatch.beginBatch(AssetLoader.fontSheet);
			renderScoreLabels();
			
// The break at the end means this loop runs at most once, so it acts as an if on the running
// state. Debug text and the debug board only appear there, each behind its own flag.
while(screen.state==GameState.GAME_RUNNING){

			if(GameConfig.settingsOpen){				
				renderDebugText();
			}


			if(GameConfig.symbolsOn){
				renderDebugBoard();
			}



			break;}


			
			spriteBatch.endBatch();

			gl.glDisable(GL10.GL_BLEND);
			
		} catch (Exception e1) {
			if (Fabric.isInitialized()) {
				Crashlytics.logException(e1);
			}
		}
	}

	/**
	 * Skipped when the state manager reports full shading. x runs over 0..gridWidth inclusive and
	 * y from gridHeight down to 0, so higher rows are drawn first and lower rows overlap them.
	 */
	private void renderCostumes(Canvas canvas) {
		if (screen.world.stateManager.isFullyShaded()) {
			return;
		}
		for (int x = 0; x <= GameConfig.gridWidth; x++) {
			for (int y = GameConfig.gridHeight; y >= 0; y--) {
				renderCostumeAt(x, y,canvas);
			}
		}
	}

	/**
	 * Gated by the same Options flag as renderSpinPanel, so reel bodies and their costumes appear
	 * or disappear together. Walks the 3 x 3 reel grid.
	 */
	private void renderSpinCostumes(Canvas canvas) {
		if(!Options.hintsEnabled){return;}
		for (int col = 0; col < 3; col++) {

			for (int row = 0; row < 3; row++) {
				drawSpinCostume(screen.reels.getCell(col, row),canvas);
			}
		}
	}

	/**
	 * Draws the panel, then every reel cell's body followed by its eyes. renderPieceBody sets
	 * animTime, which renderEyes then uses for the same cell's sway.
	 */
	private void renderSpinPanel() {
		if(!Options.hintsEnabled){return;}
		spriteBatch.drawSprite(3.1f, 5.f, 3f, 2.3f, AssetLoader.spinPanel);
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				Piece b = screen.reels.getCell(i, j);
				renderPieceBody(b);	
				renderEyes(b);								
			}
		}
	}

	/**
	 * The costume sits half a unit per unit of sign above the body, minus 1. For example, sign 1
	 * places it at y + shakeAmount - 0.5, and sign -1 places it at y + shakeAmount - 1.5. It is
	 * 1.35 wide and 0.9 high.
	 */
	private void drawSpinCostume(Piece b, Canvas canvas) {

				if(b.costume == null){return;}
				
				canvas.drawSprite(b.position.x + GameConfig.bounceFactor,
						b.position.y + GameConfig.shakeAmount + b.costume.getSign()*.5f - 1,
						1.35f, 0.9F, b.costume.getTile());
	}

	private void renderHeader() {
		// The coin frame is taken from animTime, so it follows the shared piece age rather than a
		// clock of its own.
		currentSprite = AssetLoader.coinAnimation.getFrame(animTime, 0);

		spriteBatch.drawSprite(.5f, 8.8f, 0.35f,0.35f, currentSprite);
	}

	private void renderShades() {
		
		screen.world.stateManager.render(spriteBatch);
		
	}

	/**
	 * Runs only while BoardAnimator.animating is set. It draws the 3 x 3 effects grid, then the
	 * hand over cell (1, 0) on top.
	 */
	private void renderHelpDemo() {
		if (!BoardAnimator.animating) {
			return;
		}
		
		
		for(int col= 0;col<3;col++){
			for (int row = 0; row < 3; row++) {
			Piece b = screen.effects.getCell(col, row);
			
			renderDemoBody(b);
			renderDemoEyes(b);
				
			}
		}

		Piece b = screen.effects.getCell(1, 0);
		renderHand(b);
	}
	
	private void renderHand(Piece b) {
		// The hand sits half a unit right of the demo piece and, after the -1 here and the y-1
		// below, two units below it.
		float x = b.position.x + GameConfig.effectsOffsetX + 0.5f;
		float y = b.position.y + GameConfig.jumpHeight - 1;
		
		spriteBatch.drawSprite(x,y-1,2,2,AssetLoader.handSprite);
	}

	/**
	 * The eye whites stay fixed. The pupils sway with animTime while the piece is in MATCH, and
	 * otherwise follow the position offsets. animTime comes from renderDemoBody for the same
	 * piece.
	 */
	private void renderDemoEyes(Piece b) {
		
		float x = b.position.x + GameConfig.effectsOffsetX;
		float y = b.position.y + GameConfig.jumpHeight;
		
		spriteBatch.drawSprite(x,y-1,  1, 1, AssetLoader.eyesWhitesSprite);
		
		if (b.hasState(PieceState.MATCH)) {
			x += getSwayOffset(animTime);
			
		}else{
			x += b.position.offsetX;
			y += b.position.offsetY;
		}
		
		spriteBatch.drawSprite(x, y-1, 1, 1, AssetLoader.eyesBlueSprite);
	}

	private void renderPieceBody(Piece b) {
				
		// Fills a missing pieceType from the costume's colour index and keeps it on the piece.
		// b.costume must be non-null here.
		if(b.pieceType == null){
			b.pieceType = PieceColor.fromIndex(b.costume.getRow());
		}
				
		// Stores the piece age so that the sway below, and renderEyes afterwards, use this piece's
		// time.
		animTime = b.age;

		float drawX0 = b.position.x + GameConfig.bounceFactor;
		float drawY0 = b.position.y + GameConfig.shakeAmount ;
		float offsetX = 0;
		if (b.hasState(PieceState.MATCH)) {
			offsetX = getSwayOffset(animTime);
		}

		// Always frame 0 of the idle animation whose row is the costume's colour row, so spin
		// bodies do not animate apart from the sway.
		currentSprite = AssetLoader.idleAnimations[b.costume.getRow()].getFrameAt(0);

		spriteBatch.drawSprite(drawX0 + offsetX, drawY0- 1, 1, 1, currentSprite);

	}

	private void renderEyes(Piece b) {
		
		float x = b.position.x + GameConfig.bounceFactor;
		float y = b.position.y + GameConfig.shakeAmount ;		
		
		spriteBatch.drawSprite(x,y-1,  1, 1, AssetLoader.eyesWhitesSprite);
		
		if (b.hasState(PieceState.MATCH)) {
			x += getSwayOffset(animTime);
			
		}else{
			x += b.position.offsetX;
			y += b.position.offsetY;
		}
		
		spriteBatch.drawSprite(x, y-1, 1, 1, AssetLoader.eyesBlueSprite);
	}

	private void renderDemoBody(Piece b) {		
		
		// Returning here leaves animTime from the previous piece, and renderDemoEyes then uses
		// it for this one.
		if(b.pieceType == null){return;}
		
		animTime = b.age;

		float drawX0 = b.position.x + GameConfig.effectsOffsetX;
		float drawY0 = b.position.y + GameConfig.jumpHeight;
		float offsetX = 0;
		if (b.hasState(PieceState.MATCH)) {
			offsetX = getSwayOffset(animTime);
		}

		// Mode 0 is passed to the idle animation, as in the scrolling case of renderCell.
		currentSprite = getColourFrame(b, animTime, 0);

		spriteBatch.drawSprite(drawX0 + offsetX, drawY0- 1, 1.2f, 1.2f, currentSprite);
	}

	/**
	 * Three icons 0.4 apart, at x 0.54, 0.94 and 1.34. Icon i is full when
	 * lifeCounter.hasMoreThan(i) is true and empty otherwise. A NullPointerException stops the
	 * remaining icons and is logged when Fabric is initialized.
	 */
	private void renderShufflesLeft() {
		try {

			if (!screen.isRunning())
				return;

			for (int i = 0; i < 3; i++) {
				if (gameState.lifeCounter.hasMoreThan(i)) {
					spriteBatch.drawSprite(0.54f + (i * .4f), 7.27f, 1, 1, AssetLoader.shufflesLeft);
				} else

					spriteBatch.drawSprite(0.54f + (i * .4f), 7.27f, 1, 1, AssetLoader.shufflesEmpty);

			}

		} catch (NullPointerException e1) {
			if (Fabric.isInitialized()) {
				Crashlytics.logException(e1);
			}
		}
	}

	/**
	 * Only in the running state. It draws the bar backing, then the level bar at y 7.7 when the
	 * hint finder is enabled, and the red spawn bar at y 7.15 in speed mode.
	 */
	private void renderProgressBars() {
		if (!screen.isRunning())
			return;

		spriteBatch.drawSprite(3.1F, 8.08f, 3.4F, 1.04F, AssetLoader.textBtn);
		// The levelManager is advanced here once per running frame, before its progress is read.
		gameState.levelManager.updateProgress();
		if (gameState.hintFinder.isEnabled())
			renderProgressBar(7.7f, gameState.levelManager.getProgress(), false);
		if (gameState.mode == GameMode.speed)
			renderProgressBar(7.15f, gameState.gridSpawner.progress, true);
	}

	/**
	 * Draws the empty bar frame, then up to 27 markers 0.08 apart, sitting 0.11 above y.
	 */
	private void renderProgressBar(float y, float progress, boolean red) {

		currentSprite = AssetLoader.progressSprite;

		spriteBatch.drawSprite(3.125f, y, 2.65f, 1f, currentSprite);
		
		int length = 0;

		// progress in [0, 1] fills 27 * progress markers, truncated, so 0.5 gives 13. Anything above
		// 1 fills all 27. A negative or NaN value leaves the bar empty.
		if (progress >= 0 && progress <= 1)
			length = (int) (27 * progress);
		else
			if (progress > 1)
			length = 27;

		float markerY = y;

		markerY += .11f;

		// Marker 1 is always the start cap at x 2.12. The last marker is an end cap at 2.03 + 0.08
		// * i, for example 4.19 when length is 27. When length is 2, the end cap sits at 2.17
		// instead of 2.19. Markers in between are plain.
		for (int i = 1; i <= length; i++) {
			if (i == 1) {
				spriteBatch.drawSprite(2.12f, markerY, .16f, .16f,
						red ? AssetLoader.progressMarkerStartRed : AssetLoader.progressMarkerStart);
			} else if (length == 2) {

				spriteBatch.drawSprite(2.01f + (i * .08f), markerY, .16f, .16f,
						red ? AssetLoader.progressMarkerEndRed : AssetLoader.progressMarkerEnd);
			} else if (i == length) {

				spriteBatch.drawSprite(2.03f + (i * .08f), markerY, .16f, .16f,
						red ? AssetLoader.progressMarkerEndRed : AssetLoader.progressMarkerEnd);
			} else {

				spriteBatch.drawSprite(2.03f + (i * .08f), markerY, .16f, .16f,
						red ? AssetLoader.progressMarkerRed : AssetLoader.progressMarker);
			}

		}

	}

	/**
	 * Direction codes 8 and 16 show the horizontal strip and codes 2 and 4 show the vertical
	 * strip. Code 0 shows both. Each strip follows the board's fractional scroll on its own axis.
	 */
	private void renderSideBars() {

		if (gameState.gridMovement.isDirection(8) || gameState.gridMovement.isDirection(16) ||gameState.gridMovement.isDirection(0) ) {

			spriteBatch.drawSprite(2, 3.1f + (gameState.board.fractionY - GameConfig.swipeSpeed), 9f, 3f, AssetLoader.movementLeftRight);
		} 
		
		if (gameState.gridMovement.isDirection(2) || gameState.gridMovement.isDirection(4) ||gameState.gridMovement.isDirection(0)) {

			spriteBatch.drawSprite(0.6f + gameState.board.fractionX, 4, 3f, 5.8f, AssetLoader.movementUpDown);
		} 
	}

	/** Renders the score label of a single board cell */
	private void renderScoreLabel(int x, int y,List<Position>labels) {

		// Only a piece that has a label, in the running state, and that reports isShaking gets
		// text. The combo word goes at the placed position and the score 0.5 above it.
		if (gameState.board.getPiece(x, y).label == null)
			return;
		if (!screen.isRunning())
			return;
		
		Piece b = gameState.board.getPiece(x, y);

		if(b.isShaking()){
			Position pLocation = addLabelPosition(b.getCell(), b.getStreak(),labels);
			drawComboText(b,0.01f,pLocation);
			drawScoreText(b,0.01f,pLocation);
		}
	}

	/** Draw the actual label */
	private void drawScoreText(Piece b,float scale, Position loc) {
		AssetLoader.fontSheetFont.draw(spriteBatch, b.label, loc.x, loc.y+.5f, scale, scale);
	}
	
	private void drawComboText(Piece block,float scale,Position loc) {
		String labelName = getComboText(block);

		if(labelName.length()>0)
		AssetLoader.fontSheetFont.draw(spriteBatch, labelName, loc.x, loc.y, scale,scale);
		
	}

	/**
	 * Places a label near the given position, away from the labels already in the list, and adds it to the list
	 */
	private Position addLabelPosition(Position pos, float score,List<Position>labels) {

		// Starts at the piece cell shifted by tileSpacing and swipeSpeed, clamps it, moves it off
		// earlier labels, then raises it by a tenth of the score (a streak of 5 gives +0.5). The
		// raise comes after the overlap check, and the raised position is what is stored for later
		// labels.
		Position newLoc = new Position(0, 0);
		newLoc.set(pos.x + GameConfig.tileSpacing, pos.y + GameConfig.swipeSpeed);

		newLoc = avoidOverlap(clampLabel(newLoc),labels);

		// vertical offset scaled by the score
		newLoc.translate(0, (score * .1f));
		labels.add(newLoc);
		return newLoc;
	}

	/**
	 * Each axis is nudged by one unit once, not repeatedly. For example, x 5.0 becomes 4.0 and y
	 * 7.0 becomes 6.0, but x 6.0 only becomes 5.0, still above 4.5.
	 */
	private Position clampLabel(Position newLoc) {
		if (newLoc.y > 6.5f)
			newLoc.y -= 1;
		if (newLoc.x > 4.5f)
			newLoc.x -= 1;
		if (newLoc.x < 1.5f)
			newLoc.x += 1;
		return newLoc;
	}

	/**
	 * A label overlaps another when it is within 2 units horizontally and 1 vertically. It then
	 * moves down 0.7, or up 0.7 when below y 2. After four moves it only moves up, which ends the
	 * loop. Example: with a label at (3, 4), a new one at (3.5, 4.2) moves to 3.5, then to 2.8,
	 * which is clear. Labels are checked in list order, and an earlier one is not checked again
	 * after a later move.
	 */
	private Position avoidOverlap(Position loc,List<Position>labels) {
		for (Position pos : labels) {
			int retry = 0;
			while (isWithin(pos.x, loc.x, 2f) && isWithin(pos.y, loc.y, 1f)) {

				if (retry > 3) {

					loc.y += 0.7f;
					continue;
				}

				if (loc.y < 2) {
					loc.y += 0.7f;
					retry++;
					continue;
				}
				loc.y -= 0.7f;
				retry++;
			}
		}
		return loc;
	}



	/**
	 * True only when the two values differ by strictly less than range; a gap exactly equal to
	 * range counts as apart.
	 */
	private boolean isWithin(float positionComponent, float targetComponent, float range) {
		return positionComponent + range > targetComponent && positionComponent - range < targetComponent;
	}

	/**
	 * Returns an empty string for any other style, and drawComboText then draws nothing.
	 */
	private String getComboText(Piece b) {
		String effect = "";

		switch (b.comboLevel) {
		case COMBO:
			effect = AssetLoader.comboText;
			break;
		case DOUBLE:
			effect = AssetLoader.doubleText;			
			break;
		case TRIPLE:
			effect = AssetLoader.tripleText;			
			break;
		case QUADRUPLE:
			effect = AssetLoader.quadrupleText;			
			break;
		case AWESOME:
			effect = AssetLoader.awesomeText;
			break;
			default: break;
			}
		return effect;
		
	}

	/**
	 * Draws only in the running state, for a pending bonus that is neither falling nor dropping
	 * and not touched. Two copies of the same frame are layered at one spot with pulse sizes from
	 * wrapDelta, for example pulse 1.2 gives sizes 1.2 and 1.7.
	 */
	private void renderPowerUp(int x, int y) {

		if (!screen.isRunning())
			return;

		if (!gameState.board.getPiece(x, y).isPendingBonus())
			return;

		Piece b = gameState.board.getPiece(x, y);

		if (b.isInOneOfTwo(PieceState.FALLING, PieceState.DROPPING)) {
			return;
		}
		
		if(b.touched){return;}

		float size = wrapDelta(b.getPulse(), 1);

		spriteBatch.drawSprite((b.position.x) + GameConfig.tileSpacing, b.position.y + GameConfig.swipeSpeed, size,
				size, getPowerUpFrame(b));

		
			size = wrapDelta(b.getPulse(), .5f);

			spriteBatch.drawSprite((b.position.x) + GameConfig.tileSpacing, b.position.y + GameConfig.swipeSpeed, size,
					size, getPowerUpFrame(b));

	}
	
	/**
	 * Indexed by pieceType's ordinal, so pieceType must be set and fit the frame array.
	 */
	private Asset getPowerUpFrame(Piece b) {

		return AssetLoader.powerUpFrames[b.pieceType.ordinal()];
	}

		private void renderScoreLabels() {
			// A fresh list each frame, so labels only avoid other labels placed in this frame, in
			// scan order.
			ArrayList<Position> labels = new ArrayList<Position>();
			
			for (int x = 0; x <= GameConfig.gridWidth; x++) {
				for (int y = 0; y <= GameConfig.gridHeight; y++) {
					if (!GameConfig.animationsOn) {
						continue;
					}
					renderScoreLabel(y, x,labels);
				}
			}
			
		}

	/**
	 * Makes three passes: pulsing power-ups under everything, then bodies, eyes and hair in
	 * back-to-front order, then hint marks on top. Any exception ends the whole pass and is logged
	 * when Fabric is initialized.
	 */
	private void renderBoard() {
		try {
			
			
			for (int y = 0; y <= GameConfig.gridHeight; y++) {
				for (int x = 0; x <= GameConfig.gridWidth; x++) {
					renderPowerUp(y, x);
				}
			}
			

			for (int x = 0; x <= GameConfig.gridWidth; x++) {
				// Same back-to-front order as renderCostumes. Each cell draws body, then eyes,
				// then its hair coming off, and a falling piece also plays one pending direction
				// sound.
				for (int y = GameConfig.gridHeight; y >= 0; y--) {
					
					Piece cell = gameState.board.getPiece(x, y);

					renderCell(x, y);

					renderCellEyes(x, y);

					renderHairOff(cell);

					

					if (cell.hasState(PieceState.FALLING)) {

						playDisappearSound(x, y);
					}

				}

			}

			// Hint coordinates are cleared every frame. They are refilled from the hint finder's
			// current move only while its drag handler is enabled; otherwise they stay -1 and
			// renderHints draws nothing.
			resetHints();

							

			for (int col = 0; col <= GameConfig.gridWidth; col++) {
				for (int row = 0; row <= GameConfig.gridHeight; row++) {

					if (gameState.hintFinder.getDragHandler().isEnabled()) {

						updateHintsFromScore();
					}
				}
			}
			if (gameState.hintFinder.isEnabled()) {

				renderHints();
			} 


		} catch (Exception e1) {
			if (Fabric.isInitialized()) {
				Crashlytics.logException(e1);
			}
		}
	}

	private void renderCostumeAt(int x, int y,Canvas canvas) {
		 // Costumes depend on Options.vibrationEnabled; when it is off none are drawn. Pieces
		 // without a costume and touched pieces are also skipped.
		 if (!Options.vibrationEnabled)return;
		 
		 
		 Piece cell = gameState.board.getPiece(x,y);
				 
		 if (cell.costume == null) return;	
		 if(cell.touched){return;}
		 
		 
		 animTime = cell.age;
		 

		 float offsetY=0;
		 float sign = cell.costume.getSign();
		 
		 	// Uses exact float matches: a costume offset of 1 lifts the sprite 0.6, -1 lowers it
		 	// 0.5, and any other value leaves it in place.
		 	if(sign == 0){
		 		}		
			else if (sign==1){			
				offsetY=.6f;	
				
			}else if (sign==-1){			
				offsetY=-.5f;	}
			
		 
		 
		 float x0 = (cell.position.x) + GameConfig.tileSpacing;
		 float y0 = (cell.position.y) + GameConfig.swipeSpeed + offsetY;
		 
		 float offsetX = 0;
		 if(cell.hasState(PieceState.MATCH)){
				offsetX = getSwayOffset(animTime);
			}		 		 
		 currentSprite = cell.costume.getTile();		 

		// Vertical sway only applies under scrollLock without hints, otherwise it is 0. The
		// costume is drawn 1.5 wide and 1 high.
		float swayY = getSwayOffsetY(animTime);
		 
		canvas.drawSprite(x0 + offsetX, y0 + swayY, 1.5f, 1, currentSprite);
	}

	/**
	 * Prints each cell's colour symbol unless the state manager reports full shading. A null
	 * pieceType throws there, and renderFrame catches it.
	 */
	private void renderDebugBoard() {

		if (screen.world.stateManager.isFullyShaded())
			return;

		for (int x = 0; x <= GameConfig.gridWidth; x++) {
			for (int y = 0; y <= GameConfig.gridHeight; y++) {
				Piece cell = gameState.board.getPiece(y, x);
								
				renderDebugColour(cell);
			}
		}
	}

	private void renderHairOff(Piece cell) {
		if (cell == null) {
			return;
		}

		// Any NullPointerException inside is silently dropped. The explosion sound plays for every
		// piece with showHairOff on each call, before the frame check. Frames -1 and 3 draw
		// nothing.
		try {
			if (!cell.touched)return;
			SoundEffects.playExplosionSound();
			int animStart = cell.getStage();

			if (animStart == -1 || animStart == 3) {
				return;
			}
			
			// The colour comes from previousType, not pieceType. The sprite is drawn at the
			// target's position plus (0.6, 1.5), sized by getSquash, using the frame numbered by
			// getStage.
			int colorIndex = cell.previousType.ordinal();
			
			float scale = cell.getSquash();

			spriteBatch.drawSprite((cell.target.getTarget().x + .6f), (1.5f + cell.target.getTarget().y), scale, scale,
			AssetLoader.hairOffAnimations[colorIndex].getFrameAt(animStart));

		} catch (NullPointerException e) {

		}
	}

	/**
	 * Plays at most one sound per call, for the lowest-indexed set flag, and clears that flag.
	 * Remaining flags play on later frames while the piece stays FALLING. For example, with flags
	 * 1 and 3 set, sound 1 plays this frame and sound 3 the next.
	 */
	private void playDisappearSound(int x, int y) {
		Piece cell = gameState.board.getPiece(x, y);		
		
		
		if(cell.directionFlags[0]){
			gameState.soundEffects.play(0);
			cell.directionFlags[0] = false;
		}else
			
		if(cell.directionFlags[1]){
			gameState.soundEffects.play(1);
			cell.directionFlags[1] = false;
		}else
			
		if(cell.directionFlags[2]){
			gameState.soundEffects.play(2);
			cell.directionFlags[2] = false;
		}else
			
		if(cell.directionFlags[3]){
			gameState.soundEffects.play(3);
			cell.directionFlags[3] = false;
		}else
			
		if(cell.directionFlags[4]){
			gameState.soundEffects.play(4);
			cell.directionFlags[4] = false;
		}
			
			
	}



	private void resetHints() {
		// -1 marks "no hint" for renderHints.
		hintFromX = -1;
		hintFromY = -1;
		hintToX = -1;
		hintToY = -1;
	}

	private void updateHintsFromScore() {
			

		hintFromX = gameState.hintFinder.getMoves().current().getFrom().getX();
		hintFromY = gameState.hintFinder.getMoves().current().getFrom().getY();

		hintToX = gameState.hintFinder.getMoves().current().getTo().getX();
		hintToY = gameState.hintFinder.getMoves().current().getTo().getY();		
	}



	/**
	 * Nothing is drawn while the board is busy. The circle and the other marks are doubled in size
	 * and shifted by 0.5 when the source piece is touched.
	 */
	private void renderHints() {

		if (gameState.board.busy) {
			return;
		}// No hints while the grid is active

		float size = 1;
		float offset = 0;

		if (hintFromX != -1 && hintFromY != -1) {
			if (isHintBlocked()) {
				size = 2;
				offset = .5f;
			}
		}

		// draw the hint circle on the selected block
		if (hintToX != -1 || hintToY != -1) {

			// The target position is refreshed only while the finder is not busy. setBusy(true)
			// below then freezes hintX and hintY, so the circle stays at the first position drawn
			// until something clears the busy flag.
			if(!gameState.hintFinder.isBusy()){
			hintX = gameState.board.getPiece(hintToX, hintToY).position.x + GameConfig.tileSpacing;
			hintY = gameState.board.getPiece(hintToX, hintToY).position.y + GameConfig.swipeSpeed;
			}

			spriteBatch.drawSprite(hintX + offset, hintY + offset, size, size, AssetLoader.hintCircle);
			
			gameState.hintFinder.setBusy(true);			
		}

		// Draw the arrow on adjacent block to be switched
		if (hintFromX != -1 || hintFromY != -1) {

			// The source position is recomputed every frame. The pointer is drawn first, so the
			// circle covers it.
			float fromX = gameState.board.getPiece(hintFromX, hintFromY).position.x + GameConfig.tileSpacing;
			float fromY = gameState.board.getPiece(hintFromX, hintFromY).position.y + GameConfig.swipeSpeed;

			renderPointer(offset, fromX, fromY);

			spriteBatch.drawSprite(fromX + offset, fromY + offset, size, size, AssetLoader.hintCircle);
		}
	}

	private boolean isHintBlocked() {
		return gameState.board.getPiece(hintFromX, hintFromY).touched;
	}

	/**
	 * Works in pixel-like units, unlike the unit grid used elsewhere: a cell at board position (2,
	 * 3) draws its lock at (134, 239), 60 across.
	 */
	public void renderLocks() {

		if (screen.world.stateManager.isFullyShaded())
			return;

		for (int x = 0; x <= GameConfig.gridWidth; x++) {
			for (int y = 0; y <= GameConfig.gridHeight; y++) {
				
				Piece cell = gameState.board.getPiece(x, y);

				renderLockIcon(cell);

			}
		}
	}

	private void renderLockIcon(Piece cell) {

		// A LOCKEDSOUND flag plays the lock sound and calls setLockFlag with LOCKED, so a cell can
		// sound and show its lock in the same call.
		if (cell.hasFlag(BlockFlag.LOCKEDSOUND)) {
			gameState.soundEffects.playLockSound();
			cell.setLockFlag(BlockFlag.LOCKED);
		}

		if (cell.hasFlag(BlockFlag.LOCKED)) {

			currentSprite = AssetLoader.lockSprite;

			spriteBatch.drawSprite(32 + (cell.position.x) * 51, (80 + cell.position.y * 53), 60, 60, currentSprite);
		}
	}

	/**
	 * Also in pixel-like units: a drag tile at (1, 1) puts the 96-unit hand at (104, 93). Drawn
	 * only in the running state while the drag handler is enabled.
	 */
	public void renderCursor() {
		if (!screen.isRunning())
			return;
		if (gameState.hintFinder.getDragHandler().isEnabled()) {
			spriteBatch.drawSprite(52 + (gameState.hintFinder.getDragHandler().getTile().position.x * 52), 40 + gameState.hintFinder.getDragHandler().getTile().position.y * 53, 96, 96,
					AssetLoader.handSprite);
		}
	}
	/**
	 * The arrow sits 0.6 from the source piece in the drag direction, or 0.5 for UP. Any other
	 * direction draws nothing.
	 */
	private void renderPointer(float offset, float fromX, float fromY) {
		
		if(!gameState.hintFinder.getDragHandler().isEnabled()){
			return;
		}
		switch(gameState.hintFinder.getDragHandler().getDirection()){
		
		case LEFT: spriteBatch.drawSprite(fromX + offset-.6f, fromY + offset,1,1, AssetLoader.hintPointerLeft);
		break;
		case RIGHT: spriteBatch.drawSprite(fromX + offset+.6f, fromY + offset,1,1, AssetLoader.hintPointerRight);
		break;
		case UP:  spriteBatch.drawSprite(fromX + offset, fromY + offset+.6f-.1f,1,1, AssetLoader.hintPointerUp);
		break;
		case DOWN: spriteBatch.drawSprite(fromX + offset, fromY + offset-.6f,1,1, AssetLoader.hintPointerDown);
		break;
		default: break;
		}		

	}

	
	/**
	 * scrolling picks animation mode 0 under scrollLock without hints, and mode 1 otherwise.
	 * Branches in order: a touched posBL piece is drawn 2.5 units large and shifted 0.5; a falling
	 * piece gets the fall sprite; isNotNaked draws the naked frame; an untouched piece gets its
	 * colour frame. A touched piece in any other slot draws no body, but the extras still follow.
	 */
	private void renderCell(int x, int y) {

		boolean scrolling = false;

		if (GameConfig.scrollLock && !GameConfig.hintsEnabled)
			scrolling = true;

		// Cleared before the early return, so a cell without a type leaves no sprite behind from
		// the previous cell.
		currentSprite = null;
		Piece cell = gameState.board.getPiece(x, y);		
		
		if (cell.pieceType == null) {
			return;
		}
		
		animTime = cell.age;

		float drawX0 = gameState.board.getPiece(x, y).position.x + GameConfig.tileSpacing;
		float drawY0 = gameState.board.getPiece(x, y).position.y + GameConfig.swipeSpeed;
		float offsetX = 0;

		if (cell.hasState(PieceState.MATCH)) {
			offsetX = getSwayOffset(animTime);
			
		}

		if (cell.touched && cell.isSlot(SlotPosition.posBL)) {

			currentSprite = getColourFrame(cell, animTime, scrolling ? 0 : 1);
			spriteBatch.drawSprite(drawX0 + 0.5f + offsetX, drawY0 + 0.5f, 2.5f, 2.5f,
					currentSprite);

		} else if (cell.hasState(PieceState.FALLING)) {

			renderFallingPiece(drawX0, drawY0, cell);

		} else if(cell.isNotNaked()){
						
			currentSprite =  getNakedFrame(animTime, scrolling ? 0 : 1);

			spriteBatch.drawSprite(drawX0, drawY0, 1, 1, currentSprite);
			
		}else if(!cell.touched){
			
			currentSprite = getColourFrame(cell, animTime, scrolling ? 0 : 1);

			spriteBatch.drawSprite(drawX0 + offsetX,
					drawY0, 1.2f, 1.2f, currentSprite);
		}

		renderCellExtras(drawX0, drawY0, cell);

	}

	/**
	 * flashSize is taken before resetIdleTime. isGoingToLoseHair starts the loss, draws idle frame
	 * 0 at 1.5 and zeroes the idle time. Otherwise, when isLosingHair is true, the hair-off frame
	 * for the idle time is drawn at 1.5 plus that time, for example 1.8 at 0.3.
	 */
	private void renderCellExtras(float drawX0, float drawY0, Piece cell) {

		float flashSize = 1.5f + cell.getIdleTime();

		// Render special piece states
		if (cell.isGoingToLoseHair()) {

			cell.startLosingHair();
			currentSprite = AssetLoader.idleAnimations[cell.pieceType.ordinal()].getFrameAt(0);
			spriteBatch.drawSprite(drawX0, drawY0, 1.5f, 1.5f,
					currentSprite);

			cell.resetIdleTime();

		} else if (cell.isLosingHair()) {

			currentSprite = getHairOffFrame(cell, cell.getIdleTime());
			spriteBatch.drawSprite(drawX0, drawY0, flashSize, flashSize,
					currentSprite);

		}
	}

	
	/**
	 * Only slot none or posBL draws a fall sprite; a falling piece in any other slot draws no
	 * body.
	 */
	private void renderFallingPiece(float drawX0, float drawY0, Piece cell) {

		if (cell.isSlot(SlotPosition.none) || cell.isSlot(SlotPosition.posBL)) {

			currentSprite = getFallSprite(cell);

			spriteBatch.drawSprite(drawX0, drawY0, 1.2f, 1.2f, currentSprite);
		}
	}

	/**
	 * Steps every 0.05 time units through 0, -0.05, 0, +0.05, a full cycle every 0.2. Examples:
	 * time 0.07 gives 1, so -0.05; time 0.16 gives 3, so +0.05. A negative time gives a negative
	 * remainder and falls to 0.
	 */
	private float getSwayOffset(float time) {
		switch ((int) (time * 20) % 4) {

		case 1:
			return -.05f;
		case 3:
			return .05f;

		default:
			return 0;
		}
	}
	
	/**
	 * Active only under the same scrollLock-without-hints condition as renderCell's scrolling
	 * flag. The step is 1/3 time unit, so time 0.5 gives step 1 and -0.005.
	 */
	private float getSwayOffsetY(float time) {
		if ((!GameConfig.scrollLock || GameConfig.hintsEnabled))
			return 0;
		switch ((int) (time * 3) % 4) {

		case 1:
			return -.005f;
		case 3:
			return .005f;

		default:
			return 0;
		}
	}

	private Asset getFallSprite(Piece cell) {

		return AssetLoader.fallFrames[cell.pieceType.ordinal()];
	}

	private Asset getNakedFrame(float time, int mode) {

		return AssetLoader.nakedChibbleAnim.getFrame(time, mode);
	}

	/**
	 * @param p
	 *            piece
	 * @return the hair-off animation frame for the piece's colour
	 */
	private Asset getHairOffFrame(Piece p, float time) {
		int colorIndex = p.pieceType == null ? 0 : p.pieceType.ordinal();

		return AssetLoader.hairOffAnimations[colorIndex].getFrame(time, 1);
	}

	/**
	 * Returns the idle animations for these cells
	 */
	private Asset getColourFrame(Piece p, float time, int mode) {
		
		if(GameConfig.scrollLock && p.pieceType == null){return  AssetLoader.idleAnimations[PieceColor.RED.ordinal()].getFrame(time, mode);}
							
		return AssetLoader.idleAnimations[p.pieceType.ordinal()].getFrame(time, mode);
	}

	/**
	 * Relies on the animTime that renderCell set for the same cell, so renderBoard calls
	 * renderCell first.
	 */
	private void renderCellEyes(int x, int y) {
		Piece cell = gameState.board.getPiece(x, y);
		if (isHidden(cell))
			return;

		// A touched posBL piece outside REGENERATE draws its eyes shifted by (0.5, 0.25), toward
		// the centre of its enlarged body. Unlike renderEyes, there is no -1 on y.
		boolean enlarged = cell.isSlot(SlotPosition.posBL) && cell.touched
				&& !cell.hasState(PieceState.REGENERATE);
		float drawX0 = (cell.position.x) + (enlarged ? .5f : 0) + (GameConfig.tileSpacing);
		float drawY0 = (cell.position.y) + (enlarged ? .25f : 0) + (GameConfig.swipeSpeed);

		spriteBatch.drawSprite(drawX0, drawY0, 1.2f, 1.2f, AssetLoader.eyesWhitesSprite);

		float offsetX = 0;
		if (cell.hasState(PieceState.MATCH)) {
			offsetX = getSwayOffset(animTime);

			spriteBatch.drawSprite(drawX0 + offsetX, drawY0,
					1.2f, 1.2f, AssetLoader.eyesBlueSprite);
		} else {
			spriteBatch.drawSprite(drawX0 + cell.position.offsetX, drawY0 + cell.position.offsetY, 1.2f, 1.2f, AssetLoader.eyesBlueSprite);
		}

	}

	/**
	 * Touched pieces in the other three slots get no eyes.
	 */
	private boolean isHidden(Piece cell) {
		return cell.touched
				&& (cell.isSlot(SlotPosition.posBR) || cell.isSlot(SlotPosition.posTL) || cell.isSlot(SlotPosition.posTR));
	}

	/**
	 * Draws the column value above the cell and the row value below it, both in 52-per-unit
	 * coordinates.
	 */
	private void renderSideInfo(Piece cell, Canvas canvas) {

		renderDebugTop(cell,canvas);

		renderDebugBottom(cell,canvas);
	}


	private void renderTickIndicator() {
		// advance one frame whenever ticks have been counted
		if (GameConfig.animTicks > 0) {
			GameConfig.animFrame++;
			GameConfig.animTicks = 0;
		}

		Asset frame;

		// Frames 0, 1 and 2 pick the first three sprites. Any other value shows the fourth and
		// wraps to 0, so the cycle is four frames long. It only runs while GameConfig.wasMuted is
		// set.
		if (GameConfig.animFrame == 0) {
			frame = AssetLoader.unusedSprite1;
		} else if (GameConfig.animFrame == 1) {
			frame = AssetLoader.unusedSprite2;
		} else if (GameConfig.animFrame == 2) {
			frame = AssetLoader.unusedSprite3;
		} else {
			frame = AssetLoader.unusedSprite4;
			GameConfig.animFrame = 0;
		}
		
		spriteBatch.drawSprite(1f-GameConfig.tileSpacing , 2.f-GameConfig.swipeSpeed , 1, 1, frame);

	}

private void renderDebugBottom(Piece cell,Canvas canvas) {
	String row = String.valueOf(cell.position.y);
	// The cell's y value is drawn 0.3 below the cell, scaled by 52 into the same units as
	// renderLocks.
	AssetLoader.fontSheetFont.drawScaled(canvas, row, ((cell.position.x) - .3f+ GameConfig.tileSpacing) *52, ((cell.position.y) - .3f+ GameConfig.swipeSpeed) *52,.2f);
}

	private void renderDebugTop(Piece cell,Canvas canvas) {
		
		String column = String.valueOf(cell.position.x);
		AssetLoader.fontSheetFont.drawScaled(canvas, column, ((cell.position.x) - .3f+ GameConfig.tileSpacing) *52, ((cell.position.y) + .3f+ GameConfig.swipeSpeed) *52,.2f);
	}

	private void renderDebugOrigin(Piece s) {

		// -1 means no origin row is recorded, so nothing is drawn.
		if (s.originRow == -1)
			return;

		AssetLoader.fontSheetFont.draw(spriteBatch, s.originRow + "", s.position.x + 1, s.position.y + 1.7f, 0.008f, 0.008f);

	}

	/**
	 * Display the streaks on the screen
	 * 
	 * @param s
	 *            piece
	 */
	private void renderDebugStreak(Piece s) {

		AssetLoader.fontSheetFont.draw(spriteBatch, s.getStreak() + "", s.position.x + .8f, 1.2f + s.position.y, 0.005f, 0.005f);

	}

	private void renderDebugColour(Piece s) {

		AssetLoader.fontSheetFont.draw(spriteBatch, s.pieceType.symbol(), s.position.x + .8f, 1.8f + s.position.y, 0.008f, 0.008f);

	}

	private void renderDebugTypeName(Piece s) {
		AssetLoader.fontSheetFont.draw(spriteBatch, s.pieceType.toString(), s.position.x + .5f, 1.2f + s.position.y,
				0.005f, 0.005f);

	}

	private void renderDebugKey(Piece s) {

		AssetLoader.fontSheetFont.draw(spriteBatch, "" + s.toString(), (s.position.x + .4f) * 52, (s.position.y + 1.7f)
				* 52, .2f, .2f);
	}

	private void renderDebugLabel(Piece s) {
		// Draws a single space when there is no origin row.
		String op = s.originRow != -1 ? s.originRow + "" : " ";

		AssetLoader.fontSheetFont.draw(spriteBatch, op, (s.position.x + .6f), s.position.y + 1.5f,
				0.005f, 0.005f);

	}

	private void drawDebugLine(int index, String header) {

		AssetLoader.fontSheetFont.draw(spriteBatch, header, 4.1f, 8.9f - index * .1f, .002f, .002f);

	}

	/**
	 * Five status lines: the adsEnabled marker, board busy, screen state, current screen and
	 * stateManager state. After them comes a state letter for every cell.
	 */
	private void renderDebugText() {

		String noGrid = GameConfig.adsEnabled ? "stillGrid" : "";

		drawDebugLine(0, noGrid);
		drawDebugLine(1, gameState.board.busy ? "gridActive" : "grid Not active");
		drawDebugLine(2, screen.state.toString());
		drawDebugLine(3, "c: " + screen.world.stateManager.currentScreen().toString());
		drawDebugLine(4, "d: " + screen.world.stateManager.state);

		for (int x = 0; x <= GameConfig.gridWidth; x++) {
			for (int y = GameConfig.gridHeight; y >= 0; y--) {

				
				Piece s = gameState.board.getPiece(x, y);
				
				renderDebugFlags(s);
				}
			}				

	}
	
	private void renderDebugFlags(Piece s) {
		// Only the first matching state in this order gets a letter. wasFixed shows only when no
		// listed state is set, and otherwise the string is empty.
		String state = "";

		if (s.hasState(PieceState.DROPPING)) {
			state = "D";
		}
		else if (s.hasState(PieceState.FALLING)) {
			state = "F";
		}
		else if (s.hasState(PieceState.MATCH)) {
			state = "M";
		}
		else if (s.hasState(PieceState.MATCH_AND_MOVE)) {
			state = "O";
		}
		else if (s.hasState(PieceState.MOVING)) {
			state = "|";
		}
		else if (s.hasState(PieceState.WAIT_DIRTY)) {
			state = "^";
		}
		else if (s.hasState(PieceState.WAIT)) {
			state = ".";
		}
		else if (s.hasState(PieceState.PLUNGING)) {
			state = "P";
		}
		else if (s.wasFixed) {
			state = "R";
		}

		AssetLoader.fontSheetFont.draw(spriteBatch, state, (s.position.x + .6f), s.position.y + 1.2f, 0.005f, 0.005f);
	}

	/**
	 * Shows the sprite slot positions
	 * 
	 * @param s
	 *            piece
	 */
	private void renderDebugSlot(Piece s) {
		// Slots map to A to D. E marks a touched piece with none of those slots.
		String slot = "";

		if (s.isSlot(SlotPosition.posBL)) {
			slot = "A";
		} else if (s.isSlot(SlotPosition.posBR)) {
			slot = "B";
		} else if (s.isSlot(SlotPosition.posTL)) {
			slot = "C";
		} else if (s.isSlot(SlotPosition.posTR)) {
			slot = "D";
		}

		else if (s.touched)
			slot = "E";
		AssetLoader.fontSheetFont.draw(spriteBatch, slot, (s.position.x + .8f) * 52, (s.position.y + 1.7f)
				* 52, .2f, .2f);

	}

	/**
	 * Public, so the caller supplies the canvas and controller. Each GameConfig flag in
	 * renderDebugOverlay adds one overlay on its own, so several may stack on a cell.
	 */
	public void renderBoardDebug(Canvas canvas, GameController gameController) {
		for (int x = 0; x <= GameConfig.gridWidth; x++) {
			for (int y = 0; y <= GameConfig.gridHeight; y++) {
				 Piece cell = gameController.board.getPiece(x, y);
				 renderDebugOverlay(cell,canvas);
			}
		}
	}

	private void renderDebugOverlay(Piece cell, Canvas canvas) {

		if (GameConfig.showCoordinates)renderSideInfo(cell,canvas);
		if (GameConfig.animationsEnabled) renderDebugOrigin(cell);
		if (GameConfig.hasSaved)renderDebugStreak(cell);
		if (GameConfig.shuffling)renderNothing();
		if (GameConfig.showFps)renderDebugSlot(cell);
		if (GameConfig.tilesRotate)renderDebugTypeName(cell);
		if (GameConfig.pendingSave)renderDebugKey(cell);
		if (GameConfig.freePlay)renderDebugLabel(cell);	

	}

	/**
	 * Subtracts p and adds 1 when the result is below 1. Pulse 1.2 with p 1 gives 0.2, so 1.2;
	 * with p 0.5 it gives 0.7, so 1.7. Pulse 2 with p 1 gives exactly 1, which is left as 1.
	 */
	private float wrapDelta(float target, float p) {
		float delta = target - p;
		return delta < 1 ? delta + 1 : delta;
	}


	

	/**
	 * Draws nothing; renderDebugOverlay calls it when GameConfig.shuffling is set.
	 */
	private void renderNothing() {	}
}
