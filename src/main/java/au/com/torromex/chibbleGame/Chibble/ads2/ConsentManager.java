/*
 * Tracks GDPR consent for ads together with user toggles for personalised ads, ads, analytics and
 * crash reporting. The constructor asks the consent SDK for the stored status. Its callback sets
 * consentState from that status and from whether the request location is in the EEA or unknown.
 * The UI can read needsConsent(), isNotOutsideEea() and the toggles. applyAdsChoice() then saves
 * the chosen status and acts on the crash reporting toggle.
 */
package au.com.torromex.chibbleGame.Chibble.ads2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import au.com.torromex.chibbleGame.Chibble.ads.InterstitialAdActivity;

import com.crashlytics.android.Crashlytics;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import io.fabric.sdk.android.Fabric;

public class ConsentManager {
    private ConsentInformation consentInfo;
    /**
     * Stays INIT until the consent update succeeds; a failed update leaves it there.
     */
    private ConsentState consentState = ConsentState.INIT;
    /**
     * All toggles start on. Only applyConsentStatus() and the toggle and set methods change them.
     */
    private boolean personalisedAds = true;
    private boolean adsEnabled = true;
    private boolean analyticsEnabled = true;
    private boolean crashReportingEnabled = true;
    /**
     * Set when crash reporting is turned on, so that a later turn-off shows the restart toast
     * once.
     */
    private boolean restartNeeded;
    private Activity activity;
    private Context appContext;
    private InterstitialAdActivity gameCallback;

    private enum ConsentState {
        INIT, OUTSIDE_EEA, NEEDS_CONSENT, PERSONALISED_ADS, NON_PERSONALISED_ADS
    }

    public ConsentManager(Context context, Activity mainActivity, InterstitialAdActivity callback) {
        this.appContext = context;
        this.activity = mainActivity;
        this.gameCallback = callback;
        this.consentInfo = ConsentInformation.getInstance(this.appContext);
        // Asynchronous; a failure is ignored, leaving INIT state and every toggle on.
        this.consentInfo.requestConsentInfoUpdate(new String[]{"pub-XXXXXXXXXXXXXXXX"}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                ConsentManager.this.applyConsentStatus(consentStatus);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String s) {
            }
        });
    }

    private void applyConsentStatus(ConsentStatus consentStatus) {
        if (this.consentInfo.isRequestLocationInEeaOrUnknown()) {
            Log.d("GY", "GDPR in EEA");
            // UNKNOWN means the user must be asked. Any other status leaves the state as it was,
            // and of the toggles only a NON_PERSONALIZED status unticks personalised ads.
            switch (consentStatus) {
                case UNKNOWN:
                    this.consentState = ConsentState.NEEDS_CONSENT;
                    break;
                case NON_PERSONALIZED:
                    // Calls back into the game before the flag is cleared, as applyAdsChoice()
                    // also does for a non-personalised choice.
                    this.gameCallback.allowPersonalizedAds();
                    this.personalisedAds = false;
                    this.consentState = ConsentState.NON_PERSONALISED_ADS;
                    break;
                case PERSONALIZED:
                    this.consentState = ConsentState.PERSONALISED_ADS;
                    break;

                default:
                    break;
            }
            return;
        }
        // Outside the EEA every toggle is forced on, whatever the stored status.
        Log.d("GY", "GDPR not EEA");
        this.consentState = ConsentState.OUTSIDE_EEA;
        this.personalisedAds = true;
        this.adsEnabled = true;
        this.analyticsEnabled = true;
        this.crashReportingEnabled = true;
    }

    /**
     * Persists the status with the SDK and mirrors it in consentState. Any other status is
     * persisted but leaves consentState as it was.
     */
    private void saveConsentStatus(ConsentStatus consentStatus) {
        this.consentInfo.setConsentStatus(consentStatus);
        switch (consentStatus) {
            case NON_PERSONALIZED:
                this.consentState = ConsentState.NON_PERSONALISED_ADS;
                return;
            case PERSONALIZED:
                this.consentState = ConsentState.PERSONALISED_ADS;
                return;

            default:
                return;
        }
    }

    /**
     * True only when the location is in the EEA or unknown, the stored status was UNKNOWN, and no
     * choice has been saved since.
     */
    public boolean needsConsent() {
        return this.consentState == ConsentState.NEEDS_CONSENT;
    }

    /**
     * Also true in INIT, so an unfinished or failed update counts as not outside the EEA.
     */
    public boolean isNotOutsideEea() {
        return this.consentState != ConsentState.OUTSIDE_EEA;
    }

    public void togglePersonalisedAds() {
        this.personalisedAds = !this.personalisedAds;
    }

    public void toggleAdsEnabled() {
        this.adsEnabled = !this.adsEnabled;
    }

    public void toggleAnalyticsEnabled() {
        this.analyticsEnabled = !this.analyticsEnabled;
    }

    public void toggleCrashReporting() {
        this.crashReportingEnabled = !this.crashReportingEnabled;
    }

    public boolean isPersonalisedAds() {
        return this.personalisedAds;
    }

    public boolean isAdsEnabled() {
        return this.adsEnabled;
    }

    public boolean isAnalyticsEnabled() {
        return this.analyticsEnabled;
    }

    public boolean isCrashReportingEnabled() {
        return this.crashReportingEnabled;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    /**
     * The saved status follows personalisedAds, and crash reporting follows crashReportingEnabled.
     */
    public void applyAdsChoice() {
        if (this.personalisedAds) {
            saveConsentStatus(ConsentStatus.PERSONALIZED);
        } else {
            saveConsentStatus(ConsentStatus.NON_PERSONALIZED);
            this.gameCallback.allowPersonalizedAds();
        }
        updateCrashReporting(this.crashReportingEnabled);
    }

    /**
     * Turning on starts Fabric with Crashlytics on every call and sets restartNeeded. Turning off
     * only shows the restart toast, and only once after a turn-on.
     */
    public void updateCrashReporting(boolean enabled) {
        if (enabled) {
            this.restartNeeded = true;
            enableCrashReporting();
        } else if (this.restartNeeded) {
            showRestartToast();
            this.restartNeeded = false;
        }
    }

    private void enableCrashReporting() {
        Fabric fabricKit = new Fabric.Builder(this.appContext).kits(new Crashlytics()).build();
        Fabric.with(fabricKit);
    }

    public void setCrashReportingEnabled(boolean crashReportingEnabled) {
        this.crashReportingEnabled = crashReportingEnabled;
    }

    /**
     * Posted to the activity's UI thread, so this can be called from any thread.
     */
    private void showRestartToast() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ConsentManager.this.appContext, "Please restart the app for changes to apply", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
