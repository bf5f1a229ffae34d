/*
 * Hosts the game as an Android activity and connects it to Google Play Games, Drive cloud saves,
 * Firebase analytics and remote config. onCreate restores preferences and consent before any
 * consent-gated logging, then builds the one GoogleApiClient that CloudSave shares. Start, restart
 * and resume connect that client, and pause and stop disconnect it. Play Games calls are skipped
 * unless the client is connected. A user sign-in sets signInRequested, onConnectionFailed turns
 * that into one resolution attempt, and onActivityResult reconnects on success.
 */
package au.com.torromex.chibbleGame.Chibble.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.CloudSave;
import au.com.torromex.chibbleGame.Chibble.ads2.FlagSetter;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.ads2.RewardedAdManager;
import au.com.torromex.chibbleGame.Chibble.ads2.SaveManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Options;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.PreferenceProvider;
import au.com.torromex.chibbleGame.framework.Screen;
import au.com.torromex.chibbleGame.framework.impl.GameActivity;
import au.com.torromex.chibbleGameFree.Chibble.R;
import au.com.game.services.base.util.SignInUtils;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.fabric.sdk.android.Fabric;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ChibbleGame extends GameActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Cleared only after AssetLoader.start2 returns without throwing.
     */
    boolean surfaceInitPending = true;
    public GoogleApiClient apiClient;
    private FirebaseRemoteConfig remoteConfig;
    private CloudSave backend;
    /**
     * True while a sign-in resolution is in progress; further failures are ignored until
     * onActivityResult clears it.
     */
    private boolean signingIn = false;
    /**
     * Set by signIn and consumed by the next onConnectionFailed, so only sign-ins the user starts
     * get a resolution.
     */
    private boolean signInRequested = false;
    /**
     * Wall-clock time taken at the start of onCreate and later passed to AssetLoader.start2.
     */
    private long startTime;
    private FlagSetter keyHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime(
                "au.com.torromex.chibbleGame.Chibble.main.ChibbleGame");
        recordStartTime();
        // The splash theme has to be set before super.onCreate for the window to use it.
        setTheme(R.style.SplashTheme);
        super.onCreate(savedInstanceState);
        PreferenceProvider prefs = getPreferenceProvider();
        // When the stored preferences carry version 14, this fills the consent flags read just
        // below; otherwise the flags keep their current values.
        loadPreferences(prefs);

        if (consent.isEventInfoAllowed()) {
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.APP_OPEN, null);
        }
        consentManager.updateCrashReporting(consent.isCrashInfoAllowed());
        initRemoteConfig();
        // FLAG_DEBUGGABLE is one bit of the flags mask, so a nonzero AND means a debuggable build.
        GameConfig.debugBuild = (this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Games and the Drive app-folder scope share this one client, so CloudSave and the Play
        // Games calls see the same connection state.
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_APPFOLDER)
                .build();
        backend = new CloudSave(apiClient, this);

        keyHandler = new FlagSetter();
    }

    private void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults from the XML resource apply until a fetched set is activated.
        remoteConfig.setDefaults(R.xml.remote_config);
        // A cache expiration of 0 asks for fresh values on every launch, and the listener is bound
        // to this activity.
        remoteConfig.fetch(0L).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // On failure GameConfig.roundTime keeps whatever value it already had.
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    GameConfig.roundTime = (int) remoteConfig.getLong("cost_per_spin");
                }
            }
        });

    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The key code is recorded only while sound is on, but the event always reaches super.
        if (Options.soundEnabled) {
            keyHandler.setFlagForId(keyCode);
        }
        return super.onKeyUp(keyCode, event);

    }

    private void recordStartTime() {
        startTime = System.currentTimeMillis();
    }


    @Override
    public Screen getStartScreen() {
        return new GameScreen(this);
    }

    @Override
    public void signIn() {
        apiClient.connect();
        // This flag makes the next connection failure start a resolution instead of being ignored.
        signInRequested = true;
    }

    @Override
    public boolean isSignedIn() {
        return apiClient != null && apiClient.isConnected();
    }

    @Override
    public void signOut() {
        if (isSignedIn()) {
            apiClient.disconnect();
        }
    }

    @Override
    public void showLeaderboards() {
        if (isSignedIn()) {
            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(apiClient), 9003);
        }
    }

    @Override
    public void refreshSettings() {
        // Saves the current values before settingsStore.refresh and then reloads them; the reload
        // can also start music.
        savePreferences(getPreferenceProvider());
        settingsStore.refresh();
        loadPreferences(getPreferenceProvider());
    }

    @Override
    public void submitScore(int score, GameController.GameMode gameMode) {
        String leaderboard;
        if (isSignedIn()) {
            // classic and speed have their own leaderboards, and every other mode submits to the
            // zen one.
            switch (gameMode) {
                case classic:
                    leaderboard = AssetLoader.leaderboardClassic;

                    break;
                case speed:
                    leaderboard = AssetLoader.leaderboardSpeed;
                    break;

                default:
                    leaderboard = AssetLoader.leaderboardZen;
                    break;
            }
            // An empty leaderboard ID skips the submission.
            if (!leaderboard.isEmpty()) {
                Games.Leaderboards.submitScore(apiClient, leaderboard, score);
            }
        }
    }

    @Override
    public void unlockAchievement(String achievement) {
        if (isSignedIn()) {
            Games.Achievements.unlock(apiClient, achievement);
        }
    }

    @Override
    public void showAchievements() {
        if (isSignedIn()) {
            startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient), 9002);
        }

    }

    @Override
    public void openPrivacyPolicy() {

        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://privacy-policy.example/privacy-policy/"));
        // If no app can handle the link, the exception is swallowed and nothing opens.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void rateApp() {

        // Tries the store app's market URI first and falls back to the web page when no activity
        // handles it.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags open the store as a separate task and document and keep it out of this app's
        // back stack.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException ignored) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // This request code goes to purchaseHelper; results with any other code, except sign-in,
        // are ignored.
        if (requestCode == 10501) {
            purchaseHelper.onActivityResult(requestCode, resultCode, intent);

        } else if (requestCode == GameConfig.REQUEST_SIGN_IN) {
            // Clearing signingIn lets a later signIn start a new resolution.
            signingIn = false;
            if (resultCode == RESULT_OK) {
                // Success reconnects, and onConnected then loads the cloud save.
                apiClient.connect();

            } else {
                SignInUtils.showActivityResultError(this, requestCode, resultCode, R.string.unableToSignInText);

            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // Assets load on the first surface only. surfaceInitPending stays set when loading throws,
        // so the next surface creation retries. A later surface has a new GL context, so the
        // textures are uploaded into it again.
        if (surfaceInitPending) {
            try {
                GameConfig.restorePending = true;
                AssetLoader.start2(this, startTime);
                surfaceInitPending = false;
            } catch (Exception e) {
                // Exceptions are logged only once Fabric is initialized; otherwise they
                // are dropped.
                if (Fabric.isInitialized()) {
                    Crashlytics.logException(e);
                }
            }

        } else {
            AssetLoader.reload();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disconnected while paused; onStart and onResume connect again.
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }

        // A NullPointerException while saving is only logged, so the pause still reaches
        // stopMusic.
        try {
            savePreferences(getPreferenceProvider());
        } catch (NullPointerException e) {
            Log.d("Info", "onPause issue ");
        }
        stopMusic();
    }

    @Override
    public void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(
                "au.com.torromex.chibbleGame.Chibble.main.ChibbleGame");
        super.onResume();
        // Reloading preferences can already start the music through startMusicIfEnabled.
        loadPreferences(getPreferenceProvider());
        apiClient.connect();
        // musicEnabled is stored as "Music_enabled" and decides whether music plays.
        if (GameConfig.musicEnabled && AssetLoader.musicTrack != null) {
            AssetLoader.musicTrack.play();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Android follows onRestart with onStart and onResume, and both of those also connect the
        // client.
        loadPreferences(getPreferenceProvider());
        apiClient.connect();
    }

    @Override
    public void saveToCloud(SaveManager save) {
        // Cloud operations delegate to CloudSave, which was built around this same apiClient.
        backend.pushSave(save);
    }

    @Override
    public boolean loadFromCloud(SaveManager save) {
        return backend.attach(save);
    }

    @Override
    public boolean isCloudReady() {
        return backend.signIn();
    }

    @Override
    public void onConnected(Bundle savedInstanceState) {
        // Every successful connection, whether from the lifecycle or from sign-in, triggers a
        // cloud load.
        backend.load();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }

        stopMusic();
    }

    private void stopMusic() {
        if (AssetLoader.musicTrack != null) {
            AssetLoader.musicTrack.stop();
        }
    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(
                "au.com.torromex.chibbleGame.Chibble.main.ChibbleGame");
        super.onStart();
        apiClient.connect();
    }


    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // While a resolution is already running, further failures are ignored.
        if (signingIn) {
            return;
        }

        // Only try to resolve failures of a sign-in the user asked for
        if (signInRequested) {
            // Cleared first, so each signIn call yields at most one resolution attempt.
            signInRequested = false;
            // Set before the call and reset when it returns false, so it stays true only after a
            // true return, until onActivityResult clears it.
            signingIn = true;
            if (!SignInUtils.resolveConnectionFailure(this, apiClient, result, GameConfig.REQUEST_SIGN_IN, "signin_other_error")) {
                signingIn = false;
            }
        }
    }

    private void savePreferences(PreferenceProvider m) {
        // Returns without saving when there is no provider or no SharedPreferences; apply writes
        // asynchronously.
        if (m == null) {
            return;
        }
        SharedPreferences prefs = m.getPreferences();
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        // The version loadPreferences keeps the stored values for.
        editor.putInt("Version", 14);

        // Volumes are stored as whole percentages, so 0.8 becomes 80; the cast drops any fraction.
        editor.putInt("Effects_Vol",
                (int) (GameConfig.effectsVolume * 100));
        editor.putInt("Volume_music",
                (int) (GameConfig.musicVolume * 100));
        editor.putBoolean("Music_enabled", GameConfig.musicEnabled);
        editor.putBoolean("Effects_enabled", GameConfig.effectsEnabled);
        editor.putBoolean("Google_play_games_consent", consent.isPlayGamesAllowed());
        editor.putBoolean("crash_info_consent", consent.isCrashInfoAllowed());
        editor.putBoolean("event_info_consent", consent.isEventInfoAllowed());
        editor.apply();
    }

    private void loadPreferences(PreferenceProvider m) {
        if (m == null) {
            return;
        }
        SharedPreferences prefs = m.getPreferences();
        if (prefs == null) {
            return;
        }

        // A missing Version reads as 0, so the first run takes the clearing branch.
        int lastVersion = prefs.getInt("Version", 0);

        // Preferences from another version are discarded
        if (lastVersion != 14) {
            // Clearing leaves GameConfig and the consent flags at their in-memory values, and the
            // next savePreferences writes version 14 back.
            prefs.edit().clear().apply();

        } else {
            // Stored percentages are scaled back, so 80 becomes 0.8; the defaults are 80 and 20
            // percent.
            GameConfig.effectsVolume = prefs.getInt("Effects_Vol", 80) / 100f;
            GameConfig.musicVolume = prefs.getInt("Volume_music", 20) / 100f;
            GameConfig.musicEnabled = prefs.getBoolean("Music_enabled", true);
            GameConfig.effectsEnabled = prefs.getBoolean("Effects_enabled", true);
            // Each consent flag defaults to true when it is missing.
            consent.setPlayGamesAllowed(prefs.getBoolean("Google_play_games_consent", true));
            consent.setCrashInfoAllowed(prefs.getBoolean("crash_info_consent", true));
            consent.setEventInfoAllowed(prefs.getBoolean("event_info_consent", true));
            startMusicIfEnabled();
        }

    }

    /**
     * Starts the track only when it exists, music is enabled and it is not already playing, so
     * repeated preference loads do not restart it.
     */
    private void startMusicIfEnabled() {
        if (AssetLoader.musicTrack != null && GameConfig.musicEnabled &&
                !AssetLoader.musicTrack.isPlaying()) {
            AssetLoader.musicTrack.play();
        }

    }

    @Override
    public RewardedAdManager getRewardedAdManager() {
        return rewardedAdManager;
    }

    @Override
    public void logEvent(String name) {
        // Like the APP_OPEN event in onCreate, each analytics call here sends nothing without
        // event consent.
        if (consent.isEventInfoAllowed()) {
            FirebaseAnalytics.getInstance(this).logEvent(name, null);
        }
    }

    @Override
    public void setCurrentScreen(String screenName) {
        if (consent.isEventInfoAllowed()) {
            FirebaseAnalytics.getInstance(this).setCurrentScreen(this, screenName, null);
        }
    }


    @Override
    public void logLevelUp(String character, int level) {
        if (consent.isEventInfoAllowed()) {
            Bundle params = new Bundle();
            // Uses the predefined level-up event and parameter names from FirebaseAnalytics.
            params.putString(FirebaseAnalytics.Param.CHARACTER, character);
            params.putInt(FirebaseAnalytics.Param.LEVEL, level);
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.LEVEL_UP, params);
        }

    }

    /**
     * Nothing is done when the connection is suspended.
     */
    @Override
    public void onConnectionSuspended(int cause) {
    }
}
