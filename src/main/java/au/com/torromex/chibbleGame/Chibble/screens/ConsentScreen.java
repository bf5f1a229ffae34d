/*
 * Draws a consent screen with four policy toggles (cloud save, crash reporting, personalised ads,
 * analytics), an OK button and a policy button, and sends touches on them to Context2. render
 * draws the button icons, and each toggle shows a tick or cross read fresh from Context2 on every
 * call, so the screen keeps no consent state of its own. renderConsent draws the explanatory text
 * and the button labels. handleEvents feeds touch events to handleTouch until one is consumed. The
 * rowY and lineY helpers set the layout, so the toggles and their text blocks line up by row
 * number.
 */
package au.com.torromex.chibbleGame.Chibble.screens;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.c.touch.AdsConsentButton;
import au.com.torromex.chibbleGame.Chibble.c.touch.AnalyticsConsentButton;
import au.com.torromex.chibbleGame.Chibble.c.touch.CloudConsentButton;
import au.com.torromex.chibbleGame.Chibble.c.touch.CrashReportConsentButton;
import au.com.torromex.chibbleGame.Chibble.c.touch.MainMenuButton;
import au.com.torromex.chibbleGame.Chibble.c.touch.PolicyButton;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Asset;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.graphics.Font;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

/**
 * The consent screen with toggleable policy options.
 */
public class ConsentScreen {
	/**
	 * These scales are shared by the text in drawConsentText and by the OK and Policy button
	 * labels in renderConsent.
	 */
	float titleScale = 0.4F;
	float bodyScale = 0.25F;

	private Context2 game;

	private MainMenuButton okButton;
	private PolicyButton policyButton;
	private CloudConsentButton cloudToggle;
	private CrashReportConsentButton crashToggle;
	private AdsConsentButton adsToggle;
	private AnalyticsConsentButton analyticsToggle;

	/**
	 * OK sits at x 210 and Policy at x 110, both on y 50. The toggles form one column at x 295, at
	 * rowY 1 to 4, which gives y 290, 230, 170 and 110.
	 */
	ConsentScreen(Context2 game) {
		this.game = game;
		int colR = 210;
		int colL = 110;
		okButton = new MainMenuButton(colR, 50, 48, 48);
		policyButton = new PolicyButton(colL, 50, 48, 48, game);
		cloudToggle = new CloudConsentButton(295, rowY(1), 48, 48);
		crashToggle = new CrashReportConsentButton(295, rowY(2), 48, 48);
		adsToggle = new AdsConsentButton(295, rowY(3), 48, 48);
		analyticsToggle = new AnalyticsConsentButton(295, rowY(4), 48, 48);
	}

	/**
	 * Icons are picked from Context2's current flags on every call, so a toggle made in
	 * handleTouch shows on the next render.
	 */
	public void render(Canvas canvas) {
		okButton.draw(canvas, AssetLoader.menuHome);
		policyButton.draw(canvas, policyButton.getIcon());
		cloudToggle.draw(canvas, toggleIcon(game.isCloudSaveEnabled()));
		crashToggle.draw(canvas, toggleIcon(game.isCrashReportingEnabled()));
		adsToggle.draw(canvas, toggleIcon(game.isPersonalizedAdsEnabled()));
		analyticsToggle.draw(canvas, toggleIcon(game.isAnalyticsEnabled()));
	}

	/**
	 * Draws only text, on top of what render draws: the body copy plus the "OK" and "Policy"
	 * labels wrapped onto their buttons.
	 */
	public void renderConsent(Canvas canvas) {
		drawConsentText(canvas);
		okButton.drawWrappedTextAt(canvas, "OK", titleScale, 35, false);
		policyButton.drawWrappedTextAt(canvas, "Policy", bodyScale, 35, false);
	}

	private void drawConsentText(Canvas canvas) {
		Font font = AssetLoader.fontSheetFont;
		int centerX = 160;
		int titleY = 450;
		int bodyY = 410;

		font.drawText(canvas, "Before you continue", centerX, titleY, titleScale);
		// Each body line sits at bodyY - lineY(n). Since lineY(0) is -15, the lines fall at y 425,
		// 409, 393, 377 and 361, 16 apart.
		font.drawText(canvas, "To be consistent with data protection", centerX, bodyY - lineY(0), bodyScale);
		font.drawText(canvas, "laws, please review the following", centerX, bodyY - lineY(1), bodyScale);
		font.drawText(canvas, "You can change these ", centerX, bodyY - lineY(2), bodyScale);
		font.drawText(canvas, "settings at anytime", centerX, bodyY - lineY(3), bodyScale);
		font.drawText(canvas, "We can not identify you from any data", centerX, bodyY - lineY(4), bodyScale);

		int leftX = 15;
		// Each toggle's description starts 15 above its row and steps down 16 per line. For row 1
		// (y 290) that gives y 305, 289 and 273.
		font.drawTextLeft(canvas, "Save your games in the cloud,", leftX, rowY(1) - lineY(0), bodyScale);
		font.drawTextLeft(canvas, "access leaderBoards", leftX, rowY(1) - lineY(1), bodyScale);
		font.drawTextLeft(canvas, "and trophies", leftX, rowY(1) - lineY(2), bodyScale);

		font.drawTextLeft(canvas, "Let us get app information", leftX, rowY(2) - lineY(0), bodyScale);
		font.drawTextLeft(canvas, "if the game crashes", leftX, rowY(2) - lineY(1), bodyScale);

		font.drawTextLeft(canvas, "We fund this app through ads,", leftX, rowY(3) - lineY(0), bodyScale);
		font.drawTextLeft(canvas, "Let us at least give you ads", leftX, rowY(3) - lineY(1), bodyScale);
		font.drawTextLeft(canvas, "that you may be interested in", leftX, rowY(3) - lineY(2), bodyScale);

		font.drawTextLeft(canvas, "Let us get analytics data,", leftX, rowY(4) - lineY(0), bodyScale);
		font.drawTextLeft(canvas, "we can not identify you", leftX, rowY(4) - lineY(1), bodyScale);
		font.drawTextLeft(canvas, "but it helps us improve the app", leftX, rowY(4) - lineY(2), bodyScale);
	}

	/**
	 * Returns at the first consumed event, so later events in the same batch are not handled by
	 * this screen.
	 */
	public void handleEvents(Context2 context, GameScreen gameScreen) {
		for (TouchEvent event : context.getInput().getTouchEvents()) {
			boolean consumed = handleTouch(gameScreen, event, context);
			if (consumed) {
				return;
			}
		}
	}

	private boolean handleTouch(GameScreen gameScreen, TouchEvent event, Context2 context) {
		// The touch point is copied into gameScreen.touch and gameScreen.input before any button
		// is tested, because tryPress receives gameScreen.
		gameScreen.touch.set(event.x, event.y);
		gameScreen.input.set(gameScreen.touch);
		// The first button that reports a press wins, so each event triggers at most one Context2
		// action.
		if (okButton.tryPress(gameScreen, event)) {
			context.acceptConsent();
			return true;
		}
		if (crashToggle.tryPress(gameScreen, event)) {
			context.toggleCrashReporting();
			return true;
		}
		if (adsToggle.tryPress(gameScreen, event)) {
			context.togglePersonalizedAds();
			return true;
		}
		if (cloudToggle.tryPress(gameScreen, event)) {
			context.toggleCloudSave();
			return true;
		}
		if (analyticsToggle.tryPress(gameScreen, event)) {
			context.toggleAnalytics();
			return true;
		}
		// No action is taken here for the policy button. Its tryPress result only decides whether
		// the event counts as consumed.
		return policyButton.tryPress(gameScreen, event);
	}

	private Asset toggleIcon(boolean on) {
		return on ? AssetLoader.btnTickYes : AssetLoader.btnTickNo;
	}

	/**
	 * Row 1 is y 290, and each later row is 60 lower.
	 */
	private int rowY(int row) {
		return 350 - row * 60;
	}

	private int lineY(int line) {
		return line * 16 - 15;
	}
}
