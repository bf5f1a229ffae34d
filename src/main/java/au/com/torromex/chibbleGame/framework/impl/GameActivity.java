package au.com.torromex.chibbleGame.framework.impl;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;

import au.com.torromex.chibbleGame.Chibble.ads.InterstitialAdActivity;
import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.BillingManager;
import au.com.torromex.chibbleGame.Chibble.ads2.ConsentManager;
import au.com.torromex.chibbleGame.Chibble.ads2.ModeController;
import au.com.torromex.chibbleGame.Chibble.ads2.RewardedAdManager;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.logic.Score;
import au.com.torromex.chibbleGame.engine.opengl.GLGraphics;
import au.com.torromex.chibbleGame.framework.Audio;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.FileIO;
import au.com.torromex.chibbleGame.framework.PreferenceProvider;
import au.com.torromex.chibbleGame.framework.Screen;
import au.com.torromex.chibbleGame.framework.input.Input;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's activity: shows a GLSurfaceView and is its renderer, running the start screen each
 * frame with the seconds since the last frame. It collects touches, keys and the accelerometer,
 * and creates the services the game reaches through Context2.
 */
public abstract class GameActivity extends InterstitialAdActivity implements GLSurfaceView.Renderer, Context2 {
    protected Consent consent;
    protected SettingsStore settingsStore;
    protected BillingManager purchaseHelper;
    protected RewardedAdManager rewardedAdManager;
    protected ConsentManager consentManager;
    private GLSurfaceView glView;
    private GLGraphics glGraphics;
    private Input input;
    private FileIO fileIO;
    private Audio audio;
    private Screen screen;
    private long lastFrameTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glView = new GLSurfaceView(this);
        // The game loads its textures on the first surface only, so the context outlives a pause.
        glView.setPreserveEGLContextOnPause(true);
        glView.setRenderer(this);
        setContentView(glView);
        glGraphics = new GLGraphics(glView);
        input = new Input(this, glView);
        fileIO = new FileIO(getAssets());
        audio = new Audio(this);
        settingsStore = new SettingsStore(this);
        consentManager = new ConsentManager(getApplicationContext(), this, this);
        consent = new Consent(consentManager);
        purchaseHelper = new BillingManager(this);
        rewardedAdManager = new RewardedAdManager(this);
    }

    public abstract Screen getStartScreen();

    /**
     * Takes the new surface's GL; the start screen is made on the first surface only.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        glGraphics.setGL(gl);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        if (screen == null) {
            screen = getStartScreen();
        }
        lastFrameTime = SystemClock.elapsedRealtimeNanos();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long now = SystemClock.elapsedRealtimeNanos();
        float deltaTime = (now - lastFrameTime) / 1000000000f;
        lastFrameTime = now;
        screen.update(deltaTime);
        screen.present(deltaTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (screen != null) {
            screen.resume();
        }
        glView.onResume();
    }

    /**
     * The GL thread is paused before the screen, so no frame runs while it pauses.
     */
    @Override
    protected void onPause() {
        super.onPause();
        glView.onPause();
        if (screen != null) {
            screen.pause();
            if (isFinishing()) {
                screen.dispose();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        input.addKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    public GLGraphics getGLGraphics() {
        return glGraphics;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    public FileIO getFileIO() {
        return fileIO;
    }

    public FileIO getSaveStore() {
        return fileIO;
    }

    public AssetManager getAssetManager() {
        return getAssets();
    }

    public Context getActivityContext() {
        return this;
    }

    @Override
    public PreferenceProvider getPreferenceProvider() {
        return settingsStore;
    }

    @Override
    public boolean[] getPurchases() {
        return purchaseHelper.getOwnedFlags();
    }

    @Override
    public String[] getPrices() {
        return purchaseHelper.getPrices();
    }

    @Override
    public void purchase(int index) {
        purchaseHelper.purchase(index, this);
    }

    @Override
    public void awardScore(int index, Score score) {
        purchaseHelper.consumeOnUiThread(index, score);
    }

    /**
     * Offers the mode and the score to the apps that can share text.
     */
    @Override
    public void share(GameController controller) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, controller.mode + ": " + controller.matchScorer.getScore());
        startActivity(Intent.createChooser(send, AssetLoader.shareText));
    }

    /**
     * Shows an interstitial; once the ads were removed (product 0 owned), the round goes on as
     * one that skipped it.
     */
    @Override
    public void showInterstitial() {
        if (getPurchases()[0]) {
            ModeController.deferred = true;
        } else {
            showInterstitialAd();
        }
    }

    @Override
    public void refreshAd() {
        rewardedAdManager.loadAd();
    }

    /**
     * True unless the consent lookup placed the player outside the EEA.
     */
    @Override
    public boolean isPrivacyOptionsRequired() {
        return consentManager.isNotOutsideEea();
    }

    /**
     * True while the consent lookup says the player in the EEA has not yet been asked.
     */
    @Override
    public boolean needsConsent() {
        return consentManager.needsConsent();
    }

    @Override
    public boolean isCloudSaveEnabled() {
        return consent.isPlayGamesAllowed();
    }

    @Override
    public boolean isCrashReportingEnabled() {
        return consentManager.isCrashReportingEnabled();
    }

    @Override
    public boolean isPersonalizedAdsEnabled() {
        return consentManager.isPersonalisedAds();
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return consentManager.isAnalyticsEnabled();
    }

    @Override
    public void toggleCloudSave() {
        consent.setPlayGamesAllowed(!consent.isPlayGamesAllowed());
    }

    @Override
    public void toggleCrashReporting() {
        consentManager.toggleCrashReporting();
    }

    @Override
    public void togglePersonalizedAds() {
        consentManager.togglePersonalisedAds();
    }

    @Override
    public void toggleAnalytics() {
        consentManager.toggleAnalyticsEnabled();
    }

    /**
     * Applies the ads and crash-reporting choices made on the consent screen.
     */
    @Override
    public void acceptConsent() {
        consentManager.applyAdsChoice();
    }
}
