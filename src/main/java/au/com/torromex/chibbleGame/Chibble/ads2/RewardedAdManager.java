/*
 * Wraps the Mobile Ads rewarded video for the game. The constructor attaches a listener and starts
 * the first load. requestReward() records what to grant and moves to the UI thread to show the ad
 * or explain why it cannot. The close callback grants the reward if one was earned and loads the
 * next ad. adLoaded and loadFailed track the load, rewardEarned covers one showing, and
 * showPending and rewardGranted are read through consumeShowPending() and isRewardGranted().
 */
package au.com.torromex.chibbleGame.Chibble.ads2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import au.com.torromex.chibbleGame.Chibble.logic.LifeCounter;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;

import io.fabric.sdk.android.Fabric;

/**
 * Keeps one rewarded video loaded: it reloads after each close, and a minute after a failed load.
 * rewardEarned decides whether pendingReward is granted when the ad closes.
 */
public class RewardedAdManager {

    private Activity activity;
    private boolean adLoaded;
    private boolean loadFailed;
    private boolean rewardGranted;
    private boolean showPending;
    private final RewardedVideoAd rewardedAd;
    /**
     * Receives gainLife() for NEW_LIFE rewards. It must be set through setListener() before such a
     * reward is granted, as it is not null-checked.
     */
    private LifeCounter listener;
    private boolean rewardEarned;
    /**
     * What the next earned reward gives; reset to NONE after each grant. requestReward() must run
     * before a close with an earned reward, because a null value cannot be switched on.
     */
    private RewardType pendingReward;

    public RewardedAdManager(Activity activity) {
        this.activity = activity;
        this.rewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        this.rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            public void onRewardedVideoAdLoaded() {
                RewardedAdManager.this.adLoaded = true;
            }

            // Cleared on each open, so only an onRewarded during this showing grants the reward.
            public void onRewardedVideoAdOpened() {
                RewardedAdManager.this.rewardEarned = false;
            }

            public void onRewardedVideoStarted() {
                RewardedAdManager.this.showPending = false;
            }

            public void onRewardedVideoAdClosed() {
                RewardedAdManager.this.showPending = true;
                RewardedAdManager.this.onRewardClosed();
            }

            public void onRewardedVideoAdLeftApplication() {
            }

            public void onRewardedVideoCompleted() {
            }

            public void onRewarded(RewardItem reward) {
                RewardedAdManager.this.rewardEarned = true;
            }

            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // The next request reports the ad as unavailable and to try again in a minute, so
                // the ad is loaded again a minute later.
                RewardedAdManager.this.loadFailed = true;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        RewardedAdManager.this.loadAd();
                    }
                }, 60000);

                // Codes 1, 2 and 3 share one message. Any other code logs as "unknown" followed by
                // the number, e.g. 0 gives "unknown0".
                String errorText = "unknown" + errorCode;
                if (errorCode == 1 || errorCode == 2 || errorCode == 3) {
                    errorText = "The ad request was invalid; for instance, the ad unit ID was incorrect";
                }


                StringBuilder logLine = new StringBuilder();
                logLine.append("onRewardedVideoAdFailedToLoad error: ");
                logLine.append(errorText);
                Log.d("Info", logLine.toString());

            }
        });
        this.loadAd();
    }

    public void loadAd() {
        AdColonyBundleBuilder.setUserId("YOUR_ADCOLONY_APP_ID");
        AdColonyBundleBuilder.setZoneId("YOUR_ADCOLONY_ZONE_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build())
                .build();

        this.rewardedAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest);
        // Cleared so a request made after a close or a failure waits for the new load.
        this.adLoaded = false;
        this.loadFailed = false;
    }

    /**
     * Starts a thread that only posts the toast to the UI thread. A toast failure is logged; a
     * failure to start the thread goes to Crashlytics only when Fabric is initialised.
     */
    private void showToast(String message) {
        try {
            new Thread() {
                public void run() {
                    activity.runOnUiThread(new Runnable() {

                        public void run() {
                            try {
                                Toast.makeText(RewardedAdManager.this.activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Log.d("Info", " Toast not being displayed");
                            }
                        }
                    });
                }
            }.start();
        } catch (Exception crash) {
            if (Fabric.isInitialized()) {
                Crashlytics.logException(crash);
            }
        }
    }

    /**
     * Stored before showing because the close callback reads it.
     */
    public void requestReward(RewardType reward) {
        this.pendingReward = reward;
        // The new thread only posts back, so the ad is shown on the UI thread whichever thread
        // calls this.
        new Thread() {
            public void run() {
                RewardedAdManager.this.activity.runOnUiThread(new Runnable() {

                    public void run() {
                        RewardedAdManager.this.showAdOrWait();
                    }
                });
            }
        }.start();
    }

    /**
     * loadFailed is checked before adLoaded and is cleared here. So a second request before the
     * retry load completes gets the still-loading message instead.
     */
    private void showAdOrWait() {
        if (this.loadFailed) {
            showToast("Ad not available \n Please try again in a minute");
            this.loadFailed = false;
            this.showPending = true;
        } else if (this.adLoaded) {
            // Marks a showing in progress until the close callback clears it.
            this.rewardGranted = true;
            this.showAd();
        } else {
            showToast("Ad still loading \n Please try again in a minute");
            this.showPending = true;
        }
    }

    private void showAd() {
        this.rewardedAd.show();
    }

    /**
     * Clears the in-progress mark and grants only if onRewarded fired since the open. Then it
     * starts loading the next ad.
     */
    private void onRewardClosed() {
        this.rewardGranted = false;
        this.showPending = true;
        if (this.rewardEarned) {
            this.grantPendingReward();
        }
        this.loadAd();
    }

    private void grantPendingReward() {
        switch (this.pendingReward) {
            case NEW_LIFE:
                this.listener.gainLife();
                break;
            case NONE:
                break;
            default:
                break;
        }

        this.pendingReward = RewardType.NONE;
    }

    public void setListener(LifeCounter listener) {
        this.listener = listener;
    }

    /**
     * False from each loadAd() call until the next load succeeds.
     */
    public boolean isVideoReady() {
        return this.adLoaded;
    }

    public boolean isRewardGranted() {
        return this.rewardGranted;
    }

    /**
     * Returns true once per setting of showPending. The first call after a close or an unavailable
     * request clears it, and later calls return false.
     */
    public boolean consumeShowPending() {
        if (this.showPending) {
            this.showPending = false;
            return true;
        }
        return false;
    }

    public enum RewardType {
        NEW_LIFE, NONE
    }
}
