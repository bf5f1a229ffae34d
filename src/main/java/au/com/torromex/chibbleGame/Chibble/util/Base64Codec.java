package au.com.torromex.chibbleGame.Chibble.util;

import android.util.Base64;

/**
 * Standard Base64 text for CryptoHelper's encrypted bytes, on one line, so that decode reads
 * back exactly what encode wrote.
 */
public class Base64Codec {

	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}
}
