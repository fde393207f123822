package com.beltator.mgolf.util;

import java.security.MessageDigest;

/**
 * Hashes passwords the way the server stores them: MD5, as 32 lowercase hex digits.
 */
public class CryptoUtils {
	/**
	 * Holds no state; each call gets its own MessageDigest, so calls from several threads do not
	 * share one.
	 */
	private static final CryptoUtils instance = new CryptoUtils();

	public static CryptoUtils getInstance() {
		return instance;
	}

	/**
	 * Returns the MD5 of the UTF-8 text in hex; an empty text stays empty, which the transfer
	 * screen takes for a missing password.
	 */
	public String encode(String text) {
		if (StringUtils.isEmpty(text)) {
			return text;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The & 0xff turns the byte into 0 to 255, e.g. -1 becomes 255, printed "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are always there.
			throw new RuntimeException(e);
		}
	}
}
