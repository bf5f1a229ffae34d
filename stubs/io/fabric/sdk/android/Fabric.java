/*
 * Stand-in for Fabric, which starts Crashlytics. It records only that it was started; the kits
 * report nothing anywhere. isInitialized() tells whether it was started.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static volatile boolean initialized;

    private Fabric() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Fabric with(Fabric fabric) {
        initialized = true;
        return fabric;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            return this;
        }

        public Fabric build() {
            return new Fabric();
        }
    }
}
