/*
 * Lists eight plain colours plus MULTI, with static helpers to pick, cycle through or look up a
 * colour, and two one-character text forms. The cycle position and the random generator are
 * static, so every caller shares them.
 */
package au.com.torromex.chibbleGame.Chibble.logic;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum PieceColor { RED, BLUE, GREEN, ORANGE, WHITE, YELLOW, SKY_BLUE, PINK, MULTI;

	public static final int colourCount = PieceColor.values().length;
	private static int cycleIndex = 0;
	public static final List<PieceColor> ALL = Collections.unmodifiableList(
			Arrays.asList(PieceColor.values()));
	private static Random RANDOM = new Random();

	// MULTI, the last colour, is never picked
	public static PieceColor randomColour() {
		int topIndex = colourCount - 1;
		return ALL.get(RANDOM.nextInt(topIndex));
	}

	// Any colour, MULTI included
	public static PieceColor randomAny() {
		return ALL.get(RANDOM.nextInt(colourCount));
	}

	public static PieceColor nextColour() {
		int topIndex = colourCount - 1;
		// Wraps after index topIndex - 1, so it yields RED through PINK and then starts again;
		// MULTI never comes.
		PieceColor c = ALL.get(cycleIndex++);
		if (cycleIndex == topIndex) {
			cycleIndex = 0;
		}
		return c;
	}

	public static PieceColor fromIndex(int i) {
		return PieceColor.values()[i];
	}

	@Override
	public String toString() {
		String s = super.toString();
		// Keeps the first letter of the name, e.g. SKY_BLUE gives S; all nine letters differ.
		return s.substring(0, 1);
	}

	public String symbol() {
		switch (this) {
			case RED: return "@";
			case BLUE: return "#";
			case GREEN: return "$";
			case ORANGE: return "%";
			case WHITE: return "&";
			case YELLOW: return "*";
			case SKY_BLUE: return "+";
			case PINK: return "!";
			case MULTI: return "~";
			default: return "";
		}
	}
	
}
