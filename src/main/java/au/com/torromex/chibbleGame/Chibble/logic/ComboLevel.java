/*
 * Ranks combo strength in declared order, from none up to AWESOME.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

public enum ComboLevel { none, COMBO, DOUBLE, TRIPLE, QUADRUPLE, AWESOME };
