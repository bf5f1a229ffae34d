/*
 * Names four corner positions, each as a settled pos value and a forming value, plus none.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

public enum SlotPosition { none, posBL, posBR, posTL, posTR, formingBL, formingBR, formingTL, formingTR };
