/*
 * Names each kind of help shade; items carry one, and the shade stack adds, selects and removes
 * screens by it.
 */
package au.com.torromex.chibbleGame.Chibble.help;

public enum HelpType {
  BLANK,
  HELP,
  COLOR,
  TESTING1,
  TESTING2,
  TESTING3,
  TESTING4,
  TESTING5,
  TESTING6,
  TESTING7,
  TESTING8,
  TEXT1,
  CLOUD_LOAD,
  NO_AD,
  SHOP,
  END_OF_GAME,
  NEW_LEVEL,
  LOADING,
  RATE_US,
  ANIMATE,
  NO_ANIMATION,
  WARDROBE,
  STATS,  WON;
}
