/*
 * Holds game preferences as static flags shared by every instance and readable without a
 * controller.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

public class Options {
	public static boolean soundEnabled;
	public static boolean vibrationEnabled = true;
	public static boolean musicEnabled = true;
	public static boolean hintsEnabled = true;
	public static boolean tutorialDone;
	public static boolean animationsEnabled = true;
	GameController controller;

	/**
	 * soundEnabled defaults to false, so setPending fires here only if the flag was already turned
	 * on before this constructor ran.
	 */
	public Options(GameController controller) {
		this.controller = controller;
		// Needs controller.turnSequencer already built. GameController creates it before Options.
		if (soundEnabled) {
			controller.turnSequencer.setPending();
		}
	}

	public static boolean isSoundEnabled() {
		return soundEnabled;
	}

	/**
	 * Although this is an instance method, it writes the static field, so the change reaches every
	 * Options instance and isSoundEnabled().
	 */
	public void setSoundEnabled(boolean soundEnabled) {
		Options.soundEnabled = soundEnabled;
	}
}
