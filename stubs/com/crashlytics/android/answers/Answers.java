/*
 * Stand-in for Crashlytics Answers (event reporting): custom events are accepted and dropped.
 */
package com.crashlytics.android.answers;

public class Answers {
    private Answers() {
    }

    public static Answers getInstance() {
        return new Answers();
    }

    public void logCustom(CustomEvent event) {
    }
}
