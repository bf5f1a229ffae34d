/*
 * Counts frames in two separate one-second windows. countFrame only logs the rate, while
 * countDrawFrame feeds its rate to updateRatePolicy.
 */
package au.com.torromex.chibbleGame.Chibble.util;

import android.util.Log;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;

public class FpsCounter {

	private static int frameCount = 0;
	private static int drawFrameCount = 0;
	private static long lastFrameTime = System.nanoTime();
	private static long lastSampleTime = System.nanoTime();

	public static void countFrame() {
		frameCount++;
		if (System.nanoTime() - lastFrameTime >= 1000000000L) {
			Log.d("FPSCounter", "fps: " + frameCount);
			frameCount = 0;
			lastFrameTime = System.nanoTime();
		}
	}

	public static void countDrawFrame() {
		drawFrameCount++;
		if (System.nanoTime() - lastSampleTime >= 1000000000L) {
			updateRatePolicy(drawFrameCount);
			drawFrameCount = 0;
			lastSampleTime = System.nanoTime();
		}
	}

	/**
	 * Only acts while GameConfig.scrollLock is set. Below 30 fps hintsEnabled turns on and above
	 * 50 it turns off. A rate such as 40 leaves it unchanged, so the flag does not flip back and
	 * forth near one threshold.
	 */
	static private void updateRatePolicy(int fps) {
		if (fps < 30 && GameConfig.scrollLock && !GameConfig.hintsEnabled) {
			GameConfig.hintsEnabled = true;
		}
		if (fps > 50 && GameConfig.scrollLock && GameConfig.hintsEnabled) {
			GameConfig.hintsEnabled = false;
		}
	}

}
