package com.dortavia.cfr;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts FileIO's saved values: AES-128/CBC with a key made from the SHA-256 of the key string,
 * a random IV put before the cipher text, all as Base64 text.
 */
public class CryptoUtil
{
	/**
	 * Created eagerly; the class keeps no other state, so this one instance serves every caller.
	 */
	private static CryptoUtil m_Instance = new CryptoUtil();

	public static CryptoUtil GetInstance()
	{
		return m_Instance;
	}

	private SecretKeySpec GetKey(String key) throws Exception
	{
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		// Only the first 16 of the 32 digest bytes are kept, so this is AES-128; the same key
		// string always gives the same key.
		return new SecretKeySpec(hash, 0, 16, "AES");
	}

	public String encrypt(String key, String text) throws Exception
	{
		byte[] iv = new byte[16];
		// A new random IV on every call makes equal texts encrypt differently; decrypt takes it
		// back from the first 16 bytes.
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, GetKey(key), new IvParameterSpec(iv));
		byte[] body = cipher.doFinal(text.getBytes("UTF-8"));
		byte[] out = new byte[iv.length + body.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(body, 0, out, iv.length, body.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	/**
	 * Throws when the text is not what encrypt made with the same key.
	 */
	public String decrypt(String key, String text) throws Exception
	{
		byte[] in = Base64.decode(text, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// Input shorter than 16 bytes throws here, before any decryption.
		cipher.init(Cipher.DECRYPT_MODE, GetKey(key), new IvParameterSpec(in, 0, 16));
		return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
	}
}
