/*
 * Loads every texture, sprite region, sound, music track, font and localized string the game draws
 * from, and holds them in static fields that the rest of the game reads directly. start2 works in
 * two stages. On the calling thread it picks a font for the locale and creates the background,
 * items and costumes textures. It then starts a low-priority thread that resolves regions from
 * items.json, reads string resources and builds sounds and animations. That thread first sets
 * placeholder frames and silent clips, reports progress through GameConfig.loadStatus and raises
 * loaded, then swaps in the full assets and turns the recorded timestamps into startup durations
 * for logcat or an Answers event.
 */
package au.com.torromex.chibbleGame.Chibble.ads2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import au.com.torromex.chibbleGame.Chibble.logic.Options;
import au.com.torromex.chibbleGame.Chibble.logic.PieceColor;
import au.com.torromex.chibbleGame.framework.Music;
import au.com.torromex.chibbleGame.framework.SoundClip;
import au.com.torromex.chibbleGame.framework.graphics.Animation;
import au.com.torromex.chibbleGame.framework.graphics.Asset;
import au.com.torromex.chibbleGame.framework.graphics.SpriteFont;
import au.com.torromex.chibbleGame.framework.graphics.Texture;
import au.com.torromex.chibbleGame.framework.impl.GameActivity;
import au.com.torromex.chibbleGameFree.Chibble.R;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Locale;

/**
 * All members are static, so one set of assets is shared by the whole process; calling start2
 * again would overwrite the fields and start a second loading thread.
 */
public class AssetLoader {

	// Locale specific text
	public static String millionChibbleMan;
	public static String fatBlaster;
	public static String chibbleBomer;

	/**
	 * Ad identifiers, read from string resources in loadStrings; they stay null until the loading
	 * thread reaches that call.
	 */
	public static String rewardAdId;
	public static String adMobId;
	public static String adColonyUserId;
	public static String adColonyZone1Id;

	// Strings
	public static String adStillLoadingText;
	public static String adNotAvailableText;
	public static String adsRemovedText;
	public static String achievementText;
	public static String awesomeText;
	public static String chibbleText;
	public static String chibblesText;
	public static String classicText;
	public static String cloudSaveText;
	public static String coinsEarnedText;
	public static String coinsText;
	public static String colourBlindText;
	public static String comboText;
	public static String continueText;
	public static String creditsText;
	public static String creditText;
	public static String dateText;
	public static String doubleText;
	public static String finalScoreText;
	public static String freeText;
	public static String gameOverText;
	public static String googlePlayNotConnectedText;
	public static String helpScreenResource;
	public static String homeText;
	public static String infoTextHelp;
	public static String leaderboardText;
	public static String levelNewText;
	public static String levelText;
	/**
	 * Only this field and newCostumeText, sellText and wardrobeText start with English text, so
	 * they hold something readable before loadStrings overwrites them with resource values; the
	 * other text fields stay null until then.
	 */
	public static String loadPrizesText = "Loading prizes";
	public static String loadText;
	public static String loadingText;
	public static String loadingVideoText;
	public static String localSaveText;
	public static String loginText;
	public static String loginToGoogleText;
	public static String logoutText;
	public static String luckySpinText;
	public static String modeText;
	public static String musicText;
	public static String newCostumeText = "New costume";
	public static String newLifeText;
	public static String newSaveText;
	public static String newGameText;
	public static String noMoreMovesText;
	public static String playAgainText;
	public static String pleaseTryAgainText;
	public static String policyText;
	public static String prizesText;
	public static String pressWhenReadyText;
	public static String quadrupleText;
	public static String rateUsText;
	public static String removeAdsText;
	public static String restoreFromCloudText;
	public static String savedGamesText;
	public static String scoresText;
	public static String sellText = "Sell";
	public static String settingsText;
	public static String shareText;
	public static String shopText;
	public static String signinFailureText;
	public static String soundEffectsText;
	public static String spinText;
	public static String speedText;
	public static String statsText;
	public static String stopAnimationText;
	public static String superText;
	public static String tripleText;
	public static String trophiesText;
	public static String unableToSignInText;
	public static String useLocalText;
	public static String videoNotReadyText;
	public static String wardrobeText = "Wardrobe";
	public static String watchVideoText;
	public static String zenText;
	/**
	 * The almost-equal sign, U+2248, kept as a literal rather than a string resource.
	 */
	public static String approxSymbol = "\u2248";

	// GDPR Text
	public static String gdprLabel;
	public static Asset policyBtn;

	// Icons
	public static Asset shoppingBtn;
	public static Asset menuLoadSprite;
	public static Asset rateUsBtn;
	public static Asset infoPageRightBtn;
	public static Asset infoPageLeftBtn;
	public static Asset shufflesLeft;
	public static Asset shufflesEmpty;
	public static Asset slot;
	public static Asset slotOverlay;
	public static Asset slotLeftIcon;
	public static Asset slotRightIcon;
	public static Asset spinPanel;

	// Sprite map of the items sheet
	private static SpriteMap spriteLoader;

	// Set once the essential assets are ready
	public static boolean loaded;

	// Load Profiling
	private static long createTime;
	/**
	 * Startup timestamps from System.currentTimeMillis, except createTime, which the caller passes
	 * to start2; loadInBackground subtracts neighbouring pairs of them to get the phase durations
	 * it reports.
	 */
	private static long beforeStartTime;
	private static long loadingStartTime;
	private static long loadingDoneTime;

	private static Trace startUpTrace;

	// Array index of each Chibble colour
	private static final int redIndex = PieceColor.RED.ordinal();
	/**
	 * Each colour's enum ordinal is its slot in idleFrames, powerUpFrames, fallFrames,
	 * idleAnimations and hairOffAnimations, all sized 9, so every ordinal used here must be below
	 * 9.
	 */
	private static final int blueIndex = PieceColor.BLUE.ordinal();
	private static final int greenIndex = PieceColor.GREEN.ordinal();
	private static final int orangeIndex = PieceColor.ORANGE.ordinal();
	private static final int whiteIndex = PieceColor.WHITE.ordinal();
	private static final int yellowIndex = PieceColor.YELLOW.ordinal();
	private static final int pinkIndex = PieceColor.PINK.ordinal();
	private static final int skyBlueIndex = PieceColor.SKY_BLUE.ordinal();
	private static final int multiIndex = PieceColor.MULTI.ordinal();

	// Chibble Sprites
	public static Asset[] idleFrames = new Asset[9];
	/**
	 * powerUpFrames and fallFrames hold emptySprite for every colour after the wait-frame pass,
	 * and get their own regions only in the later power-up pass.
	 */
	public static Asset[] powerUpFrames = new Asset[9];
	public static Asset[] fallFrames = new Asset[9];
	/**
	 * Set only by loadPinkPowerUpFrames, so it is null throughout the essential loading phase.
	 */
	public static Asset pinkWaitSprite;
	public static Asset handSprite;
	/**
	 * The std region, resolved right after the sprite map is built; the wait-frame loaders copy it
	 * into the power-up and fall slots, so it has to be set before them.
	 */
	public static Asset emptySprite;

	//Shop Sprites
	public static Asset shopSprite;
	public static Asset stopBtn;
	public static Asset stopBtnDisabled;

	// Sounds
	static SoundClip newLevelSound;
	static SoundClip noMoreMovesSound;
	static SoundClip noMoreLivesSound;
	/**
	 * Six slots, but both sound loaders fill only indices 1 to 4, matching the files disappear1 to
	 * disappear4.
	 */
	static SoundClip[] disappearSounds = new SoundClip[6];
	static SoundClip matchSound;
	/**
	 * One clip per tile index, loaded from files numbered from 0.
	 */
	public static SoundClip[] squeakSounds = new SoundClip[GameConfig.maxTiles];
	static SoundClip clankSound;
	static SoundClip burpSound;
	public static SoundClip explosionSound;
	static SoundClip snapBackSound;
	public static SoundClip clickSound;
	/**
	 * newLifeSound and the spin, sell and won clips get no placeholder, so they stay null until
	 * loadSounds runs late in the background load.
	 */
	static SoundClip newLifeSound;
	static SoundClip spinSound;
	static SoundClip sellItemSound;
	static SoundClip spinStop1Sound;
	static SoundClip spinStop2Sound;
	static SoundClip spinStop3Sound;
	static SoundClip wonSound1;
	static SoundClip wonSound2;
	static SoundClip wonSound3;
	/**
	 * Created once by loadMusic, and null until the low-priority phase reaches that call.
	 */
	public static Music musicTrack;

	public static Asset backgroundSprite;
	public static Asset backgroundSkinSprite;
	public static Asset mLeft2Sprite;
	public static Asset creditBtn;
	public static Asset symbolBtnOn;
	public static Asset symbolBtnOff;
	public static Asset menuNoAds;
	public static Asset menuNoAdsInactive;
	public static Asset settingsBtn;
	public static Asset loginBtnActive;
	public static Asset loginBtnInactive;
	public static Asset leaderboardBtnActive;
	public static Asset leaderboardBtnInactive;
	public static Asset achievementsBtnActive;
	public static Asset achievementsBtnInactive;
	public static Asset animationBtnOn;
	public static Asset animationBtnOff;
	public static Asset wardrobeBtn;
	public static Asset wardrobeBtnInactive;
	public static Asset gdprBtnOn;
	public static Asset btnTickYes;
	public static Asset btnTickNo;
	/**
	 * The initializer reads emptySprite during class initialization, before any region has been
	 * resolved, so all four entries start as null until loadMenuButtons fills them in the
	 * low-priority phase.
	 */
	public static Asset[] shopButtons = { AssetLoader.emptySprite, AssetLoader.emptySprite, AssetLoader.emptySprite, AssetLoader.emptySprite };
	/**
	 * Set twice per colour: first a still six-frame loop from the wait loaders, then the moving
	 * cycle from the power-up loaders.
	 */
	public static Animation[] idleAnimations = new Animation[9];
	public static Asset sliderMarker;
	public static Asset sliderMarkerInactive;
	/**
	 * Built by loadFont from the locale's folder on the thread that calls start2, so it exists
	 * before the loading thread starts.
	 */
	public static SpriteFont fontSheetFont;

	/**
	 * Identifiers read from string resources in loadStrings; null until then.
	 */
	public static String appId;
	public static String crashlyticsId;
	public static String leaderboardClassic;
	public static String leaderboardSpeed;
	public static String leaderboardZen;
	public static String tenGrand;

	public static String hundredGrand;
	// Textures
	public static Texture backgroundImage;
	/**
	 * All four textures are created on the thread that calls start2, before the loading thread
	 * starts, because every findRegion call on that thread reads itemsSheet or costumesSheet.
	 */
	public static Texture itemsSheet;
	public static Texture fontSheet;
	public static Texture costumesSheet;

	// Coins and fluff buttons
	public static Asset coinSprite1;
	public static Asset coinSprite2;
	public static Asset coinSprite3;
	public static Asset coinSprite4;
	public static Asset coinSprite5;
	public static Asset coinSprite6;
	public static Asset coinSprite7;
	public static Asset coinSprite8;
	public static Asset coinBig;
	public static Asset shareBtn;
	public static Asset watchVideoBtn;
	public static Asset coinBtn;
	public static Asset newGameBtn;
	public static Animation coinAnimation;
	public static Asset shareIcon;

	public static Asset star1Sprite;
	public static Asset star2Sprite;
	public static Asset star3Sprite;
	public static Asset eraserSprite;
	public static Asset unusedSprite1;
	public static Asset unusedSprite2;
	public static Asset unusedSprite3;
	public static Asset unusedSprite4;
	public static Asset eyesWhitesSprite;
	public static Asset eyesBlueSprite;
	public static Asset lockSprite;
	public static Asset settingsFullSprite;
	public static Asset settingsStartSprite;
	// Credits text
	public static String[] creditLines = new String[22];
	// Hint Sprites
	public static Asset hintCircle;
	public static Asset hintPointerDown;
	public static Asset hintPointerLeft;
	public static Asset hintPointerRight;
	public static Asset hintPointerUp;
	public static Asset progressMarker;
	public static Asset progressMarkerStart;
	public static Asset progressMarkerEnd;
	public static Asset progressMarkerRed;
	public static Asset progressMarkerStartRed;
	public static Asset progressMarkerEndRed;
	public static Asset progressSprite;
	//Menu
	public static Asset hintBtn;
	public static Asset shuffleBtn;
	public static Asset menuHome;
	public static Asset homeBtn;
	public static Asset playBtn;
	public static Asset menuLeft;
	public static Asset menuRight;
	public static Asset infoBox;
	public static Asset chibbleIcon;
	public static Asset textBtn;

	// Info Page sprites
	public static Asset movementLeftRight;
	public static Asset movementUpDown;
	public static Asset shadeTopLeft;
	public static Asset shadeTop;
	public static Asset shadeTopRight;
	public static Asset shadeLeft;
	public static Asset shadeCenter;
	public static Asset shadeRight;
	public static Asset btnInfoShadeUp;
	public static Asset btnInfoShadeDown;
	public static Asset infoBtnClose;
	public static Asset btnInfoClose;
	public static Asset shadeBtnOn;
	public static Asset shadeBtnOff;

	//Wardrobe
	public static ArrayList<Asset>[] costumeLists = new ArrayList[9];

	/**
	 * Name prefixes in the same order as costumeLists: slot i of costumeLists holds the regions
	 * named costumeNames[i] followed by 1, 2, 3 and so on.
	 */
	public static String[] costumeNames = new String[] { "hatA", "hatB", "hatC", "glassesA", "glassesB", "glassesC", "tieA", "tieB", "tieC" };
	public static Asset blankCostume;

	/**
	 * The three steps run in order on the calling thread, and only the last hands work to another
	 * thread. The font and the three textures therefore exist before any background code reads
	 * them, and start2 returns without waiting for the rest of the load.
	 */
	public static void start2(GameActivity root, long timeCreated) {
		recordCreateTime(timeCreated);

		loadBeforeStartSprites(root);
		recordBeforeStartTime();
		startBackgroundLoad(root);
	}

	/**
	 * Stores the moment the before-start sprites are done in loadingStartTime; that value ends the
	 * LoadBeforeStart span and starts the LoadingScreen span reported later.
	 */
	private static void recordBeforeStartTime() {
		try {
			AssetLoader.loadingStartTime = System.currentTimeMillis();
		} catch (Exception e) {
			// A failure here is reported only once Fabric has been initialized; otherwise it is
			// dropped and startup carries on.
			if (Fabric.isInitialized()) {
				Crashlytics.logException(e);
			}
		}

	}

	/**
	 * Fills the first two startup timestamps: createTime from the argument and beforeStartTime
	 * from the clock. Their difference becomes the Create figure in loadInBackground.
	 */
	private static void recordCreateTime(long timeCreated) {
		startUpTrace = FirebasePerformance.getInstance().newTrace("startUp_Trace");

		try {
			AssetLoader.createTime = timeCreated;
			AssetLoader.beforeStartTime = System.currentTimeMillis();
		} catch (Exception e) {
			if (Fabric.isInitialized()) {
				Crashlytics.logException(e);
			}
		}

	}

	/**
	 * The Runnable captures the activity and uses it for resources and audio for the whole load.
	 * The thread is started and not kept, so nothing waits for it or joins it; loaded and
	 * GameConfig.loadStatus are the only signals of its progress.
	 */
	private static void startBackgroundLoad(final GameActivity activity) {
		// Load the rest of the assets on a background thread
		Thread rThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Lowering the priority gives the main thread precedence while the loading work
				// runs.
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				loadInBackground(activity);
			}
		});

		rThread.start();

	}

	/**
	 * Slot-machine, coin and shop regions, resolved in the essential phase just before loaded is
	 * set.
	 */
	private static void loadSlotSprites() {
		slot = spriteLoader.findRegion(itemsSheet, "slot");
		slotOverlay = spriteLoader.findRegion(itemsSheet, "slotOverlay");
		slotLeftIcon = spriteLoader.findRegion(itemsSheet, "slotLeftIcon");
		slotRightIcon = spriteLoader.findRegion(itemsSheet, "slotRightIcon");
		spinPanel = spriteLoader.findRegion(itemsSheet, "spinPanel");
		coinBig = spriteLoader.findRegion(itemsSheet, "coinBig");
		shopSprite = spriteLoader.findRegion(itemsSheet, "shop");
		stopBtn = spriteLoader.findRegion(itemsSheet, "stopBtn");
		stopBtnDisabled = spriteLoader.findRegion(itemsSheet, "stopBtnDisabled");
	}

	/**
	 * Uses its own sprite map from costumes.json rather than spriteLoader, and looks every region
	 * up on costumesSheet. Each list keeps index 0 as null, so costume number n sits at index n.
	 * For example, with hatA1 and hatA2 in the map but no hatA3, costumeLists[0] becomes [null,
	 * hatA1, hatA2].
	 */
	private static void loadCostumeSprites(GameActivity activity) {

		boolean conditionMet = true;
		SpriteMap sm = new SpriteMap(activity, "spriteMap/classic/costumes.json");

		blankCostume = sm.findRegion(costumesSheet, "blankCostume");

		for (int i = 0; i < costumeLists.length; i++) {

			// A list is created with its null slot only when it is missing; the frames found below
			// are then inserted at positions 1, 2, 3 in order.
			if (costumeLists[i] == null) {
				costumeLists[i] = new ArrayList<Asset>();
				costumeLists[i].add(0, null);
			}

			int counter = 1;
			conditionMet = true;

			// Probing stops at the first missing number, so if hatA2 is absent, hatA1 loads but
			// hatA3 is never reached.
			while (conditionMet) {
				if (sm.hasFrame(costumeNames[i] + counter)) {
					// Fill in costumes using the prefix from costumeNames and the frame number
					costumeLists[i].add(counter, sm.findRegion(costumesSheet, costumeNames[i] + counter));
				} else {
					conditionMet = false; // No more frames with this prefix
				}
				counter++;
			}
		}
		// Both flags are set only after all nine lists are built.
		GameConfig.tilesAnimated = true;
		GameConfig.costumesLoaded = true;

	}

	private static void loadCoinSprites() {
		coinSprite1 = spriteLoader.findRegion(itemsSheet, "coins1");
		coinSprite2 = spriteLoader.findRegion(itemsSheet, "coins2");
		coinSprite3 = spriteLoader.findRegion(itemsSheet, "coins3");
		coinSprite4 = spriteLoader.findRegion(itemsSheet, "coins4");
		coinSprite5 = spriteLoader.findRegion(itemsSheet, "coins5");
		coinSprite6 = spriteLoader.findRegion(itemsSheet, "coins6");
		coinSprite7 = spriteLoader.findRegion(itemsSheet, "coins7");
		coinSprite8 = spriteLoader.findRegion(itemsSheet, "coins8");

		// The sequence is 21 frames at .15f each: coins1 once, coins2 fourteen times, then coins3
		// to coins8 once each. The coin rests on coins2 for most of the loop before the closing
		// frames play.
		coinAnimation = new Animation(.15f, coinSprite1, coinSprite2, coinSprite2, coinSprite2, coinSprite2, coinSprite2, coinSprite2, coinSprite2, coinSprite2, coinSprite2, coinSprite2,
				coinSprite2, coinSprite2, coinSprite2, coinSprite2, coinSprite3, coinSprite4, coinSprite5, coinSprite6, coinSprite7, coinSprite8);
	}

	/**
	 * Share, video, coin and new-game buttons plus the share icon, resolved in the essential
	 * phase.
	 */
	private static void loadFluffButtons(GameActivity activity) {

		shareBtn = spriteLoader.findRegion(itemsSheet, "shareBtn");
		watchVideoBtn = spriteLoader.findRegion(itemsSheet, "watchVideoBtn");
		coinBtn = spriteLoader.findRegion(itemsSheet, "coinBtn");
		newGameBtn = spriteLoader.findRegion(itemsSheet, "newGameBtn");
		shareIcon = spriteLoader.findRegion(itemsSheet, "share");
	}

	/**
	 * Chooses one of three font folders from the language of the resolved locale. Any language
	 * other than th or ru, and a null locale, get the latin set. For example, a locale of ru_RU
	 * loads font/cyrillic with the postfix ru.
	 */
	private static void loadFontForLocale(GameActivity root) {

		Locale current;

		Resources res = root.getApplicationContext().getResources();

		// From Android 7.0 (API 24) the configuration holds a list of locales, and getFirstMatch
		// picks from it against the locales present in the app's assets; older versions read the
		// single locale through the deprecated field.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			current = res.getConfiguration().getLocales().getFirstMatch(res.getAssets().getLocales());
		} else {
			@SuppressWarnings("deprecation")
			Locale locale = getLocaleFromResources(res);
			current = locale;
		}

		if (current != null) {
			if (current.getLanguage().equals("th")) {
				loadFont(root, "thai", "th");
			} else if (current.getLanguage().equals("ru")) {
				loadFont(root, "cyrillic", "ru");
			} else {
				loadFont(root, "latin", "lt");
			}
		} else {
			loadFont(root, "latin", "lt");
		}
	}

	/**
	 * The texture and the sprite font use the same folder, so fontSheet.png and its fontSheet
	 * description must sit together under font/<folder>; postFix is passed to SpriteFont
	 * unchanged.
	 */
	private static void loadFont(GameActivity root, String folder, String postFix) {
		fontSheet = new Texture(root, "font/" + folder + "/fontSheet.png");
		fontSheetFont = new SpriteFont(root, fontSheet, "font/" + folder + "/fontSheet", postFix);
	}

	@SuppressWarnings("deprecation")
	private static Locale getLocaleFromResources(Resources res) {

		return res.getConfiguration().locale;

	}

	/**
	 * Runs first on the loading thread, right after the sprite map is built, so every text field
	 * and the ad identifiers are filled before the first status is published. Each value comes
	 * from the app's string resources, which Android resolves for the current locale.
	 */
	private static void loadStrings(GameActivity activity) {
		appId = activity.getResources().getString(R.string.app_id);
		crashlyticsId = activity.getResources().getString(R.string.crashlytics_id);
		leaderboardClassic = activity.getResources().getString(R.string.leaderboard_classic);
		leaderboardSpeed = activity.getResources().getString(R.string.leaderboard_speed);
		leaderboardZen = activity.getResources().getString(R.string.leaderboard_zen);
		tenGrand = activity.getResources().getString(R.string.Ten_Grand);
		hundredGrand = activity.getResources().getString(R.string.Hundred_Grand);
		millionChibbleMan = activity.getResources().getString(R.string.Million_Chibble_Man);
		fatBlaster = activity.getResources().getString(R.string.Fat_Blaster);
		chibbleBomer = activity.getResources().getString(R.string.Chibble_Bomer);

		rewardAdId = activity.getResources().getString(R.string.reward_ad_id);
		adMobId = activity.getResources().getString(R.string.ad_mob_id);
		adColonyUserId = activity.getResources().getString(R.string.adcolony_user_id);
		adColonyZone1Id = activity.getResources().getString(R.string.adcolony_zone1_id);

		adStillLoadingText = activity.getResources().getString(R.string.adStillLoadingText);
		adNotAvailableText = activity.getResources().getString(R.string.adNotAvailableText);
		adsRemovedText = activity.getResources().getString(R.string.adsRemoved);
		achievementText = activity.getResources().getString(R.string.achievementText);
		awesomeText = activity.getResources().getString(R.string.awesomeText);
		chibbleText = activity.getResources().getString(R.string.chibbleText);
		chibblesText = activity.getResources().getString(R.string.chibblesText);
		classicText = activity.getResources().getString(R.string.classicText);
		cloudSaveText = activity.getResources().getString(R.string.cloudSaveText);
		coinsEarnedText = activity.getResources().getString(R.string.coinsEarned);
		coinsText = activity.getResources().getString(R.string.coinsText);
		colourBlindText = activity.getResources().getString(R.string.ColourBlindText);
		comboText = activity.getResources().getString(R.string.comboText);
		continueText = activity.getResources().getString(R.string.continueText);
		creditsText = activity.getResources().getString(R.string.creditsText);
		creditText = activity.getResources().getString(R.string.creditText);

		dateText = activity.getResources().getString(R.string.dateText);

		doubleText = activity.getResources().getString(R.string.doubleText);
		finalScoreText = activity.getResources().getString(R.string.finalScoreText);

		freeText = activity.getResources().getString(R.string.freeText);
		gameOverText = activity.getResources().getString(R.string.gameOverText);
		googlePlayNotConnectedText = activity.getResources().getString(R.string.goolgePlayNotConnected);
		helpScreenResource = activity.getResources().getString(R.string.helpScreenResource);
		homeText = activity.getResources().getString(R.string.homeText);
		infoTextHelp = activity.getResources().getString(R.string.infoTextHelp);
		leaderboardText = activity.getResources().getString(R.string.leaderboardText);
		levelNewText = activity.getResources().getString(R.string.levelNewText);
		levelText = activity.getResources().getString(R.string.levelText);

		loadPrizesText = activity.getResources().getString(R.string.loadPrizes);
		loadText = activity.getResources().getString(R.string.loadText);
		loadingText = activity.getResources().getString(R.string.loadingText);
		loadingVideoText = activity.getResources().getString(R.string.loadingVideoText);
		localSaveText = activity.getResources().getString(R.string.localSaveText);
		loginText = activity.getResources().getString(R.string.loginText);
		loginToGoogleText = activity.getResources().getString(R.string.loginToGoogleText);
		logoutText = activity.getResources().getString(R.string.logoutText);

		luckySpinText = activity.getResources().getString(R.string.luckySpinText);

		modeText = activity.getResources().getString(R.string.modeText);

		newCostumeText = activity.getResources().getString(R.string.newCostume);
		musicText = activity.getResources().getString(R.string.musicText);
		newLifeText = activity.getResources().getString(R.string.newLifeText);
		newSaveText = activity.getResources().getString(R.string.newSaveText);
		newGameText = activity.getResources().getString(R.string.newGameText);

		noMoreMovesText = activity.getResources().getString(R.string.noMoreMovesText);

		playAgainText = activity.getResources().getString(R.string.playAgainText);
		pleaseTryAgainText = activity.getResources().getString(R.string.pleaseTryAgainText);
		policyText = activity.getResources().getString(R.string.policyText);
		prizesText = activity.getResources().getString(R.string.prizesText);
		pressWhenReadyText = activity.getResources().getString(R.string.pressWhenReady);

		quadrupleText = activity.getResources().getString(R.string.quadrupleText);

		rateUsText = activity.getResources().getString(R.string.rateUsText);
		removeAdsText = activity.getResources().getString(R.string.removeAdsText);
		restoreFromCloudText = activity.getResources().getString(R.string.restoreFromCloudText);
		savedGamesText = activity.getResources().getString(R.string.savedGamesText);
		scoresText = activity.getResources().getString(R.string.scoresText);
		sellText = activity.getResources().getString(R.string.sellText);
		settingsText = activity.getResources().getString(R.string.settingsText);
		shareText = activity.getResources().getString(R.string.shareText);
		shopText = activity.getResources().getString(R.string.shopText);
		signinFailureText = activity.getResources().getString(R.string.signinFailureText);
		soundEffectsText = activity.getResources().getString(R.string.soundEffectsText);
		spinText = activity.getResources().getString(R.string.spinText);
		speedText = activity.getResources().getString(R.string.speedText);
		statsText = activity.getResources().getString(R.string.statsText);
		stopAnimationText = activity.getResources().getString(R.string.stopAnimationText);
		superText = activity.getResources().getString(R.string.superText);

		tripleText = activity.getResources().getString(R.string.tripleText);
		trophiesText = activity.getResources().getString(R.string.trophiesText);
		unableToSignInText = activity.getResources().getString(R.string.unableToSignInText);
		useLocalText = activity.getResources().getString(R.string.useLocalText);

		videoNotReadyText = activity.getResources().getString(R.string.videoNotReadyText);

		wardrobeText = activity.getResources().getString(R.string.wardrobeText);
		watchVideoText = activity.getResources().getString(R.string.watchVideoText);

		zenText = activity.getResources().getString(R.string.zenText);
		// Set from a literal rather than a resource, so it reads the same in every locale.
		gdprLabel = "GDPR";
	}

	/**
	 * Blanks indices 1 to 19: the loop stops below length - 2, which is 20. Index 0 and the last
	 * two slots are left as they are. It runs after the first loadCreditLines, so from the Done
	 * status until the second loadCreditLines in the low-priority phase, the credit slots hold
	 * empty strings.
	 */
	private static void clearCreditLines() {
		for (int i = 1; i < creditLines.length - 2; i++) {
			creditLines[i] = "";

		}
	}

	/**
	 * Builds text such as v2.1 (42) from the package's versionName and versionCode. If the package
	 * lookup throws NameNotFoundException, the result stays the empty string.
	 */
	private static String getVersionText(GameActivity activity) {

		String versionText = "";

		PackageInfo pInfo;
		try {
			// Flag 0 asks for no extra package details; only versionName and versionCode are read
			// from the result.
			pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			String version = pInfo.versionName;
			int versionCode = pInfo.versionCode;
			versionText = "v" + version + " (" + versionCode + ")";
		} catch (PackageManager.NameNotFoundException e) {

		}

		return versionText;
	}

	/**
	 * Fills slots 1 to 18. Slot 2 holds the version text and the blurb resources shift by one
	 * after it, so blurb 02 lands in slot 3. loadInBackground calls this twice; the second call
	 * refills what clearCreditLines blanked. Slot 19 keeps the blank set by clearCreditLines, and
	 * nothing in this class assigns slots 0, 20 or 21.
	 */
	private static void loadCreditLines(GameActivity activity) {
		creditLines[1] = activity.getResources().getString(R.string.creditBlurbText01);
		creditLines[2] =  AssetLoader.getVersionText(activity);
		creditLines[3] = activity.getResources().getString(R.string.creditBlurbText02);
		creditLines[4] = activity.getResources().getString(R.string.creditBlurbText03);
		creditLines[5] = activity.getResources().getString(R.string.creditBlurbText04);
		creditLines[6] = activity.getResources().getString(R.string.creditBlurbText05);
		creditLines[7] = activity.getResources().getString(R.string.creditBlurbText06);
		creditLines[8] = activity.getResources().getString(R.string.creditBlurbText07);
		creditLines[9] = activity.getResources().getString(R.string.creditBlurbText08);
		creditLines[10] = activity.getResources().getString(R.string.creditBlurbText09);
		creditLines[11] = activity.getResources().getString(R.string.creditBlurbText10);
		creditLines[12] = activity.getResources().getString(R.string.creditBlurbText11);
		creditLines[13] = activity.getResources().getString(R.string.creditBlurbText12);
		creditLines[14] = activity.getResources().getString(R.string.creditBlurbText13);
		creditLines[15] = activity.getResources().getString(R.string.creditBlurbText14);
		creditLines[16] = activity.getResources().getString(R.string.creditBlurbText15);
		creditLines[17] = activity.getResources().getString(R.string.creditBlurbText16);
		creditLines[18] = activity.getResources().getString(R.string.creditBlurbText17);
	}

	/**
	 * Info-page shading, lock, settings and shuffle-counter regions, resolved in the essential
	 * phase from the shared items sheet.
	 */
	private static void loadMiscSprites() {
		handSprite = spriteLoader.findRegion(itemsSheet, "hand");

		movementLeftRight = spriteLoader.findRegion(itemsSheet, "movementLeftRight");
		movementUpDown = spriteLoader.findRegion(itemsSheet, "movementUpDown");
		shadeTopLeft = spriteLoader.findRegion(itemsSheet, "shadeTopLeft");
		shadeTop = spriteLoader.findRegion(itemsSheet, "shadeTop");
		shadeTopRight = spriteLoader.findRegion(itemsSheet, "shadeTopRight");
		shadeLeft = spriteLoader.findRegion(itemsSheet, "shadeLeft");
		shadeCenter = spriteLoader.findRegion(itemsSheet, "shadeCenter");
		shadeRight = spriteLoader.findRegion(itemsSheet, "shadeRight");
		btnInfoShadeUp = spriteLoader.findRegion(itemsSheet, "btnInfoShadeUp");
		btnInfoShadeDown = spriteLoader.findRegion(itemsSheet, "btnInfoShadeDown");
		infoBtnClose = spriteLoader.findRegion(itemsSheet, "infoBtnClose");
		btnInfoClose = spriteLoader.findRegion(itemsSheet, "btnInfoClose");
		shadeBtnOn = spriteLoader.findRegion(itemsSheet, "shadeBtnOn");
		shadeBtnOff = spriteLoader.findRegion(itemsSheet, "shadeBtnOff");

		lockSprite = spriteLoader.findRegion(itemsSheet, "lock");
		settingsFullSprite = spriteLoader.findRegion(itemsSheet, "settingsFull");
		settingsStartSprite = spriteLoader.findRegion(itemsSheet, "settingsStart");
		unusedSprite1 = spriteLoader.findRegion(itemsSheet, "unused1");
		unusedSprite2 = spriteLoader.findRegion(itemsSheet, "unused2");
		unusedSprite3 = spriteLoader.findRegion(itemsSheet, "unused3");
		unusedSprite4 = spriteLoader.findRegion(itemsSheet, "unused4");
		
		shufflesLeft = spriteLoader.findRegion(itemsSheet, "shufflesLeft");
		shufflesEmpty = spriteLoader.findRegion(itemsSheet, "shufflesEmpty");

	}

	private static void loadSliderSprites() {
		sliderMarker = spriteLoader.findRegion(itemsSheet, "sliderMarker");
		sliderMarkerInactive = spriteLoader.findRegion(itemsSheet, "sliderMarkerInactive");
	}

	/**
	 * The track is created only once. After that this call does nothing, even if sound settings
	 * changed. It loops at musicVolume, and starts playing when musicEnabled or
	 * Options.soundEnabled is set.
	 */
	private static void loadMusic(GameActivity activity) {
		if (musicTrack == null) {

			musicTrack = activity.getAudio().createMusic("music/music.mp3");
			musicTrack.setLooping(true);
			musicTrack.setVolume(GameConfig.musicVolume);
			if (GameConfig.musicEnabled) {
				musicTrack.play();
			}
			if (Options.soundEnabled) {
				musicTrack.play();
			}
		}
	}

	/**
	 * Hint regions load only after loaded is set, so these fields are null during the essential
	 * phase.
	 */
	private static void loadHintSprites() {
		hintCircle = spriteLoader.findRegion(itemsSheet, "hintCircle");
		hintPointerDown = spriteLoader.findRegion(itemsSheet, "hintPointerDown");
		hintPointerLeft = spriteLoader.findRegion(itemsSheet, "hintPointerLeft");
		hintPointerRight = spriteLoader.findRegion(itemsSheet, "hintPointerRight");
		hintPointerUp = spriteLoader.findRegion(itemsSheet, "hintPointerUp");
	}

	/**
	 * First pass over all nine colours. Each colour gets its single wait frame and a still
	 * animation, and its power-up and fall slots point at emptySprite. loadChibblePowerUpSprites
	 * later reads idleFrames from this pass as the first frame of each moving cycle, so this pass
	 * must run first.
	 */
	private static void loadChibbleWaitSprites() {
		loadYellowWaitFrames();
		loadGreenWaitFrames();
		loadWhiteWaitFrames();
		loadOrangeWaitFrames();
		loadRedWaitFrames();
		loadSkyBlueWaitFrames();
		loadBlueWaitFrames();
		loadPinkWaitFrames();
		loadMultiWaitFrames();

		loadNakedChibble();
	}

	/**
	 * Second pass, run in the low-priority phase. For every colour it replaces the placeholder
	 * power-up, fall and idle entries and creates hairOffAnimations.
	 */
	private static void loadChibblePowerUpSprites() {
		loadYellowPowerUpFrames();
		loadGreenPowerUpFrames();
		loadWhitePowerUpFrames();
		loadOrangePowerUpFrames();
		loadRedPowerUpFrames();
		loadSkyBluePowerUpFrames();
		loadBluePowerUpFrames();
		loadPinkPowerUpFrames();
		loadMultiPowerUpFrames();
	}

	/**
	 * hairOffAnimations entries stay null for a colour until that colour's power-up loader runs.
	 */
	public static Animation[] hairOffAnimations = new Animation[9];
	public static Animation nakedChibbleAnim;

	/**
	 * Built from the nakedChibble1 region alone, and loaded with the wait frames in the essential
	 * phase.
	 */
	private static void loadNakedChibble() {

		nakedChibbleAnim = new Animation(.20f, spriteLoader.findRegion(itemsSheet, "nakedChibble1"));

	}

	/**
	 * Repeating Wait1 six times gives an idle animation that holds one pose until
	 * loadMultiPowerUpFrames supplies Wait2 to Wait4.
	 */
	private static void loadMultiWaitFrames() {
		powerUpFrames[multiIndex] = emptySprite;
		fallFrames[multiIndex] = emptySprite;

		idleFrames[multiIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleMulti_Wait1");
		
		idleAnimations[multiIndex] = new Animation(.20f, idleFrames[multiIndex],
				idleFrames[multiIndex], idleFrames[multiIndex],
				idleFrames[multiIndex], idleFrames[multiIndex],
				idleFrames[multiIndex]);
	}

	private static void loadMultiPowerUpFrames() {
		powerUpFrames[multiIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleMulti_PowerUp1");
		fallFrames[multiIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleMulti_Fall");

		// The cycle runs Wait1, Wait2, Wait3, Wait4, Wait3, Wait2, rising and falling so the loop
		// leads back to its first frame. The first frame comes from idleFrames, so the wait pass
		// must already have run.
		idleAnimations[multiIndex] = new Animation(.20f, idleFrames[multiIndex],
				spriteLoader.findRegion(itemsSheet, "ChibbleMulti_Wait2"), spriteLoader.findRegion(itemsSheet, "ChibbleMulti_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleMulti_Wait4"), spriteLoader.findRegion(itemsSheet, "ChibbleMulti_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleMulti_Wait2"));
		
		// Three hair-off frames in order, at the same .20f per frame as the idle cycle.
		hairOffAnimations[multiIndex] = new Animation(.20f, spriteLoader.findRegion(itemsSheet, "ChibbleMulti_HairOff1"),
				spriteLoader.findRegion(itemsSheet, "ChibbleMulti_HairOff2"), spriteLoader.findRegion(itemsSheet, "ChibbleMulti_HairOff3"));
	}

	private static void loadPinkWaitFrames() {
		powerUpFrames[pinkIndex] = emptySprite;
		fallFrames[pinkIndex] = emptySprite;

		idleFrames[pinkIndex] = spriteLoader.findRegion(itemsSheet, "ChibblePink_Wait1");
		idleAnimations[pinkIndex] = new Animation(.20f, idleFrames[pinkIndex],
				idleFrames[pinkIndex], idleFrames[pinkIndex],
				idleFrames[pinkIndex], idleFrames[pinkIndex],
				idleFrames[pinkIndex]);
	}

	/**
	 * Unlike the other colours, the pink cycle ends with Wait1 again, giving seven frames, and
	 * this method also stores the Wait1 region in pinkWaitSprite.
	 */
	private static void loadPinkPowerUpFrames() {
		powerUpFrames[pinkIndex] = spriteLoader.findRegion(itemsSheet, "ChibblePink_PowerUp1");
		fallFrames[pinkIndex] = spriteLoader.findRegion(itemsSheet, "ChibblePink_Fall");

		pinkWaitSprite = spriteLoader.findRegion(itemsSheet, "ChibblePink_Wait1");

		idleAnimations[pinkIndex] = new Animation(.20f, idleFrames[pinkIndex],
				spriteLoader.findRegion(itemsSheet, "ChibblePink_Wait2"), spriteLoader.findRegion(itemsSheet, "ChibblePink_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibblePink_Wait4"), spriteLoader.findRegion(itemsSheet, "ChibblePink_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibblePink_Wait2"), spriteLoader.findRegion(itemsSheet, "ChibblePink_Wait1"));
		
		hairOffAnimations[pinkIndex] = new Animation(.20f, spriteLoader.findRegion(itemsSheet, "ChibblePink_HairOff1"),
				spriteLoader.findRegion(itemsSheet, "ChibblePink_HairOff2"), spriteLoader.findRegion(itemsSheet, "ChibblePink_HairOff3"));
	}

	/**
	 * idleFrames[blueIndex] must keep ChibbleBlue_Wait1 until loadBluePowerUpFrames reads it as
	 * the first frame of the blue cycle.
	 */
	private static void loadBlueWaitFrames() {
		powerUpFrames[blueIndex] = emptySprite;
		fallFrames[blueIndex] = emptySprite;

		idleFrames[blueIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleBlue_Wait1");
		idleAnimations[blueIndex] = new Animation(.20f, idleFrames[blueIndex],
				idleFrames[blueIndex], idleFrames[blueIndex],
				idleFrames[blueIndex], idleFrames[blueIndex],
				idleFrames[blueIndex]);
	}

	private static void loadBluePowerUpFrames() {
		powerUpFrames[blueIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleBlue_PowerUp1");
		fallFrames[blueIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleBlue_Fall");

		idleAnimations[blueIndex] = new Animation(.20f, idleFrames[blueIndex],
				spriteLoader.findRegion(itemsSheet, "ChibbleBlue_Wait2"), spriteLoader.findRegion(itemsSheet, "ChibbleBlue_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleBlue_Wait4"), spriteLoader.findRegion(itemsSheet, "ChibbleBlue_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleBlue_Wait2"));
		
		hairOffAnimations[blueIndex] = new Animation(.20f, spriteLoader.findRegion(itemsSheet, "ChibbleBlue_HairOff1"),
				spriteLoader.findRegion(itemsSheet, "ChibbleBlue_HairOff2"), spriteLoader.findRegion(itemsSheet, "ChibbleBlue_HairOff3"));
	}

	private static void loadSkyBlueWaitFrames() {
		powerUpFrames[skyBlueIndex] = emptySprite;
		fallFrames[skyBlueIndex] = emptySprite;

		idleFrames[skyBlueIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleSkyBlue_Wait1");
		idleAnimations[skyBlueIndex] = new Animation(.20f, idleFrames[skyBlueIndex],
				idleFrames[skyBlueIndex], idleFrames[skyBlueIndex],
				idleFrames[skyBlueIndex], idleFrames[skyBlueIndex],
				idleFrames[skyBlueIndex]);
	}

	private static void loadSkyBluePowerUpFrames() {
		powerUpFrames[skyBlueIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleSkyBlue_PowerUp1");
		fallFrames[skyBlueIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleSkyBlue_Fall");

		idleAnimations[skyBlueIndex] = new Animation(.20f, idleFrames[skyBlueIndex],
				spriteLoader.findRegion(itemsSheet, "ChibbleSkyBlue_Wait2"), spriteLoader.findRegion(itemsSheet, "ChibbleSkyBlue_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleSkyBlue_Wait4"), spriteLoader.findRegion(itemsSheet, "ChibbleSkyBlue_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleSkyBlue_Wait2"));
		
		hairOffAnimations[skyBlueIndex] = new Animation(.20f, spriteLoader.findRegion(itemsSheet, "ChibbleSkyBlue_HairOff1"),
				spriteLoader.findRegion(itemsSheet, "ChibbleSkyBlue_HairOff2"), spriteLoader.findRegion(itemsSheet, "ChibbleSkyBlue_HairOff3"));
	}

	private static void loadRedWaitFrames() {
		powerUpFrames[redIndex] = emptySprite;
		fallFrames[redIndex] = emptySprite;

		idleFrames[redIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleRed_Wait1");
		idleAnimations[redIndex] = new Animation(.20f, idleFrames[redIndex],
				idleFrames[redIndex], idleFrames[redIndex],
				idleFrames[redIndex], idleFrames[redIndex],
				idleFrames[redIndex]);
	}

	/**
	 * Overwrites the emptySprite placeholders for red with its own PowerUp1 and Fall regions
	 * before building the moving cycle.
	 */
	private static void loadRedPowerUpFrames() {
		powerUpFrames[redIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleRed_PowerUp1");
		fallFrames[redIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleRed_Fall");

		idleAnimations[redIndex] = new Animation(.20f, idleFrames[redIndex],
				spriteLoader.findRegion(itemsSheet, "ChibbleRed_Wait2"), spriteLoader.findRegion(itemsSheet, "ChibbleRed_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleRed_Wait4"), spriteLoader.findRegion(itemsSheet, "ChibbleRed_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleRed_Wait2"));
		
		hairOffAnimations[redIndex] = new Animation(.20f, spriteLoader.findRegion(itemsSheet, "ChibbleRed_HairOff1"),
				spriteLoader.findRegion(itemsSheet, "ChibbleRed_HairOff2"), spriteLoader.findRegion(itemsSheet, "ChibbleRed_HairOff3"));
	}

	private static void loadOrangeWaitFrames() {
		powerUpFrames[orangeIndex] = emptySprite;
		fallFrames[orangeIndex] = emptySprite;

		idleFrames[orangeIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleOrange_Wait1");
		idleAnimations[orangeIndex] = new Animation(.20f, idleFrames[orangeIndex],
				idleFrames[orangeIndex], idleFrames[orangeIndex],
				idleFrames[orangeIndex], idleFrames[orangeIndex],
				idleFrames[orangeIndex]);
	}

	private static void loadOrangePowerUpFrames() {
		powerUpFrames[orangeIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleOrange_PowerUp1");
		fallFrames[orangeIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleOrange_Fall");

		idleAnimations[orangeIndex] = new Animation(.20f, idleFrames[orangeIndex],
				spriteLoader.findRegion(itemsSheet, "ChibbleOrange_Wait2"), spriteLoader.findRegion(itemsSheet, "ChibbleOrange_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleOrange_Wait4"), spriteLoader.findRegion(itemsSheet, "ChibbleOrange_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleOrange_Wait2"));
		
		hairOffAnimations[orangeIndex] = new Animation(.20f, spriteLoader.findRegion(itemsSheet, "ChibbleOrange_HairOff1"),
				spriteLoader.findRegion(itemsSheet, "ChibbleOrange_HairOff2"), spriteLoader.findRegion(itemsSheet, "ChibbleOrange_HairOff3"));
		
	}

	private static void loadWhiteWaitFrames() {
		powerUpFrames[whiteIndex] = emptySprite;
		fallFrames[whiteIndex] = emptySprite;

		idleFrames[whiteIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleWhite_Wait1");
		idleAnimations[whiteIndex] = new Animation(.20f, idleFrames[whiteIndex],
				idleFrames[whiteIndex], idleFrames[whiteIndex],
				idleFrames[whiteIndex], idleFrames[whiteIndex],
				idleFrames[whiteIndex]);
	}

	private static void loadWhitePowerUpFrames() {
		powerUpFrames[whiteIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleWhite_PowerUp1");
		fallFrames[whiteIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleWhite_Fall");

		idleAnimations[whiteIndex] = new Animation(.20f, idleFrames[whiteIndex],
				spriteLoader.findRegion(itemsSheet, "ChibbleWhite_Wait2"), spriteLoader.findRegion(itemsSheet, "ChibbleWhite_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleWhite_Wait4"), spriteLoader.findRegion(itemsSheet, "ChibbleWhite_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleWhite_Wait2"));
		
		hairOffAnimations[whiteIndex] = new Animation(.20f, spriteLoader.findRegion(itemsSheet, "ChibbleWhite_HairOff1"),
				spriteLoader.findRegion(itemsSheet, "ChibbleWhite_HairOff2"), spriteLoader.findRegion(itemsSheet, "ChibbleWhite_HairOff3"));
		
	}

	private static void loadGreenWaitFrames() {
		powerUpFrames[greenIndex] = emptySprite;
		fallFrames[greenIndex] = emptySprite;

		idleFrames[greenIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleGreen_Wait1");
		idleAnimations[greenIndex] = new Animation(.20f, idleFrames[greenIndex],
				idleFrames[greenIndex], idleFrames[greenIndex],
				idleFrames[greenIndex], idleFrames[greenIndex],
				idleFrames[greenIndex]);
	}

	private static void loadGreenPowerUpFrames() {
		powerUpFrames[greenIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleGreen_PowerUp1");
		fallFrames[greenIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleGreen_Fall");

		idleAnimations[greenIndex] = new Animation(.20f, idleFrames[greenIndex],
				spriteLoader.findRegion(itemsSheet, "ChibbleGreen_Wait2"), spriteLoader.findRegion(itemsSheet, "ChibbleGreen_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleGreen_Wait4"), spriteLoader.findRegion(itemsSheet, "ChibbleGreen_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleGreen_Wait2"));
		
		hairOffAnimations[greenIndex] = new Animation(.20f, spriteLoader.findRegion(itemsSheet, "ChibbleGreen_HairOff1"),
				spriteLoader.findRegion(itemsSheet, "ChibbleGreen_HairOff2"), spriteLoader.findRegion(itemsSheet, "ChibbleGreen_HairOff3"));
		
	}

	private static void loadYellowWaitFrames() {
		powerUpFrames[yellowIndex] = emptySprite;
		fallFrames[yellowIndex] = emptySprite;

		idleFrames[yellowIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleYellow_Wait2");
		idleAnimations[yellowIndex] = new Animation(.20f, idleFrames[yellowIndex],
				idleFrames[yellowIndex], idleFrames[yellowIndex],
				idleFrames[yellowIndex], idleFrames[yellowIndex],
				idleFrames[yellowIndex]);
	}

	private static void loadYellowPowerUpFrames() {
		powerUpFrames[yellowIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleYellow_PowerUp1");
		fallFrames[yellowIndex] = spriteLoader.findRegion(itemsSheet, "ChibbleYellow_Fall");

		// Yellow's still frame is Wait2, not Wait1, so its cycle starts and ends on Wait2: Wait2,
		// Wait2, Wait3, Wait4, Wait3, Wait2.
		idleAnimations[yellowIndex] = new Animation(.20f, idleFrames[yellowIndex],
				spriteLoader.findRegion(itemsSheet, "ChibbleYellow_Wait2"), spriteLoader.findRegion(itemsSheet, "ChibbleYellow_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleYellow_Wait4"), spriteLoader.findRegion(itemsSheet, "ChibbleYellow_Wait3"), 
				spriteLoader.findRegion(itemsSheet, "ChibbleYellow_Wait2"));
		
		hairOffAnimations[yellowIndex] = new Animation(.20f, spriteLoader.findRegion(itemsSheet, "ChibbleYellow_HairOff1"),
				spriteLoader.findRegion(itemsSheet, "ChibbleYellow_HairOff2"), spriteLoader.findRegion(itemsSheet, "ChibbleYellow_HairOff3"));
	}

	private static void loadEyeSprites() {
		eyesWhitesSprite = spriteLoader.findRegion(itemsSheet, "eyesWhites1");
		eyesBlueSprite = spriteLoader.findRegion(itemsSheet, "eyesBlue");
	}

	private static void loadInfoPageButtons() {
		infoPageRightBtn = spriteLoader.findRegion(itemsSheet, "infoPageRightBtn");
		infoPageLeftBtn = spriteLoader.findRegion(itemsSheet, "infoPageLeftBtn");
	}

	/**
	 * Runs in the low-priority phase, so these button fields, including the shopButtons entries,
	 * are null until it finishes. Region keys are looked up exactly as written, so they must match
	 * items.json character for character.
	 */
	private static void loadMenuButtons() {

		creditBtn = spriteLoader.findRegion(itemsSheet, "creditBtn");
		symbolBtnOn = spriteLoader.findRegion(itemsSheet, "symbolBtnOn");
		symbolBtnOff = spriteLoader.findRegion(itemsSheet, "symbolBtnOff");
		loginBtnActive = spriteLoader.findRegion(itemsSheet, "loginBtnActive");
		loginBtnInactive = spriteLoader.findRegion(itemsSheet, "loginBtnInactive");
		leaderboardBtnActive = spriteLoader.findRegion(itemsSheet, "leaderBoardBtnActive");
		leaderboardBtnInactive = spriteLoader.findRegion(itemsSheet, "leaderBoardBtnInactive");
		achievementsBtnActive = spriteLoader.findRegion(itemsSheet, "acheivementsBtnActive");
		achievementsBtnInactive = spriteLoader.findRegion(itemsSheet, "acheivementsBtnInactive");

		menuNoAds = spriteLoader.findRegion(itemsSheet, "menuNoAds");
		menuNoAdsInactive = spriteLoader.findRegion(itemsSheet, "menuNoAdsInactive");
		policyBtn = spriteLoader.findRegion(itemsSheet, "policyBtn");
		shoppingBtn = spriteLoader.findRegion(itemsSheet, "ShoppingBtn");
		rateUsBtn = spriteLoader.findRegion(itemsSheet, "rateUsBtn");

		animationBtnOn = spriteLoader.findRegion(itemsSheet, "animationBtnOn");
		animationBtnOff = spriteLoader.findRegion(itemsSheet, "animationBtnOff");

		wardrobeBtn = spriteLoader.findRegion(itemsSheet, "wardrobeBtn");
		wardrobeBtnInactive = spriteLoader.findRegion(itemsSheet, "wardrobeBtnInactive");

		gdprBtnOn = spriteLoader.findRegion(itemsSheet, "gdprBtnOn");
		btnTickYes = spriteLoader.findRegion(itemsSheet, "btnTickYes");
		btnTickNo = spriteLoader.findRegion(itemsSheet, "btnTickNo");

		shopButtons[0] = spriteLoader.findRegion(itemsSheet, "shopBtn1");
		shopButtons[1] = spriteLoader.findRegion(itemsSheet, "shopBtn2");
		shopButtons[2] = spriteLoader.findRegion(itemsSheet, "shopBtn3");
		shopButtons[3] = spriteLoader.findRegion(itemsSheet, "shopBtn4");
	}

	/**
	 * Widget regions for the essential phase; the chibbleIcon key includes its leading tilde.
	 */
	private static void loadWidgetButtons() {
		textBtn = spriteLoader.findRegion(itemsSheet, "textBtn");

		settingsBtn = spriteLoader.findRegion(itemsSheet, "settingsBtn");
		infoBox = spriteLoader.findRegion(itemsSheet, "infoBox");
		chibbleIcon = spriteLoader.findRegion(itemsSheet, "~chibbleIcon");
		menuLoadSprite = spriteLoader.findRegion(itemsSheet, "menuLoad");
	}

	private static void loadProgressSprites() {

		progressSprite = spriteLoader.findRegion(itemsSheet, "progress");
		progressMarker = spriteLoader.findRegion(itemsSheet, "progressMarker");
		progressMarkerStart = spriteLoader.findRegion(itemsSheet, "progressMarkerStart");
		progressMarkerEnd = spriteLoader.findRegion(itemsSheet, "progressMarkerEnd");
		progressMarkerRed = spriteLoader.findRegion(itemsSheet, "progressMarkerRed");
		progressMarkerStartRed = spriteLoader.findRegion(itemsSheet, "progressMarkerStartRed");
		progressMarkerEndRed = spriteLoader.findRegion(itemsSheet, "progressMarkerEndRed");
	}

	/**
	 * Game-screen and home-menu regions, the first sprite group resolved after the strings.
	 */
	private static String loadMenuSprites() {
		hintBtn = spriteLoader.findRegion(itemsSheet, "hintBtn");
		shuffleBtn = spriteLoader.findRegion(itemsSheet, "shuffleBtn");

		menuHome = spriteLoader.findRegion(itemsSheet, "menuHome");
		homeBtn = spriteLoader.findRegion(itemsSheet, "homeBtn");
		playBtn = spriteLoader.findRegion(itemsSheet, "playBtn");
		menuLeft = spriteLoader.findRegion(itemsSheet, "menuLeft");
		menuRight = spriteLoader.findRegion(itemsSheet, "menuRight");

		return "loading menu";
	}

	/**
	 * Loads one silent clip, noSound.ogg, and points every effect slot below at that same object,
	 * so these fields are non-null during the essential phase. Only clickSound gets its own file
	 * here. loadSounds later gives each slot its own clip.
	 */
	private static void loadPlaceholderSounds(GameActivity activity) {
		SoundClip placeHolder = activity.getAudio().createSound("sound/classic/" + "noSound.ogg");

		clickSound = activity.getAudio().createSound("sound/classic/" + "click.ogg");
		matchSound = placeHolder;
		burpSound = placeHolder;
		snapBackSound = placeHolder;
		// Uses the same 1 to 4 range as loadSounds, so each placeholder slot here is later
		// replaced.
		for (int i = 1; i < 5; i++) {
			disappearSounds[i] = placeHolder;
		}
		explosionSound = placeHolder;
		for (int i = 0; i < GameConfig.maxTiles; i++) {
			squeakSounds[i] = placeHolder;
		}
		clankSound = placeHolder;
		newLevelSound = placeHolder;
		noMoreMovesSound = placeHolder;
		noMoreLivesSound = placeHolder;

	}

	/**
	 * Replaces every placeholder with its own file under sound/classic and also creates the clips
	 * that had none. clickSound is not loaded again here.
	 */
	private static void loadSounds(GameActivity activity) {

		matchSound = activity.getAudio().createSound("sound/classic/" + "match.ogg");
		burpSound = activity.getAudio().createSound("sound/classic/" + "burp.ogg");
		snapBackSound = activity.getAudio().createSound("sound/classic/" + "snapBack.ogg");
		for (int i = 1; i < 5; i++) {
			disappearSounds[i] = activity.getAudio().createSound("sound/classic/disappear" + i + ".ogg");
		}
		explosionSound = activity.getAudio().createSound("sound/classic/" + "explosion.ogg");
		for (int i = 0; i < GameConfig.maxTiles; i++) {
			// Squeak files are numbered from 0, so squeak0.ogg through the file numbered maxTiles
			// - 1 must all exist.
			squeakSounds[i] = activity.getAudio().createSound("sound/classic/squeaks/squeak" + i + ".ogg");
		}
		clankSound = activity.getAudio().createSound("sound/classic/" + "clank.ogg");
		newLevelSound = activity.getAudio().createSound("sound/classic/" + "newLevel.ogg");
		noMoreMovesSound = activity.getAudio().createSound("sound/classic/" + "noMoreMoves.ogg");
		noMoreLivesSound = activity.getAudio().createSound("sound/classic/" + "noMoreLives.ogg");
		newLifeSound = activity.getAudio().createSound("sound/classic/" + "newLife.ogg");
		spinSound = activity.getAudio().createSound("sound/classic/" + "spin.ogg");
		spinStop1Sound = activity.getAudio().createSound("sound/classic/" + "spinStop1.ogg");
		spinStop2Sound = activity.getAudio().createSound("sound/classic/" + "spinStop2.ogg");
		spinStop3Sound = activity.getAudio().createSound("sound/classic/" + "spinStop3.ogg");
		sellItemSound = activity.getAudio().createSound("sound/classic/" + "sellItemSound.ogg");
		
		wonSound1 = activity.getAudio().createSound("sound/classic/" + "wonSound1.ogg");
		wonSound2 = activity.getAudio().createSound("sound/classic/" + "wonSound2.ogg");
		wonSound3 = activity.getAudio().createSound("sound/classic/" + "wonSound3.ogg");

	}

	/**
	 * The sprite covers a 683 by 1024 region of the texture starting at offset 0, 0.
	 */
	private static void loadBackground(GameActivity activity) {
		backgroundImage = new Texture(activity, "background/classic/background.png");
		backgroundSprite = new Asset(backgroundImage, 0.0f, 0.0f, 683.0f, 1024.0f);
	}

	/**
	 * The four textures must already exist, so this may only run after loadBeforeStartSprites. A
	 * null musicTrack, when loadMusic was not reached, is absorbed by the catch below. The track
	 * is stopped only when musicEnabled is set.
	 */
	public static void dispose() {

		backgroundImage.dispose();

		itemsSheet.dispose();
		costumesSheet.dispose();
		fontSheet.dispose();

		try {
			if (GameConfig.musicEnabled) {
				musicTrack.stop();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Uploads the four textures again into a new GL context; the sprites keep their regions.
	 */
	public static void reload() {
		backgroundImage.load();
		itemsSheet.load();
		costumesSheet.load();
		fontSheet.load();
	}

	/**
	 * Plays only when GameConfig.effectsEnabled is set, passing effectsVolume to play. Any exception,
	 * including a null clip not yet loaded, is swallowed so a sound never interrupts the caller.
	 */
	public static void playSound(SoundClip sound) {
		try {
			if (GameConfig.effectsEnabled) {
				sound.play(GameConfig.effectsVolume);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Splits text into at most three parts at spaces. Each part breaks at the first space past
	 * lineWidth characters from its start, so a part can run beyond lineWidth up to that space.
	 * Text with no break goes into the middle slot: ab with width 5 gives ["", "ab", ""]. With aaa
	 * bbb and width 2, the space at index 3 is past 2, so lines[0] is aaa and lines[1] is bbb.
	 * Empty text returns three empty strings.
	 */
	public static String[] splitIntoLines(String text, int lineWidth) {
		String[] lines = new String[3];
		lines[0] = "";
		lines[1] = "";
		lines[2] = "";

		int breakPoint1Index = 0;
		int breakPoint2Index = 0;

		for (int charIndex = 0; charIndex < text.length(); charIndex++) {

			// The strict > means a space exactly at lineWidth does not break. Only the first
			// qualifying space is used; later spaces leave lines[0] alone.
			if (breakPoint1Index == 0 && charIndex > lineWidth && text.charAt(charIndex) == ' ') {
				lines[0] = text.substring(0, charIndex);
				breakPoint1Index = charIndex;
			}

			// The second break is measured from the first, so lines[1] also gets more than
			// lineWidth characters before it breaks. It cannot trigger in the same iteration as
			// the first break.
			if (breakPoint1Index > 0 && breakPoint2Index == 0 && charIndex > breakPoint1Index + lineWidth && text.charAt(charIndex) == ' ') {
				lines[1] = text.substring(breakPoint1Index + 1, charIndex);
				breakPoint2Index = charIndex;
			}

			// On the last character, the remaining text is placed by how many breaks were found:
			// with one break the rest after its space goes into lines[1], and with two everything
			// from the second break on goes into lines[2].
			if (charIndex == text.length() - 1) {
				if (breakPoint1Index == 0) {
					lines[1] = text.substring(0, charIndex + 1);
					lines[2] = "";
				} else if (breakPoint2Index == 0) {
					lines[1] = text.substring(breakPoint1Index + 1, charIndex + 1);
					lines[2] = "";
				} else {
					lines[2] = text.substring(breakPoint2Index, charIndex + 1);
				}

			}
		}
		return lines;
	}

	/**
	 * Runs on the thread that called start2, before the loading thread exists. The font comes
	 * first, then the background, then the items and costumes textures that every later findRegion
	 * call reads. The beforeStart trace measures just this block.
	 */
	private static void loadBeforeStartSprites(GameActivity root) {

		Trace beforeStartTrace = FirebasePerformance.startTrace("beforeStart");

		loadFontForLocale(root);
		loadBackground(root);

		// Both sheets are created here, before the JSON maps that describe them are parsed on the
		// loading thread.
		itemsSheet = new Texture(root, "spriteMap/classic/items.png");
		costumesSheet = new Texture(root, "spriteMap/classic/costumes.png");

		beforeStartTrace.stop();
	}

	/**
	 * Two phases on the loading thread. Everything up to loaded = true is the essential set, with
	 * silent sounds and still Chibble animations. The rest loads real sounds, music, menu buttons,
	 * power-up animations, credits and costumes, overwriting placeholders after loaded is already
	 * true.
	 */
	private static void loadInBackground(GameActivity root) {

		Trace loadInBackground = FirebasePerformance.startTrace("loadInBackground");

		// The sprite map must exist before any region lookup, and emptySprite must exist before
		// loadChibbleWaitSprites copies it into the power-up and fall slots.
		spriteLoader = new SpriteMap(root, "spriteMap/classic/items.json");
		emptySprite = spriteLoader.findRegion(itemsSheet, "std");

		loadStrings(root);

		// Each status is published through setLoadStatus before its step runs.
		String loadStatus = "Loading Coins";
		AssetLoader.setLoadStatus(loadStatus);

		AssetLoader.loadMenuSprites();

		loadStatus = "Loading progress";
		AssetLoader.setLoadStatus(loadStatus);

		loadProgressSprites();

		loadStatus = "Loading sounds";
		AssetLoader.setLoadStatus(loadStatus);

		loadPlaceholderSounds(root);

		loadStatus = "Loading Widgets";
		AssetLoader.setLoadStatus(loadStatus);

		loadWidgetButtons();

		loadStatus = "Loading Sliders";
		AssetLoader.setLoadStatus(loadStatus);

		loadSliderSprites();

		loadStatus = "Loading Misc";
		AssetLoader.setLoadStatus(loadStatus);

		loadMiscSprites();

		loadStatus = "Loading Text";
		AssetLoader.setLoadStatus(loadStatus);

		loadCreditLines(root);

		loadStatus = "Loading Fluff";
		AssetLoader.setLoadStatus(loadStatus);
		loadFluffButtons(root);

		loadStatus = "Loading Chibbles";
		setLoadStatus(loadStatus);
		loadChibbleWaitSprites();

		loadEyeSprites();

		loadStatus = "Loading Coins";
		setLoadStatus(loadStatus);

		loadCoinSprites();
		
		loadStatus = "Loading Slot Machines";
		setLoadStatus(loadStatus);

		loadSlotSprites();

		loadStatus = "load Credits";
		setLoadStatus(loadStatus);

		clearCreditLines();

		loadStatus = "Done";
		setLoadStatus(loadStatus);

		// From here the essential assets exist; everything below fills fields that were
		// placeholders or null.
		AssetLoader.loaded = true;

		// loadingDoneTime ends the LoadingScreen span and is the end point of StartToPlay.
		AssetLoader.loadingDoneTime = System.currentTimeMillis();
		// Low priority stuff here
		loadInfoPageButtons();
		
		loadHintSprites();
		// Real sound clips now replace the silent placeholders slot by slot.
		loadSounds(root);
		loadMenuButtons();

		// Music starts here when enabled, so playback begins only near the end of the background
		// load.
		loadMusic(root);

		loadChibblePowerUpSprites();
		// Refills the credit slots that clearCreditLines blanked just before loaded was set.
		loadCreditLines(root);

		// Costumes load last; GameConfig.costumesLoaded stays unset until this call returns.
		loadCostumeSprites(root);

		// End of the whole load; BackgroundLoad is the time from loaded to this moment.
		long backgroundLoadTimeMilliSeconds = System.currentTimeMillis();

		// Five spans. Create runs from the caller's timestamp to the start of start2, and
		// LoadBeforeStart covers loadBeforeStartSprites. LoadingScreen runs from there to loaded,
		// BackgroundLoad covers the low-priority phase, and StartToPlay spans from the caller's
		// timestamp to loaded.
		long createTimeMilliSeconds = (AssetLoader.beforeStartTime - AssetLoader.createTime) / 100;
		long beforeStartToLoadingStartTimeMilliSeconds = (AssetLoader.loadingStartTime - AssetLoader.beforeStartTime) / 100;
		long loadingTimeMilliSeconds = (AssetLoader.loadingDoneTime - AssetLoader.loadingStartTime) / 100;
		long loadingDoneToBackgroundLoadDoneTimeMilliSeconds = (backgroundLoadTimeMilliSeconds - AssetLoader.loadingDoneTime) / 100;

		long createToPlayTimeMilliSeconds = (AssetLoader.loadingDoneTime - AssetLoader.createTime) / 100;

		// When debugBuild is set, the timings go only to logcat. Otherwise they are sent as an
		// Answers custom event, and only when Fabric.isInitialized() returns true.
		if (GameConfig.debugBuild) {
			Log.d("Answers", "StartUpTimes \n   Create: " + createTimeMilliSeconds + "\n   LoadBeforeStart: " + beforeStartToLoadingStartTimeMilliSeconds + "\n   LoadingScreen: "
					+ loadingTimeMilliSeconds + "\n   BackgroundLoad: " + loadingDoneToBackgroundLoadDoneTimeMilliSeconds + "\n   StartToPlay: " + createToPlayTimeMilliSeconds);
		} else {
			if (Fabric.isInitialized()) {
				Answers.getInstance().logCustom(new CustomEvent("StartUpTimes").putCustomAttribute("Create", createTimeMilliSeconds)
						.putCustomAttribute("LoadBeforeStart", beforeStartToLoadingStartTimeMilliSeconds).putCustomAttribute("LoadingScreen", loadingTimeMilliSeconds)
						.putCustomAttribute("BackgroundLoad", loadingDoneToBackgroundLoadDoneTimeMilliSeconds).putCustomAttribute("StartToPlay", createToPlayTimeMilliSeconds));
			}
		}

		// Stopped only after the startup figures are logged or sent, so the trace includes that
		// reporting.
		loadInBackground.stop();
	}

	/**
	 * The status text is stored in GameConfig.loadStatus, which SplashScreen draws. "Done" is set just before loaded.
	 */
	private static void setLoadStatus(String status) {
		GameConfig.loadStatus = status;
	}

}
