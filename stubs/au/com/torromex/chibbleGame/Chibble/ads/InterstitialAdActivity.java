/*
 * Stand-in for the game's InterstitialAdActivity, the ad-showing activity that the game's activity
 * is (framework GameActivity extends it). No ad network answers here: no interstitial is loaded
 * unless a test sets fillInterstitial; one that is shown is counted and closes at once. It also
 * keeps the consent outcome that ConsentManager hands it.
 */
package au.com.torromex.chibbleGame.Chibble.ads;

import android.app.Activity;

import au.com.torromex.chibbleGame.Chibble.ads2.ModeController;

public abstract class InterstitialAdActivity extends Activity {
    /** Set once ads are to be non-personalised. */
    public boolean nonPersonalizedAds;

    /** ConsentManager calls this when the consent status becomes NON_PERSONALIZED. */
    public void allowPersonalizedAds() {
        nonPersonalizedAds = true;
    }

    /** Test switch: true gives each show an interstitial, as if the ad network had one loaded. */
    public static boolean fillInterstitial = false;
    /** The interstitials shown. */
    public static int interstitialsShown = 0;

    /** Shows a loaded interstitial; when it closes, the level screen may offer the ad removal. */
    public void showInterstitialAd() {
        if (fillInterstitial) {
            interstitialsShown++;
            ModeController.awaitingRestart = true;
        }
    }
}
