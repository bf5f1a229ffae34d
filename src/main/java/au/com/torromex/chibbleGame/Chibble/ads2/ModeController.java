/*
 * Decides after each round whether to show an interstitial ad, showing one on every Nth processed
 * round, with N taken from GameConfig per mode. busy makes process act once until reset is called.
 * The static flags publish the outcome for other code to read.
 */
package au.com.torromex.chibbleGame.Chibble.ads2;

import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.GameEngine;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;

public class ModeController {
        /**
         * Starts at 1 and is shared by all modes, so speed and classic rounds advance the same
         * count.
         */
        private int roundCounter;
        private GameEngine engine;
    public static boolean processing;
    public static boolean awaitingRestart;
    public static boolean deferred;
    private boolean busy;

    {
        roundCounter = 1;
        busy = false;
    }

    /**
     * Must be called before process will act again.
     */
    public void reset() {
        busy = false;
    }

    public ModeController() {
    }

    public void start(Context2 gameEngine) {
        engine = (GameEngine)gameEngine;
        engine.showInterstitial();
    }

    /**
     * The counter is tested before it is incremented. With adInterval 3, counts 1 and 2 set
     * deferred, count 3 shows the ad, and the counter then stands at 4.
     */
    public void process(GameController gameSession, Context2 gameEngine) {
        if (!busy) {
            busy = true;
            processing = true;
            awaitingRestart = false;
            deferred = false;
            switch (gameSession.mode) {
                case speed:
                    if (roundCounter++ % GameConfig.speedAdInterval == 0) {
                        engine = (GameEngine)gameEngine;
                        engine.showInterstitial();
                    } else {
                        deferred = true;
                    }
                    break;
                case classic:
                case zen:
                    // Classic and zen use adInterval.
                    if (roundCounter++ % GameConfig.adInterval == 0) {
                        engine = (GameEngine)gameEngine;
                        engine.showInterstitial();
                    } else {
                        deferred = true;
                    }
                    break;
            }
        }
    }
}
