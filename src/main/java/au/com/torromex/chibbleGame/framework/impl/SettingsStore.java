/*
 * Wraps one activity's private preferences for the PreferenceProvider interface; the constructor
 * fetches them once, refresh replaces the held reference, and getPreferences returns whichever was
 * fetched last.
 */
package au.com.torromex.chibbleGame.framework.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import au.com.torromex.chibbleGame.framework.PreferenceProvider;

/**
 * The activity's SharedPreferences.
 */
public class SettingsStore implements PreferenceProvider {
    private final Activity activity;
    private SharedPreferences preferences;

    public SettingsStore(Activity activity) {
        this.activity = activity;
        // Sets preferences here so it is filled before any getPreferences call reads it.
        refresh();
    }

    @Override
    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * Fetches the preferences from Android again.
     */
    public void refresh() {
        preferences = activity.getPreferences(Context.MODE_PRIVATE);
    }
}
