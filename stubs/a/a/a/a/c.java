/*
 * Stand-in for the shrunk crash-reporting gate a.a.a.a.c: j() tells whether crash reporting has
 * been started. It gives Fabric's answer.
 */
package a.a.a.a;

import io.fabric.sdk.android.Fabric;

public class c {
    public static boolean j() {
        return Fabric.isInitialized();
    }
}
