/*
 * Stand-in for the crash-reporting gate CrashGate: tells whether crash reporting has been started.
 * It gives Fabric's answer.
 */
package crash.report.sdk.core;

import io.fabric.sdk.android.Fabric;

public class CrashGate {
    public static boolean isInitialized() {
        return Fabric.isInitialized();
    }
}
