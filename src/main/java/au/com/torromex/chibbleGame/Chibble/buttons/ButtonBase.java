/*
 * Base for on-screen buttons: it keeps a centre point and size, builds a hit rectangle from them,
 * draws an image or scaled text at that centre, and turns a touch into a click. A press flows from
 * tryPress to tryPressWithSound to hitTest. On a down event (type 0) it then goes to onPressed,
 * which applies a cooldown shared by every button, optionally plays the click sound, and calls the
 * subclass's onClick from Clickable. Subclasses set their geometry through setBounds in their
 * constructors and can report clicks through sendEvent once a messenger is set.
 */
package au.com.torromex.chibbleGame.Chibble.buttons;

import android.os.SystemClock;

import au.com.torromex.chibbleGame.Chibble.ads2.AssetLoader;
import au.com.torromex.chibbleGame.Chibble.grid.BoardGrid;
import au.com.torromex.chibbleGame.Chibble.logic.GameController;
import au.com.torromex.chibbleGame.Chibble.screens.GameScreen;
import au.com.torromex.chibbleGame.framework.Context2;
import au.com.torromex.chibbleGame.framework.graphics.Asset;
import au.com.torromex.chibbleGame.framework.graphics.Canvas;
import au.com.torromex.chibbleGame.framework.math.Bounds;
import au.com.torromex.chibbleGame.framework.math.Collision;
import au.com.torromex.chibbleGame.framework.input.TouchEvent;

public abstract class ButtonBase implements Clickable {
	/**
	 * Minimum milliseconds between accepted presses; it is read per instance but compared against
	 * the static lastPressTime that all buttons share.
	 */
	private int cooldownMs = 600;
	private float x;
	private float y;
	private int width;
	private int height;
	private Bounds bounds;
	private Context2 messenger;

	/**
	 * Static, so the first press of any button starts the shared clock, and every later press of
	 * any button is measured against it.
	 */
	private static boolean initialized = false;
	private static long lastPressTime = 0;

	public void setBounds(int xPos, int yPos, int w, int h){
		x = xPos;
		y = yPos;
		width = w;
		height = h;
		// x and y are the centre, so the rectangle's corner lies half the size back; width/2 is
		// integer division, e.g. x=100, w=41 gives actualX=80.
		float actualX = x - width/2;
		float actualY = y - height/2;
		bounds = new Bounds(actualX, actualY,w,h);
	}

	/**
	 * Delegates to the int setBounds and does no overlap test.
	 */
	public void overlaps(int xPos, int yPos, int w, int h){ setBounds(xPos, yPos, w, h); }

	public void setBounds(float xPos, float yPos, int w, int h){
		x = xPos; 
		y = yPos;
		width = w;
		height = h;
		float actualX = x - width/2;
		float actualY = y - height/2;
		bounds = new Bounds(actualX, actualY,w,h);
	}


	/**
	 * Moves the draw centre only; the stored bounds keep their old position until hitTest or
	 * setBounds rebuilds them.
	 */
	public void setPosition(float xPos, float yPos){
		x = xPos; 
		y = yPos;
	}

	/**
	 * Moves only the hit rectangle's top edge, to delta past its setBounds position; repeated
	 * calls don't add up because each starts again from y - height/2, and x, y and drawing are
	 * unchanged.
	 */
	public void scrollBy(float delta) {
		bounds.setY(y - height / 2 + delta);
	}

	public void onStep(float delta) { scrollBy(delta); }

	public void draw(Canvas c, Asset asset) {
		c.drawImage(x, y, width, height, asset);
	}

	public void drawSprite(Canvas c, Asset asset) { draw(c, asset); }

	public void drawAsset(Canvas c, Asset asset) { draw(c, asset); }

	public void moveTo(float xPos, float yPos){
		x = xPos;
		y = yPos;
	}

	public void onLayout(int gameWidth, int gameHeight, BoardGrid grid) {
	}

	public void drawCaption(Canvas c, String msg, float textSize) {
		AssetLoader.fontSheetFont.drawString(c, msg, x, y - 14, textSize); 
	} 

	public void drawText(Canvas c, String msg,float textSize){ 
		drawWrappedTextAt(c, msg, textSize, 0, false);
	}
	
	public void drawWrappedText(Canvas c, String msg,float textSize, boolean canSplitToLines){
		String line1 = msg;
		String line2 = "";
		float adjSize = textSize;
		// Splits only text longer than 7 characters, at its first space, and line2 keeps that
		// space, e.g. "Play Again" becomes "Play" and " Again".
		if(canSplitToLines && msg.length() > 7 && msg.contains(" ")){
			int splitPoint = msg.indexOf(" ");
			line1 = msg.substring(0, splitPoint);
			line2 = msg.substring(splitPoint, msg.length());
		}
		// Two lines are drawn at 0.6 of textSize, line1 at y + 12 and line2 at y - 12; a single
		// line shrinks by length instead, so an unsplit 10-character "Play Again" is drawn at 0.8
		// of textSize.
		if(line2.length() >0){
			adjSize *= 0.6f;
			AssetLoader.fontSheetFont.drawString(c, line1, x, y + 12, adjSize);
			AssetLoader.fontSheetFont.drawString(c, line2, x, y - 12, adjSize);
		} else {
			// line2 is always empty in this branch, so only line1's length picks the scale.
			if(line1.length() > 12 || line2.length() > 12)
				adjSize *=0.6; 
			else 
				if((line1.length() > 7 || line2.length() > 7))		
					adjSize *=0.8; 
			AssetLoader.fontSheetFont.drawString(c, line1, x, y, adjSize);
		}
	}

	public void drawWrappedTextAt(Canvas c, String msg,float textSize, float offset, boolean canSplitToLines){

		String line1 = msg;
		String line2 = "";
		float adjSize = textSize;
		// Same split rule as drawWrappedText, but the drop to 0.6 happens here, and the two lines
		// sit at y - offset + 2 and y - offset - 10.
		if(canSplitToLines && msg.length() > 7 && msg.contains(" ")){
			int splitPoint = msg.indexOf(" ");
			line1 = msg.substring(0, splitPoint);
			line2 = msg.substring(splitPoint, msg.length());
			adjSize *= 0.6f;
		} else {
			if(line1.length() > 12 || line2.length() > 12)
				adjSize *=0.6; 
			else 
				if((line1.length() > 7 || line2.length() > 7))		
					adjSize *=0.8; 

		}
		if(line2.length() >0){
			AssetLoader.fontSheetFont.drawString(c, line1, x, y - offset+2, adjSize);
			AssetLoader.fontSheetFont.drawString(c, line2, x, y - offset - 10 , adjSize);
		} else { 
			AssetLoader.fontSheetFont.drawString(c, line1, x, y - offset, adjSize);
		}
	}

	public String getLabel(GameController game){
		return "";
	}

	public void drawStyledText(Canvas c, Asset asset, String msg,float textSize) {
		drawStyledTextOffset(c,asset,msg,textSize,0);
	}

	public void drawStyledTextOffset(Canvas c, Asset asset, String msg,
			float textSize, float textOffset) {
		drawStyledTextFull(c, asset, msg, textSize, textOffset, false);
	}

	public void drawStyledTextFull(Canvas c, Asset asset, String msg,
			float textSize, float textOffset, boolean canSplitToLines) {
		draw(c, asset);
	}


	public boolean tryPress(GameScreen screen, TouchEvent event2){ 
		return tryPressWithSound(screen, event2, true);
	}

	/**
	 * Returns true for any touch inside the button, whatever its type, so callers can treat the
	 * touch as consumed; only type 0 leads to a click.
	 */
	public boolean tryPressWithSound(GameScreen screen, TouchEvent event, boolean playClickSound){

		if(hitTest(screen) ){
			if(event.type == 0){
				onPressed(screen, playClickSound);
			} 
			return true;
		}
		return false; 
	}

	protected void onPressed(GameScreen screen, boolean playClickSound){
		// The cooldown is checked before the sound, so a rejected press is silent and onClick
		// isn't called.
		if(isRateLimited()) return;
		if(playClickSound)
			AssetLoader.playSound(AssetLoader.clickSound);
		onClick(screen,screen.gameContext);
	}

	protected boolean hitTest(GameScreen screen) {
		// Bounds are rebuilt from the current fields on every test, so any earlier scrollBy shift
		// of the rectangle is replaced here.
		bounds.set(x,y,width,height);
		return Collision.pointInBounds(bounds, screen.touchPoint.x, screen.touchPoint.y);  
	}

	// Ignores presses that come within the cooldown of the previous one, across all buttons
	private boolean isRateLimited() {
		// The first press ever only starts the clock and is accepted; later presses within
		// cooldownMs are rejected without moving the clock, so tapping every 500 ms with the 600
		// ms default accepts one press in two.
		if(!initialized){
			initialized = true;
			lastPressTime = SystemClock.elapsedRealtime();
		} else {
			long now = SystemClock.elapsedRealtime();
			long elapsed = now - lastPressTime;
			if(elapsed < cooldownMs)
				return true;
			lastPressTime = SystemClock.elapsedRealtime();
		}
		return false;
	}

	public void setMessenger(Context2 contextWrapper) {
		this.messenger = contextWrapper;
	}

	public void setContext(Context2 contextWrapper) { setMessenger(contextWrapper); }
 
	/**
	 * Does nothing until setMessenger or setContext has supplied a messenger.
	 */
	public void sendEvent(String string) {
		if(messenger!=null) 
			messenger.trackEvent(string); 
 
	}
 
}
