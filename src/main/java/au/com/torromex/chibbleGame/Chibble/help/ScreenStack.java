/*
 * Keeps an ordered ring of HelpItem screens, a current index and a pending index. A blank item
 * sits at index 0 from construction. addScreen builds at most one screen per HelpType, and lookups
 * go by isType, with the first match winning. Previous and next wrap around the ends of the list,
 * and currentScreen resets an out-of-range index to 0 before using it. ScreenManager stores a
 * pending index with setPreviousIndex, makes it current with commitIndex, then uses stepForward to
 * land on the target.
 */
package au.com.torromex.chibbleGame.Chibble.help;

import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.help.item.BlankItem;
import au.com.torromex.chibbleGame.Chibble.help.item.CloudLoadItem;
import au.com.torromex.chibbleGame.Chibble.help.item.ColourBlindItem;
import au.com.torromex.chibbleGame.Chibble.help.item.EndOfGameScreen;
import au.com.torromex.chibbleGame.Chibble.help.item.HelpItem;
import au.com.torromex.chibbleGame.Chibble.help.item.HelpScreen;
import au.com.torromex.chibbleGame.Chibble.help.item.LoadingScreen;
import au.com.torromex.chibbleGame.Chibble.help.item.NewLevelScreen;
import au.com.torromex.chibbleGame.Chibble.help.item.NoAdScreen;
import au.com.torromex.chibbleGame.Chibble.help.item.NoAnimationScreen;
import au.com.torromex.chibbleGame.Chibble.help.item.RateUsPanel;
import au.com.torromex.chibbleGame.Chibble.help.item.ShopPanel;
import au.com.torromex.chibbleGame.Chibble.help.item.StatsPanel;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing1Panel;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing2Panel;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing3Scene;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing4Scene;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing5Scene;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing6Scene;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing7Scene;
import au.com.torromex.chibbleGame.Chibble.help.item.Testing8Scene;
import au.com.torromex.chibbleGame.Chibble.help.item.Text1Scene;
import au.com.torromex.chibbleGame.Chibble.help.item.WardrobeScreen;
import au.com.torromex.chibbleGame.Chibble.help.item.WonScreen;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.framework.Context2;

import java.util.ArrayList;

public class ScreenStack {
    private HelpAnimator transitionHandler;
    /**
     * Index 0 holds the BlankItem added in the constructor; removeScreenById and
     * forwardTouchToTests never touch index 0 because they test ix > 0.
     */
    private ArrayList<HelpItem> screens = new ArrayList<HelpItem>();
    /**
     * Can point past the end after a removal; currentScreen corrects that through clampedIndex.
     */
    private int currentIndex = 0;
    /**
     * Pending target set by setNextIndex or setPreviousIndex; it only takes effect when
     * commitIndex copies it into currentIndex.
     */
    private int nextIndex = 0;
    private int width;
    private int height;
    private Context2 context;
    private ScreenManager manager;
    private GameController controller;

    ScreenStack(int width, int height, Context2 context, ScreenManager manager, GameController controller) {
	    this.width = width;
	    this.height = height;
        this.context = context;
        this.manager = manager;
        this.controller = controller;
	    screens.add(new BlankItem(manager));
    }

    /**
     * A type already in the list is ignored, and a type with no case here adds nothing.
     */
    public void addScreen(HelpType type) {
        if (indexOfScreen(type) == -1) {
            switch (type) {
                case HELP: {
                    screens.add(new HelpScreen(width, height, manager));
                    break;
                }
                case COLOR: {
                    screens.add(new ColourBlindItem(width, height, manager));
                    break;
                }
                case TESTING1: {
                    screens.add(new Testing1Panel(width, height));
                    break;
                }
                case TESTING2: {
                    screens.add(new Testing2Panel(width, height));
                    break;
                }
                case TESTING3: {
                    screens.add(new Testing3Scene(width, height));
                    break;
                }
                case TESTING4: {
                    screens.add(new Testing4Scene(width, height));
                    break;
                }
                case TESTING5: {
                    screens.add(new Testing5Scene(width, height));
                    break;
                }
                case TESTING6: {
                    screens.add(new Testing6Scene(width, height, context));
                    break;
                }
                case TESTING7: {
                    screens.add(new Testing7Scene(width, height, context));
                    break;
                }
                case TESTING8: {
                    screens.add(new Testing8Scene(width, height, context));
                    break;
                }
                case TEXT1: {
                    screens.add(new Text1Scene(width, height));
                    break;
                }
                case CLOUD_LOAD: {
                    screens.add(new CloudLoadItem(width, height, manager));
                    break;
                }
                case NO_AD: {
                    screens.add(new NoAdScreen(width, height, manager, context));
                    break;
                }
                case SHOP: {
                    screens.add(new ShopPanel(width, height, manager, context, controller));
                    break;
                }
                case END_OF_GAME: {
                    screens.add(new EndOfGameScreen(width, height, context, controller));
                    break;
                }
                case NEW_LEVEL: {
                    // NewLevelScreen receives the handler as it stands at this moment, which is
                    // null if setTransitionHandler has not yet run.
                    screens.add(new NewLevelScreen(width, height, manager, this, transitionHandler, controller, context));
                    break;
                }
                case NO_ANIMATION: {
                    screens.add(new NoAnimationScreen(width, height, manager));
                    break;
                }
                case RATE_US: {
                    screens.add(new RateUsPanel(width, height, manager));
                    break;
                }
                case STATS: {
                    screens.add(new StatsPanel(width, height, manager, context, controller));
                    break;
                }
                case LOADING: {
                    screens.add(new LoadingScreen(this));
                    break;
                }
                case WARDROBE: {
                    screens.add(new WardrobeScreen(width, height, manager,context, controller));
                    break;
                }
                case WON: {
                    screens.add(new WonScreen(width, height, manager, controller));
                    break;
                }
            }
        }
    }

    /**
     * Linear scan that returns the first screen reporting this type, or -1 if none does.
     */
    private int indexOfScreen(HelpType id){
		for (int i = 0; i < screens.size(); i++) {
			if (screens.get(i).isType(id)) {
				return i;
			}
		}
		return -1;
	}

	boolean selectIndex(HelpType id){
		int ix = indexOfScreen(id);
		if (ix == -1){
			return false;
		}
		currentIndex = ix;
		// Selecting also resets the new current screen's x position to 160.
		currentScreen().setPosX(160f);
		return true;
	}

    boolean setNextIndex(HelpType id){
        int ix = indexOfScreen(id);
        if (ix == -1){
            return false;
        }
        nextIndex = ix;
        return true;
    }

    boolean setPreviousIndex(HelpType id){
        int ix = indexOfScreen(id);
        if (ix == -1){
            return false;
        }
        // Stores the index just before the target, wrapping at the start. With [blank, HELP,
        // COLOR], a COLOR target stores 1. A blank target at 0 is treated as 3, so 2 is stored,
        // and stepping forward from 2 wraps back to 0.
        ix = (ix == 0) ? screens.size() : ix;
        nextIndex = ix - 1;
        return true;
    }

    /**
     * No bounds check here; if the list shrank, currentScreen later resets the index to 0.
     */
    void commitIndex(){
		currentIndex = nextIndex;
	}

	HelpItem currentScreen(){
		return screens.get(clampedIndex());
	}

	HelpItem previousScreen(){
		return screens.get(previousIndexValue());
	}

	HelpItem nextScreen(){
		return screens.get(nextIndexValue());
	}


	private int nextIndexValue() {
		// Past the last element this wraps to 0; with only one screen, both this and
		// previousIndexValue give 0.
		return (currentIndex >= screens.size() - 1) ? 0 : currentIndex + 1;
	}

	private int previousIndexValue() {
		return (currentIndex == 0) ? screens.size() - 1 : currentIndex - 1;
	}

	/**
	 * This reset writes currentIndex as well as returning it; only currentScreen goes through it.
	 */
	private int clampedIndex() {
		if ((currentIndex >= screens.size()) || (currentIndex < 0)) {
			currentIndex = 0;
		}
		return currentIndex;
	}

	void stepBack(){
		currentIndex = previousIndexValue();
	}

	void stepForward(){
		currentIndex = nextIndexValue();
	}

	public void removeScreenItem(HelpItem item) {
		// Removes by identity and leaves currentIndex unchanged, so indices after the removed item
		// shift down by one.
		screens.remove(item);
	}

    /**
     * The ix > 0 test keeps the blank item at index 0. After a removal, BLANK is selected so the
     * current index is valid again.
     */
    public void removeScreenById(HelpType id) {
        int ix = indexOfScreen(id);
        if (ix > 0) {
            screens.remove(ix);
            selectIndex(HelpType.BLANK);
        }
    }

    /**
     * False when only the blank item remains, which ScreenManager uses to block touch and page
     * buttons.
     */
    boolean hasMultipleScreens(){
		return screens.size() > 1;
	}

    /**
     * An absent type gives -1, which never equals currentIndex, so absent types always report not
     * current.
     */
    boolean isCurrentScreen(HelpType id) {
        int ix = indexOfScreen(id);
		return currentIndex == ix;
	}

    /**
     * Each test screen that is present gets the touch, whichever screen is current.
     */
    void forwardTouchToTests(int x, int y, BoardGrid grid) {
        int ix = indexOfScreen(HelpType.TESTING1);
        if (ix > 0) {
            screens.get(ix).onTouch(x, y, grid);
        }
        ix = indexOfScreen(HelpType.TESTING2);
        if (ix > 0) {
            screens.get(ix).onTouch(x, y, grid);
        }
        ix = indexOfScreen(HelpType.TESTING3);
        if (ix > 0) {
            screens.get(ix).onTouch(x, y, grid);
        }
        ix = indexOfScreen(HelpType.TESTING4);
        if (ix > 0) {
            screens.get(ix).onTouch(x, y, grid);
        }
        ix = indexOfScreen(HelpType.TESTING5);
        if (ix > 0) {
            screens.get(ix).onTouch(x, y, grid);
        }
        ix = indexOfScreen(HelpType.TESTING6);
        if (ix > 0) {
            screens.get(ix).onTouch(x, y, grid);
        }
        ix = indexOfScreen(HelpType.TESTING7);
        if (ix > 0) {
            screens.get(ix).onTouch(x, y, grid);
        }
        ix = indexOfScreen(HelpType.TESTING8);
        if (ix > 0) {
            screens.get(ix).onTouch(x, y, grid);
        }
    }

    void setTransitionHandler(HelpAnimator pass) {
        this.transitionHandler = pass;
    }

    @Override
    public String toString() {
        return "Add toString to class";
    }
}
