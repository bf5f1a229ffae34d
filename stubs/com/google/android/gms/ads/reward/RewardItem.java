/*
 * Stand-in for Google Mobile Ads' RewardItem: the reward of a watched video. The game reads none
 * of it.
 */
package com.google.android.gms.ads.reward;

public class RewardItem {
}
