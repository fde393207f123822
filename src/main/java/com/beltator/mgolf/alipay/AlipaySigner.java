package com.beltator.mgolf.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs the order info of an Alipay payment (sign_type "RSA"): SHA1 with RSA over the UTF-8 text,
 * with the PKCS#8 private key given in Base64; the signature comes back in Base64.
 * A key that can't be read throws, and the callers show remote_call_failed.
 */
public class AlipaySigner {

	public static String sign(String content, String privateKey) throws Exception {
		PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
		Signature signature = Signature.getInstance("SHA1WithRSA");
		signature.initSign(key);
		// The bytes are always UTF-8, so the signature does not depend on the device's default
		// charset.
		signature.update(content.getBytes("UTF-8"));
		// NO_WRAP keeps the Base64 signature on one line, with no line breaks inside it.
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}
}
