/*
 * Encrypts and decrypts strings with AES, returning ciphertext as Base64 text through Base64Codec.
 * The public encrypt and decrypt pass fallbackKey down, and deriveKey feeds it to
 * PBKDF2WithHmacSHA1 as the salt, with secretKey as the password, 1000 iterations and a 128-bit
 * key. The same two fields must be in place for decrypt to read what encrypt produced.
 */
package au.com.torromex.chibbleGame.Chibble.util;

import android.annotation.SuppressLint;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
	private String secretKey = "YOUR_ENCRYPTION_PASSWORD"; // password for the key derivation
	private String fallbackKey = "YOUR_ENCRYPTION_SALT"; // salt for the key derivation

	@SuppressLint("TrulyRandom")
	private byte[] pbkdf2(String password, String salt) {
		byte[] keyBytes = null;
		// getBytes() with no argument uses the platform's default charset for the salt.
		byte[] saltBytes = salt.getBytes();
		try {
			// Derive the key
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), saltBytes, 1000, 128);
			SecretKey secretKey = factory.generateSecret(spec);

			SecretKey secret = new SecretKeySpec(secretKey.getEncoded(), "AES");

			keyBytes = secret.getEncoded();
		} catch (Exception e) {
			Log.d("Info", "CryptoError");
		}
		return keyBytes;
	}

	@SuppressLint("TrulyRandom")
	private byte[] deriveKey(String password) {
		byte[] keyBytes = pbkdf2(this.secretKey, password);
		return keyBytes;
	}

	@SuppressLint("TrulyRandom")
	private String encryptWith(String password, String stringToEncrypt) {
		byte[] keyBytes = deriveKey(password);
		String encryptedText = "";
		try {
			byte[] rawPlaintext = stringToEncrypt.getBytes("UTF-8");
			SecretKey secret = new SecretKeySpec(keyBytes, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, secret);
			byte[] encBytes = cipher.doFinal(rawPlaintext);
			encryptedText = Base64Codec.encode(encBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptedText;
	}

	/**
	 * Failures such as bad Base64, a wrong key or bad padding are printed and produce the empty
	 * string, so callers cannot tell them apart from a decrypted empty input.
	 */
	private String decryptWith(String password, String stringToDecrypt) {
		String decryptedText = "";
		byte[] keyBytes = deriveKey(password);
		try {
			byte[] encryptedText = Base64Codec.decode(stringToDecrypt);
			SecretKey secret = new SecretKeySpec(keyBytes, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, secret);
			byte[] result = cipher.doFinal(encryptedText);
			decryptedText = new String(result, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryptedText;
	}

	public String encrypt(String stringToEncrypt) {
		return encryptWith(fallbackKey, stringToEncrypt);
	}

	public String decrypt(String stringToDecrypt) {
		return decryptWith(fallbackKey, stringToDecrypt);
	}
}
