package au.com.torromex.chibbleGame.framework;

import au.com.torromex.chibbleGame.Chibble.ads2.RewardedAdManager;
import au.com.torromex.chibbleGame.Chibble.ads2.SaveManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Score;
import au.com.torromex.chibbleGame.framework.input.Input;
import au.com.torromex.chibbleGame.platform.PlatformServices;

/**
 * The game's handle on its activity: input, audio, purchases, consent, account, analytics and ads.
 * Where callers use another name for a call, a default method passes it on to the main name.
 */
public interface Context2 extends PlatformServices, GameEngine {
    Input getInput();

    default Input getTouches() {
        return getInput();
    }

    Audio getAudio();

    PreferenceProvider getPreferenceProvider();

    /**
     * Owned flags of the five products: 0 = no ads, 1 to 4 = coin packs.
     */
    boolean[] getPurchases();

    default boolean[] getFlags() {
        return getPurchases();
    }

    default boolean[] getPurchaseStates() {
        return getPurchases();
    }

    default boolean[] getScoringFlags() {
        return getPurchases();
    }

    /**
     * Prices of the same five products.
     */
    String[] getPrices();

    default String[] getStrings() {
        return getPrices();
    }

    void purchase(int index);

    /**
     * Consumes owned product index and hands its coins to score.
     */
    void awardScore(int index, Score score);

    void share(GameController controller);

    void submitScore(int score, GameController.GameMode mode);

    default void reportScore(int score, GameController.GameMode mode) {
        submitScore(score, mode);
    }

    void logLevelUp(String character, int level);

    default void submitScore(String mode, int level) {
        logLevelUp(mode, level);
    }

    void unlockAchievement(String achievement);

    void rateApp();

    void logEvent(String name);

    default void trackEvent(String name) {
        logEvent(name);
    }

    void setCurrentScreen(String screenName);

    default void openPolicy() {
        openPrivacyPolicy();
    }

    boolean isPrivacyOptionsRequired();

    boolean needsConsent();

    boolean isCloudSaveEnabled();

    boolean isCrashReportingEnabled();

    boolean isPersonalizedAdsEnabled();

    boolean isAnalyticsEnabled();

    void toggleCloudSave();

    void toggleCrashReporting();

    void togglePersonalizedAds();

    void toggleAnalytics();

    void acceptConsent();

    RewardedAdManager getRewardedAdManager();

    void refreshAd();

    void refreshSettings();

    default void refresh() {
        refreshSettings();
    }

    void saveToCloud(SaveManager save);

    boolean loadFromCloud(SaveManager save);

    boolean isCloudReady();
}
