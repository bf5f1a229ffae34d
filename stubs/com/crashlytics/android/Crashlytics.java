/*
 * Stand-in for Crashlytics crash reporting: the kit is accepted and logged exceptions and lines
 * are dropped.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void logException(Throwable throwable) {
    }

    public static void log(int priority, String tag, String message) {
    }
}
