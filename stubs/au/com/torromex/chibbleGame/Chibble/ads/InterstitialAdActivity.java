/*
 * Stand-in for the game's InterstitialAdActivity, the ad-showing activity that the game's activity
 * is (framework GameActivity extends it). No ads are shown here; it keeps the consent outcome that
 * ConsentManager hands it.
 */
package au.com.torromex.chibbleGame.Chibble.ads;

import android.app.Activity;

public abstract class InterstitialAdActivity extends Activity {
    /** Set once ads are to be non-personalised. */
    public boolean nonPersonalizedAds;

    /** ConsentManager calls this when the consent status becomes NON_PERSONALIZED. */
    public void allowPersonalizedAds() {
        nonPersonalizedAds = true;
    }
}
