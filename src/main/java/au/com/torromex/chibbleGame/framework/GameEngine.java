/*
 * Gives the game one call, to show an interstitial ad.
 */
package au.com.torromex.chibbleGame.framework;

public interface GameEngine {
    void showInterstitial();
}
