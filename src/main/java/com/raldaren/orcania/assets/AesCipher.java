/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The key and IV come in as
 * hex strings, and ciphertext goes out and comes in as Base64 text. encrypt and decrypt build
 * their key and IV through the same hexToBytes path, so the same hex pair must be given to both.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.utils.Base64Coder;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
	private static final Random random = new Random();

	public static String encrypt(String input, String key, String iv) throws InvalidAlgorithmParameterException, InvalidKeyException,
	NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, createKey(key), createIv(iv));
		// Plain text is turned into bytes with the platform default charset, and decrypt also uses
		// that charset to rebuild the string.
		byte[] encrypted = cipher.doFinal(input.getBytes());
		//Encode base64 and return
		return new String(Base64Coder.encode(encrypted));
	}

	private static IvParameterSpec createIv(String iv) {
		return new IvParameterSpec(hexToBytes(iv));
	}

	public static String decrypt(String input, String key, String iv) throws InvalidAlgorithmParameterException, InvalidKeyException,
	NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		//Decode base64 first
		byte[] encrypted = Base64Coder.decode(input);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, createKey(key), createIv(iv));
		byte[] original = cipher.doFinal(encrypted);
		return new String(original);
	}

	private static SecretKeySpec createKey(String key) {
		return new SecretKeySpec(AesCipher.hexToBytes(key), "AES");
	}

	/**
	 * Reads two hex digits per byte, high nibble first, so "1f" gives (1 << 4) + 15 = 31. An
	 * odd-length string makes charAt(i + 1) throw. A 32-digit string gives the 16 bytes AES needs
	 * for an IV.
	 */
	private static byte[] hexToBytes(String hexString) {
		int len = hexString.length();
		byte[] data = new byte[len/2];
		for (int i = 0; i < len; i+=2) {
			data[i/2] = (byte)((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
		}
		return data;
	}
}
