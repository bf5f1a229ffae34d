/*
 * Stand-in for Google Play Games' Achievements. Achievements unlocked while connected are kept in
 * unlocked (a stand-in for the server), so a test can read them.
 */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class Achievements {
    /** The ids unlocked while connected, in the order first unlocked. */
    public final Set<String> unlocked = Collections.synchronizedSet(new LinkedHashSet<String>());

    public void unlock(GoogleApiClient apiClient, String achievementId) {
        if (apiClient.isConnected()) {
            unlocked.add(achievementId);
        }
    }

    public Intent getAchievementsIntent(GoogleApiClient apiClient) {
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }
}
