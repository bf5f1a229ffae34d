/*
 * Stand-in for Google Play Games' Leaderboards. Scores submitted while connected are kept in
 * submitted (a stand-in for the server), so a test can read them.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Leaderboards {
    /** One "leaderboardId:score" entry per score submitted while connected, in order. */
    public final List<String> submitted = Collections.synchronizedList(new ArrayList<String>());

    public Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
    }

    public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
        if (apiClient.isConnected()) {
            submitted.add(leaderboardId + ":" + score);
        }
    }
}
