/*
 * Runs, once per update, the rules that decide which help shades appear. It turns a fully shaded
 * blank screen back to visible, opens and later closes the intro help, removes the no-ad shade
 * some time after a rating prompt, and shows or hides the rate-us shade according to the score.
 * The four steps always run in that order; each reads game counters from GameController and acts
 * through ScreenManager, ScreenStack and HelpAnimator. HelpState records where the rate-us prompt
 * stands and can be saved and restored as an ordinal.
 */
package au.com.torromex.chibbleGame.Chibble.help;

import au.com.torromex.chibbleGame.Chibble.ads2.GameConfig;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;

public class HelpController {


  private ScreenManager manager;
  private HelpAnimator animator;
  private ScreenStack shades;
  private GameController game;

  public enum HelpState {
    autoClose,
    autoShow,
    manualShow,
    dismissed,
    notNeeded
  }

  /**
   * Null until it is set. getStateOrdinal reports null as autoClose, and updateAutoShow treats
   * null like any state other than autoShow or dismissed.
   */
  private HelpState state;
  private int actionCount = 0;
  private int lastActionTime = -1;
  private int pendingHint = -1;

  private boolean introShown;
  private boolean introClosed;

  HelpController(ScreenManager manager, HelpAnimator animator, ScreenStack shades, GameController game) {
    this.manager = manager;
    this.animator = animator;
    this.shades = shades;
    this.game = game;
  }

  void update() {
    updateBlankState();
    updateIntro();
    updateActions();
    updateAutoShow();
  }

  private void updateBlankState() {
    if (manager.isScreenInState(HelpType.BLANK, ScreenManager.ScreenState.fullShade)) {
      manager.setState(ScreenManager.ScreenState.visible);
    }
  }

  private void updateAutoShow() {
    // A score of 1650 gives 810, which falls in the window 801 to 839 of each 840. The prompt
    // opens once per window, and a dismissed state stays in place through every later window.
    if (game.scoreTracker.score % 840 > 800) {
      if (state != HelpState.autoShow && state != HelpState.dismissed) {
        state = HelpState.autoShow;
        manager.showRateUs();
      }
    } else {
      if (state == HelpState.autoShow) {
        shades.removeScreenById(HelpType.RATE_US);
        state = HelpState.autoClose;
      }
    }
  }

  public void setState(HelpState state) {
    this.state = state;
  }

  public void setStateByIndex(int index) {
    HelpState previous = this.state;
    // An index outside the enum throws ArrayIndexOutOfBoundsException.
    this.state = HelpState.values()[index];
  }

  public int getStateOrdinal() {
    return state == null ? HelpState.autoClose.ordinal() : state.ordinal();
  }

  private void updateActions() {
    if (GameConfig.ratingPrompted) {
      GameConfig.ratingPrompted = false;
      actionCount++;
      if (actionCount > -1) {
        lastActionTime = game.matchScorer.getTime();
      }
    }
    // If a prompt was recorded at time 100, this cleanup runs on the first update where getTime()
    // is above 120, and then the timer is reset to -1.
    if (lastActionTime != -1 && lastActionTime + 20 < game.matchScorer.getTime()) {
      shades.setNextIndex(HelpType.BLANK);
      shades.removeScreenById(HelpType.NO_AD);
      lastActionTime = -1;
    }
  }

  private void updateIntro() {
    // Runs only once, and only while the ad count is zero; a game already past 40 pops counts it as
    // closed and opens nothing. The queued move-up lifts HELP after the current slide resolves.
    if (!introShown && game.score.getScore() == 0) {
      introClosed = game.scoreTracker.score > 40;
      if (!introClosed) {
        shades.addScreen(HelpType.HELP);
        manager.selectScreen(HelpType.HELP);
        animator.queueMovingUp();
      }
      introShown = true;
    }

    if (introShown && !introClosed) {
      // The first update after tick 40 closes the intro: it removes HELP if it is fully shaded,
      // otherwise it queues it as next.
      if (game.scoreTracker.score > 40) {
        introClosed = true;
        if (manager.isScreenInState(HelpType.HELP, ScreenManager.ScreenState.fullShade)) {
          manager.removeScreen(HelpType.HELP);
        } else {
          manager.setNextScreen(HelpType.HELP);
        }
      }
    }
  }
}
