/*
 * Stand-in for Google's consent SDK ConsentInformation. No consent server answers here: it reports
 * what a test set in inEea and consentStatus, by default a user outside the EEA.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    /** Test switch: true reports the user in the EEA (or of unknown location). */
    public static boolean inEea = false;
    /** Test switch: the status reported; setConsentStatus stores here what the game saves. */
    public static ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation() {
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    /** The listener hears the status on the main thread, after this call has returned. */
    public void requestConsentInfoUpdate(String[] publisherIds,
                                         final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(consentStatus);
            }
        });
    }

    /** Whether the user is in the EEA or of unknown location. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return inEea;
    }

    public void setConsentStatus(ConsentStatus status) {
        consentStatus = status;
    }
}
