/*
 * Stand-in for Crashlytics Answers' CustomEvent: a named event with number attributes, which
 * Answers drops, so neither is kept.
 */
package com.crashlytics.android.answers;

public class CustomEvent {
    public CustomEvent(String name) {
    }

    public CustomEvent putCustomAttribute(String key, Number value) {
        return this;
    }
}
