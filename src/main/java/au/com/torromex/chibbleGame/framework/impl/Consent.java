package au.com.torromex.chibbleGame.framework.impl;

import au.com.torromex.chibbleGame.Chibble.ads2.ConsentManager;

/**
 * The player's consent choices as the game stores them. Play Games (cloud save) is kept here; crash
 * info and event info are the ConsentManager's crash-reporting and analytics choices, so the
 * consent screen and the stored preferences agree.
 */
public class Consent {
    private final ConsentManager manager;
    private boolean playGamesAllowed = true;

    public Consent(ConsentManager manager) {
        this.manager = manager;
    }

    public boolean isPlayGamesAllowed() {
        return playGamesAllowed;
    }

    public void setPlayGamesAllowed(boolean allowed) {
        playGamesAllowed = allowed;
    }

    public boolean isCrashInfoAllowed() {
        return manager.isCrashReportingEnabled();
    }

    public void setCrashInfoAllowed(boolean allowed) {
        manager.setCrashReportingEnabled(allowed);
    }

    public boolean isEventInfoAllowed() {
        return manager.isAnalyticsEnabled();
    }

    public void setEventInfoAllowed(boolean allowed) {
        if (allowed != manager.isAnalyticsEnabled()) {
            manager.toggleAnalyticsEnabled();
        }
    }
}
