/*
 * Stand-in for Firebase Analytics. Nothing is sent anywhere: the names of logged events are kept
 * in loggedEvents, and the screen names in screens, so a test can see whether one was logged.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAnalytics {
    /** The names of the events logged, in order. */
    public static final List<String> loggedEvents =
            Collections.synchronizedList(new ArrayList<String>());

    /** The names of the screens set, in order. */
    public static final List<String> screens = Collections.synchronizedList(new ArrayList<String>());

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(name);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        screens.add(screenName);
    }

    public static class Event {
        public static final String APP_OPEN = "app_open";
        public static final String LEVEL_UP = "level_up";
    }

    public static class Param {
        public static final String CHARACTER = "character";
        public static final String LEVEL = "level";
    }
}
