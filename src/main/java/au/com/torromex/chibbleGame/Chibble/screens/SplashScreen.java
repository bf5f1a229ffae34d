/*
 * Shows the loading screen with status text and a bouncing dot, and switches GameScreen to the
 * main menu once AssetLoader.loaded is set.
 */
package au.com.torromex.chibbleGame.Chibble.screens;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.graphics.Font;

/**
 * The initial splash/loading screen.
 */
class SplashScreen {
	private int dotX = 120;
	private boolean fadingIn;

	/**
	 * Has no effect until assets are loaded. Then it switches the state on every call.
	 */
	protected void checkReturn(GameScreen gameScreen) {
		if (AssetLoader.loaded) {
			gameScreen.state = GameScreen.GameState.GAME_MAIN_MENU;
		}
	}

	public void render(Canvas canvas) {
		Font font = AssetLoader.fontSheetFont;
		int centerX = 160;
		font.drawText(canvas, AssetLoader.approxSymbol, centerX, 250, 0.4F, 0.4F);
		// GameConfig.swapDelay is used here as the text scale.
		font.drawText(canvas, AssetLoader.loadingText, centerX, 220, GameConfig.swapDelay);
		font.drawText(canvas, GameConfig.loadStatus, centerX, 160, 0.2F, 0.2F);
		animateDots(canvas);
	}

	/**
	 * The dot moves 3 per frame. It starts at 120 moving down, turns at 117, climbs to 201, then
	 * turns again, so it stays within 117..201.
	 */
	private void animateDots(Canvas canvas) {
		if (fadingIn) {
			dotX += 3;
			if (dotX > 200) {
				fadingIn = false;
			}
		} else {
			dotX -= 3;
			if (dotX < 120) {
				fadingIn = true;
			}
		}
		AssetLoader.fontSheetFont.drawText(canvas, ".", dotX, 100, 0.5F, 0.5F);
	}
}
