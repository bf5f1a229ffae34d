/*
 * Coordinates a ring of overlay screens held in a ScreenStack, using the ScreenState machine in
 * the state field. Each show method adds its screen type if absent and calls openScreen, which
 * stores the index just before the target and sets movingDownGoto. HelpAnimator.advance, called
 * each frame from updateScreens, moves the state on. render then turns setGotoShade into a
 * commitIndex and gotoShade into a forward swap that lands on the target. The drawing methods
 * choose which of the current, previous and next screens to paint from the state. Touch is
 * forwarded only when more than one screen exists, and GameConfig.symbolsOn is switched off while
 * the shade is up.
 */
package au.com.torromex.chibbleGame.Chibble.help;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.board.BoardAnimator;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.HelpItem;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public class ScreenManager {
	private final ScreenStack stack;
	private final HelpAnimator transition;
	public HelpController swipe;
	private final HelpTrigger touch;
    private Context2 analytics;
    public ScreenState state;
    /**
     * Set only when moveUp turns symbolsOn off; moveUp from fullShade and beginGotoShade clear it
     * and switch symbolsOn back on.
     */
    private boolean resumeMusic = false;
    private boolean newLevelPending = false;

    public enum ScreenState {
        visible,
        swappingLeft,
        swappingRight,
        movingUp,
        movingDown,
        movingDownGoto,
        fullShade,
        setGotoShade,
        gotoShade,
        start,
        removing
    }

    public ScreenManager(Context2 analytics, GameController assets) {
        this.analytics = analytics;
	    // The stack starts with only its blank item at index 0, so HELP and COLOR are appended at
	    // indices 1 and 2.
	    stack = new ScreenStack(160, 15, analytics, this, assets);
	    transition = new HelpAnimator(this, stack);
	    // The handler must be set before NEW_LEVEL is added, because NewLevelScreen receives it
	    // when it is constructed.
	    stack.setTransitionHandler(transition);
	    stack.addScreen(HelpType.HELP);
        stack.addScreen(HelpType.COLOR);

	    swipe = new HelpController(this, transition, stack, assets);
	    touch = new HelpTrigger(this);
        state = ScreenState.start;
        // HELP is at index 1 and index 0 is current, so this stores index 0 as pending and
        // replaces the start state with movingDownGoto before the constructor returns.
        openScreen(HelpType.HELP);
    }

    public void drawCurrent(Canvas canvas) {
        currentScreen().onDraw(canvas);
    }

    public void openScreen(HelpType type) {
        // Does nothing if the type is already current. If the type is absent, setPreviousIndex
        // leaves the pending index unchanged, yet the state still becomes movingDownGoto.
        if (!stack.isCurrentScreen(type)) {
            stack.setPreviousIndex(type);
            state = ScreenState.movingDownGoto;
        }
    }

    /**
     * Jumps straight to the screen with no transition state, resetting its x position through
     * selectIndex.
     */
    public void selectScreen(HelpType type) {
	    if (!stack.isCurrentScreen(type)){
		    stack.selectIndex(type);
	    }
    }

	public HelpItem currentScreen(){
		return stack.currentScreen();
	}

	private HelpItem previousScreen(){
		return stack.previousScreen();
	}

	private HelpItem nextScreen(){
		return stack.nextScreen();
	}

    /**
     * In the two swap states the incoming screen is drawn at a 5.5 offset beside the current one.
     * setGotoShade and gotoShade draw nothing that frame and only push the state machine on.
     */
    public void render(Canvas c) {
        switch (state) {
            case swappingLeft: {
                nextScreen().drawShade(c, 5.5f);
                currentScreen().drawShade(c, 0);
                break;
            }
            case swappingRight: {
                previousScreen().drawShade(c, -5.5f);
                currentScreen().drawShade(c, 0);
                break;
            }
            case setGotoShade: {
                beginGotoShade();
                break;
            }
            case gotoShade: {
                beginSwapRight();
                break;
            }
            case start: {
                openScreen(HelpType.BLANK);
                break;
            }
            default: {
                currentScreen().drawShade(c, 0);
            }
        }
    }

    /**
     * commitIndex makes the stored index (the one before the target) current, and gotoShade makes
     * the next render call beginSwapRight, which steps forward onto the target. For example, a
     * target at index 2 is committed as 1 and then stepped to 2.
     */
    private void beginGotoShade() {
        stack.commitIndex();
        transition.hideShade();
        state = ScreenState.gotoShade;
        // Restores the symbolsOn value that moveUp saved in resumeMusic.
        if (resumeMusic) {
            resumeMusic = false;
            GameConfig.symbolsOn = true;
        }
    }

    /**
     * All three screens get the state to draw from; the page buttons appear only while the state
     * is visible and more than the blank screen exists.
     */
    public void draw(Canvas c) {
	    currentScreen().onDrawState(c, state);
	    previousScreen().drawState(c, state, leftOffset());
	    nextScreen().drawState(c, state, rightOffset());

	    if (stack.hasMultipleScreens() && (state == ScreenState.visible)) {
		    drawLeftButtons(c);
		    drawRightButtons(c);
		    c.drawSprite(5f, 17, 20f, 50f, AssetLoader.infoPageLeftBtn);
            c.drawSprite(314f, 17, 20f, 50f, AssetLoader.infoPageRightBtn);
        }
    }

    private void drawLeftButtons(Canvas c) {
        c.drawSprite(6, 35, 12f, 12f, AssetLoader.shadeTopRight);
        c.drawSprite(-14, 3, 52f, 52f, AssetLoader.shadeRight);
    }

    private void drawRightButtons(Canvas c) {
        c.drawSprite(314, 35, 12f, 12f, AssetLoader.shadeTopLeft);
        c.drawSprite(334, 3, 52f, 52f, AssetLoader.shadeLeft);
    }

    /**
     * The previous screen is drawn 300 units left of the current one and the next screen 300 units
     * right, so a current x of 160 gives -140 and 460.
     */
    private float leftOffset() {
        return currentScreen().getPosX() - 300f;
    }

    private float rightOffset() {
        return currentScreen().getPosX() + 300f;
    }

    /**
     * HelpTrigger gets the event first, and the current screen's own handler runs only when the
     * trigger returns false. With only the blank screen, nothing is handled.
     */
    public boolean handleTouch(GameScreen screen, TouchEvent event) {
	    return stack.hasMultipleScreens() &&
		    (touch.update(screen.screenContext, event, state) || currentScreen().onTouchEvent(screen, event));
    }

    public void renderTransition(Canvas c, GameController assets) {
        switch (state) {
            case swappingLeft:	{
                currentScreen().drawTitle(c, assets);
                nextScreen().drawTitle(c, assets); // screen scrolling by.
                break;
            }
            case swappingRight: {
                currentScreen().drawTitle(c, assets);
                previousScreen().drawTitle(c, assets);
                break;
            }
            default: {
                currentScreen().drawTitle(c, assets); // this is the one we can see
            }
        }
    }

    public boolean isScreenOpen(HelpType id) {
        return stack.currentScreen().isType(id);
    }

    boolean isScreenInState(HelpType id, ScreenState s) {
        return ((stack.currentScreen().isType(id) && (state == s)));
    }

    /**
     * Opening the end-of-game screen is refused while a move up, a swap, a removal, or a goto
     * transition is in progress.
     */
    private boolean canTrigger() {
        return state != ScreenState.movingUp &&
            state != ScreenState.swappingRight &&
            state != ScreenState.swappingLeft &&
            state != ScreenState.removing &&
            state != ScreenState.gotoShade &&
            state != ScreenState.movingDownGoto;
    }

    public boolean isFullShade() {
        return state == ScreenState.fullShade;
    }

    public void updateScreens(float elapsedTime, GameScreen game, Context2 analytics, GameController assets) {
	    // Cleared every frame, so the flag is true only on frames where HELP is current and the
	    // state is fullShade.
	    BoardAnimator.animating = false;
        // Runs every frame once the game is over. It opens END_OF_GAME unless that screen is
        // already current and fully shaded or visible, or SHOP or LOADING is showing, or a
        // transition blocks it.
        if (assets.matchScorer.isGameOver() && !isScreenInState(HelpType.END_OF_GAME, ScreenState.fullShade) && !isScreenInState(HelpType.END_OF_GAME, ScreenState.visible)) {
            if (!isScreenOpen(HelpType.SHOP) && !isScreenOpen(HelpType.LOADING)) {
                if (canTrigger()) {
                    closeShade();
                    assets.matchScorer.drawScore(analytics);
                }
            }
		}
		// The animator receives any state set earlier this frame, such as movingDownGoto from
		// closeShade, and its result replaces the state.
		state = transition.advance(elapsedTime, state);
		currentScreen().onScroll(elapsedTime);
        if (currentScreen().isType(HelpType.HELP)) {
            currentScreen().onUpdate(elapsedTime, game.particles);
            if (state == ScreenState.fullShade) {
                BoardAnimator.animating = true;
            }
        } else if (currentScreen().isType(HelpType.NO_AD)) {
            // When the first flag from the context is true, the NO_AD screen is sent into removal.
            if (analytics.getFlags()[0]) {
                startRemoval();
            }
        } else if (currentScreen().isType(HelpType.NEW_LEVEL) && newLevelPending) {
            newLevelPending = false;
            startRemoval();
        }
        swipe.update();
    }


	public void beginSwapLeft() {
        retreatStack();
        state = ScreenState.swappingLeft;
    }

    public void moveDown() {
        state = ScreenState.movingDown;
    }

    /**
     * Only acts from visible or fullShade; calls in any other state are ignored.
     */
    public void moveUp() {
        if (state == ScreenState.visible) {
            if (GameConfig.symbolsOn) {
                resumeMusic = true;
                // Holds symbolsOn off while the shade is up, and remembers that it was on.
                GameConfig.symbolsOn = false;
            }
            state = ScreenState.movingUp;
        } else if (state == ScreenState.fullShade) {
            state = ScreenState.movingDown;
            if (resumeMusic) {
                resumeMusic = false;
                GameConfig.symbolsOn = true;
            }
        }
    }

	public void beginSwapRight() {
        advanceStack();
        state = ScreenState.swappingRight;
    }

	void setState(ScreenState s) {
        state = s;
    }

    private void advanceStack() {
        stack.stepForward();
    }

    private void retreatStack() {
        stack.stepBack();
    }

    public void showCloudLoad() {
        stack.addScreen(HelpType.CLOUD_LOAD);
        openScreen(HelpType.CLOUD_LOAD);
    }

    public void startRemoval() {
        state = ScreenState.removing;
    }

    public void removeScreen(HelpType type) {
        stack.removeScreenById(type);
    }

    /**
     * Removing LOADING jumps to BLANK at once through selectScreen, while other types go through
     * openScreen and its transition state.
     */
    public void dismissScreen(HelpType type) {
        stack.removeScreenById(type);
        if (type == HelpType.LOADING) {
            selectScreen(HelpType.BLANK);
        } else {
            openScreen(HelpType.BLANK);
        }
    }

    /**
     * Only removes the screen of the given type, through removeScreen; it does not select or open
     * anything itself.
     */
    public void setNextScreen(HelpType type) { removeScreen(type); }

    public void showRateUs() {
        stack.addScreen(HelpType.RATE_US);
        openScreen(HelpType.RATE_US);
    }

    public void showColor() {
        stack.addScreen(HelpType.COLOR);
        openScreen(HelpType.COLOR);
    }

    /**
     * Besides opening the shop, this queues a moving-up step on the animator.
     */
    public void showShop() {
        stack.addScreen(HelpType.SHOP);
        openScreen(HelpType.SHOP);
        transition.queueMovingUp();
    }

    public void showHelp() {
        stack.addScreen(HelpType.HELP);
        openScreen(HelpType.HELP);
    }

    /**
     * Called from updateScreens at game over; it adds and opens END_OF_GAME and queues a moving-up
     * step.
     */
    private void closeShade() {
        stack.addScreen(HelpType.END_OF_GAME);
        openScreen(HelpType.END_OF_GAME);
        transition.queueMovingUp();
    }

    public void showNewLevel() {
        stack.addScreen(HelpType.NEW_LEVEL);
        openScreen(HelpType.NEW_LEVEL);
    }

    public void showNoAd() {
        stack.addScreen(HelpType.NO_AD);
        openScreen(HelpType.NO_AD);
    }

    public void hideTouchLayer() {
        transition.queueMovingUp();
	}

    public void pauseShade() {
        // Only a full shade is lowered, and the animator's pending step is cleared at the same
        // time.
        if (state == ScreenState.fullShade) {
            state = ScreenState.movingDown;
            transition.clearPending();
        }
    }

    public boolean isShadeActive() {
        return state == ScreenState.fullShade || state == ScreenState.movingDown || state == ScreenState.movingUp;
    }

    public boolean isFullyShaded() {
        return state == ScreenState.fullShade;
    }

    /**
     * Adds the test screens without opening any of them; addScreen skips any type that is already
     * present.
     */
    public void showTestScreens() {
        stack.addScreen(HelpType.TESTING1);
        stack.addScreen(HelpType.TESTING2);
        stack.addScreen(HelpType.TESTING3);
        stack.addScreen(HelpType.TESTING4);
        stack.addScreen(HelpType.TESTING5);
        stack.addScreen(HelpType.TESTING6);
        stack.addScreen(HelpType.TESTING7);
        stack.addScreen(HelpType.TESTING8);
        stack.addScreen(HelpType.NO_AD);
    }

    public void forwardTouch(int x, int y, BoardGrid grid) {
        stack.forwardTouchToTests(x, y, grid);
    }

    public void renderOverlay(Canvas c, GameController assets) {
        currentScreen().drawOverlay(c, assets);
    }

	public void showWardrobe() {
        stack.addScreen(HelpType.WARDROBE);
        openScreen(HelpType.WARDROBE);
	}

    public void showLoading() {
        stack.addScreen(HelpType.LOADING);
        openScreen(HelpType.LOADING);
    }

    public void showNoAnimation() {
        stack.addScreen(HelpType.NO_ANIMATION);
        openScreen(HelpType.NO_ANIMATION);
    }

    public boolean isInState(ScreenState s) {
        return state == s;
    }

    public void showWon() {
        stack.addScreen(HelpType.WON);
	    // The event is logged before the transition to the WON screen starts.
	    analytics.logEvent("CostumeWon");
        openScreen(HelpType.WON);
	    transition.queueMovingUp();
    }
}
