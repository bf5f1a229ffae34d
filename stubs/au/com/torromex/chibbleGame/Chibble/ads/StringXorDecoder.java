/*
 * Stand-in for the game's StringXorDecoder, which hides the billing key. Nothing is decoded here
 * and no key is kept.
 */
package au.com.torromex.chibbleGame.Chibble.ads;

public class StringXorDecoder {
    /** Returns a value that says it is no key; the stand-in IabHelper does not use the key. */
    public static String decodeStrings() {
        return "stand-in: no key";
    }
}
