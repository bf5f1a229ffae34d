/*
 * Stand-in for Google Mobile Ads' RewardedVideoAd (its shrunk build's names).
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    /** Shows the loaded video. */
    void a();
}
