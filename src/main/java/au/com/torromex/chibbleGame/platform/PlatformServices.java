package au.com.torromex.chibbleGame.platform;

/**
 * The sign-in, achievement, leaderboard and policy services the settings buttons ask for.
 */
public interface PlatformServices {
    boolean isSignedIn();

    void signIn();

    void signOut();

    void showAchievements();

    void showLeaderboards();

    void openPrivacyPolicy();

    default void showLeaderboard() {
        showLeaderboards();
    }

    default void showPrivacyPolicy() {
        openPrivacyPolicy();
    }
}
