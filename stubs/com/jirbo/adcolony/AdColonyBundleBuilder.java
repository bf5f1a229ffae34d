/*
 * Stand-in for AdColony's AdColonyBundleBuilder: the extras of an ad request for the AdColony
 * network.
 */
package com.jirbo.adcolony;

import android.os.Bundle;

public class AdColonyBundleBuilder {
    private static String userId;
    private static String zoneId;

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setZoneId(String id) {
        zoneId = id;
    }

    public static Bundle build() {
        Bundle extras = new Bundle();
        extras.putString("user_id", userId);
        extras.putString("zone_id", zoneId);
        return extras;
    }
}
