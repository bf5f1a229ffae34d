/*
 * Bitmap font: glyph rectangles are read from an XML .fnt asset into fixed tables of 400 slots.
 * Each glyph's region of the shared texture is wrapped in an Asset, and strings are drawn as one
 * sprite per glyph. Every lookup first maps the code point to a slot with normalizeCodepoint, so
 * the loader and all the getters agree on where a character lives. A slot counts only if the file
 * gave it four non-negative values; characters without one are skipped. When the language is "th",
 * Thai marks are placed over the preceding glyph.
 */
package au.com.torromex.chibbleGame.framework.graphics;

import android.content.res.AssetManager;

import au.com.torromex.chibbleGame.framework.impl.GameActivity;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SpriteFont implements Font {

	/**
	 * Parallel tables indexed by slot; -1 and false mark a slot the file did not fill.
	 */
	private int[] xTable = new int[400];
	private int[] yTable = new int[400];
	private int[] heightTable = new int[400];
	private int[] widthTable = new int[400];
	private boolean[] validTable = new boolean[400];
	private Asset[] glyphs = new Asset[400]; 
	/**
	 * Language code. The Thai and Russian tests answer false unless it matches.
	 */
	private final String language; 


	public SpriteFont(GameActivity activity, Texture texture, String fontName, String language) {
		super();
		this.language = language; 
		// Reset before parsing so that slots absent from the file stay invalid.
		clearTables();
		String path = fontName + ".fnt";
		AssetManager manager = activity.getAssetManager();
		try {
			// If the asset cannot be read, the exception is caught and every slot stays invalid,
			// so the font draws nothing.
			InputStream is = manager.open(path);
			parseStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Slots below 400 normalize to themselves, so getX(i) and the other getters read slot i
		// directly.
		for (int i=0; i<400; i++) {
			if (validTable[i]) glyphs[i] = new Asset(texture, getX(i), getY(i), getWidth(i), getHeight(i));
		}
	}
	
	
	private void clearTables() {
		for (int i=0; i<400; i++) {
			validTable[i] = false;
			xTable[i] = -1;
			yTable[i] = -1;
			widthTable[i] = -1;
			heightTable[i] = -1;
		}
	}





	private void parseStream(InputStream is) {
		XmlPullParserFactory fact;
		try {
			fact = XmlPullParserFactory.newInstance();
			XmlPullParser parser = fact.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false); 
			// A null encoding lets the pull parser detect it from the document.
			parser.setInput(is, null);
			parseChars(parser);			
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	private void parseChars(XmlPullParser parser) {
		try {
			// Only char start tags are used; every other element is skipped.
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if(parser.getEventType() == XmlPullParser.START_TAG) {
					String tagName = parser.getName();
					if ("char".equals(tagName)) {
						String nId = parser.getAttributeValue(null, "id");
						// The id is a code point, mapped to its slot the same way the getters map
						// it. A later char with the same slot overwrites an earlier one.
						int index = normalizeCodepoint(Integer.valueOf(nId));
						if (isValidIndex(index)) {
							xTable[index] = Integer.valueOf(parser.getAttributeValue(null, "x"));
							yTable[index] = Integer.valueOf(parser.getAttributeValue(null, "y"));
							widthTable[index] = Integer.valueOf(parser.getAttributeValue(null, "width"));
							heightTable[index] = Integer.valueOf(parser.getAttributeValue(null, "height"));
							// A slot is usable only if all four values are zero or more.
							validTable[index] = index>=0 && index<400 && xTable[index] >= 0 && yTable[index] >= 0 && widthTable[index] >= 0 && heightTable[index] >= 0;
						}
					}
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getX(int index) {
		index = normalizeCodepoint(index); 
		if (!isValidIndex(index)) return -1;
		return xTable[index];
	}

	public int getY(int index) {
		index = normalizeCodepoint(index);
		if (!isValidIndex(index)) return -1;
		return yTable[index];
	}

	public int getHeight(int index) {
		index = normalizeCodepoint(index);
		if (!isValidIndex(index)) return -1; 
		return heightTable[index];
	}

	public int getWidth(int index) {
		index = normalizeCodepoint(index);
		if (!isValidIndex(index)) return -1;
		return widthTable[index];
	}
	
	public boolean hasChar(int index) {
		index = normalizeCodepoint(index);
		if (!isValidIndex(index)) return false; 
		return validTable[index];
	}

	public Asset getGlyph(int index) {
		index = normalizeCodepoint(index);
		if (!isValidIndex(index)) return null;
		return glyphs[index]; 
	}

	public boolean isThaiAboveMark(int c) {
		if (!language.equals("th")) return false; 
		if (c==0x0e31 || c==0x0e49 || c==0x0e4c || c==0x0e4d || c==0x0e48) {
			return true;
		} 
		return false;
	}
	
	public boolean isThaiTopVowel(int c) {
		if (!language.equals("th")) return false;
		if (c==0x0e39) return true; 
		return false;
	}
	
	
	public boolean isThaiBelowMark(int c) {
		if (!language.equals("th")) return false;
		if (c==0x0e34 || c==0x0e35 || c==0x0e36 || c==0x0e37 || c==0x0e47 || c==0x0e47 || c==0x0e4a || c==0x0e4b || c==0x0e4e) return true; return false;
	}
	
	public boolean isRussianLetter(int c) {
		if (!language.equals("ru")) return false;
		if (c==1088 || c==1097 || c==1076 || c==1091 || c==1092 || c==1094 || c==1062) return true;
		return false; 
	}
	
	
	// maps Thai and Cyrillic code points onto glyph slots from 128 up
	private int normalizeCodepoint(int c) {
		// thai: 0x0e01 - 0x0e7f
		if (0x0e01<=c && c<=0x0e7f) {
			// Example: 0x0E01 goes to slot 128 and 0x0E7F to slot 254.
			c = c - 0x0e01 + 128; 
		} 
		// 8776 is drawn from slot 1.
		if (c == 8776) c = 1; 
		if (1024<=c && c<=1327) {
			// 1024 goes to slot 128, so Cyrillic shares slots with Thai. Only 1024 to 1295 land
			// below 400; higher code points are rejected by isValidIndex.
			c = c - 1024 + 128;
		}
		return c; 
	}
	
	/**
	 * Every table lookup is checked against this range; outside it, the getters return -1, false
	 * or null.
	 */
	private boolean isValidIndex(int c) {
		if (c<0||c>=400) return false; 
		return true; 
	}


	/**
	 * Draws text on one line, centred on x, or ending at x when right, or starting at x when left.
	 * Each glyph is its pixel size times scaleX, scaleY, centred on y. Thai marks take no room of
	 * their own and sit over the glyph before them.
	 */
	public void drawText(Canvas canvas, String text, float x, float y, float scaleX, float scaleY, boolean right, boolean left) {
		// A string the loader has not set yet (the splash draws before loadStrings) draws nothing.
		if (text == null) return;
		// First pass: the total advance of drawable glyphs. Marks add nothing.
		float width = 0;
		for (int i = 0; i < text.length(); i++) {
			if (hasChar(text.charAt(i)) && !isThaiMark(text.charAt(i))) width += getWidth(text.charAt(i)) * scaleX;
		}
		// Example: widths 10 and 20 at scale 1, centred on x = 100, give a width of 30 and a
		// starting pen at 85.
		float penX = right ? x - width : left ? x : x - width / 2;
		float glyphX = penX;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!hasChar(c)) continue;
			float glyphWidth = getWidth(c) * scaleX;
			// A mark keeps the previous glyphX, so it is drawn centred on the glyph before it. A
			// mark before any glyph sits at the starting pen position.
			if (!isThaiMark(c)) {
				// Continuing the example, the centres fall at 90 and 110.
				glyphX = penX + glyphWidth / 2;
				penX += glyphWidth;
			}
			// Each glyph is drawn centred at glyphX, y, at its own scaled size.
			canvas.drawSprite(glyphX, y, glyphWidth, getHeight(c) * scaleY, getGlyph(c));
		}
	}

	private boolean isThaiMark(int c) {
		return isThaiAboveMark(c) || isThaiTopVowel(c) || isThaiBelowMark(c);
	}

	/**
	 * Draws text centred on x in lines broken at the first space from lineLength characters on,
	 * each line lineHeight below the one before.
	 */
	public void drawWrappedText(Canvas canvas, String text, int lineLength, int lineHeight, float x, float y, float scale) {
		// y drops by lineHeight after each line. The loop ends once start passes the end of the
		// text.
		for (int start = 0; start < text.length(); y -= lineHeight) {
			// The search starts lineLength characters in, so a line is at least that long unless
			// the text ends first. Example: "ab cd ef" with lineLength 2 draws "ab", "cd" and
			// "ef".
			int end = text.indexOf(' ', start + lineLength);
			if (end < 0) end = text.length();
			drawText(canvas, text.substring(start, end), x, y, scale);
			// Skips the space at which the line broke.
			start = end + 1;
		}
	}

	public void drawText(Canvas canvas, String text, int lineLength, int lineHeight, float x, float y, float scale) {
		drawWrappedText(canvas, text, lineLength, lineHeight, x, y, scale);
	}

	@Override
	public void drawText(Canvas canvas, String text, float x, float y, float scale) {
		drawText(canvas, text, x, y, scale, scale, false, false);
	}

	@Override
	public void drawText(Canvas canvas, String text, float x, float y, float scaleX, float scaleY) {
		drawText(canvas, text, x, y, scaleX, scaleY, false, false);
	}

	/**
	 * With right true, the text ends at x instead of being centred on it.
	 */
	public void drawText(Canvas canvas, String text, float x, float y, float scaleX, float scaleY, boolean right) {
		drawText(canvas, text, x, y, scaleX, scaleY, right, false);
	}

	@Override
	public void drawTextLeft(Canvas canvas, String text, float x, float y, float scale) {
		drawText(canvas, text, x, y, scale, scale, false, true);
	}

	public void drawString(Canvas canvas, String text, float x, float y, float scale) {
		drawText(canvas, text, x, y, scale, scale, false, false);
	}

	public void drawString(Canvas canvas, String text, float x, float y, float scaleX, float scaleY) {
		drawText(canvas, text, x, y, scaleX, scaleY, false, false);
	}

	public void drawString(Canvas canvas, String text, float x, float y, float scaleX, float scaleY, boolean right, boolean left) {
		drawText(canvas, text, x, y, scaleX, scaleY, right, left);
	}

	public void draw(Canvas canvas, String text, float x, float y, float scaleX, float scaleY) {
		drawText(canvas, text, x, y, scaleX, scaleY, false, false);
	}

	public void drawScaled(Canvas canvas, String text, float x, float y, float scale) {
		drawText(canvas, text, x, y, scale, scale, false, false);
	}
}
