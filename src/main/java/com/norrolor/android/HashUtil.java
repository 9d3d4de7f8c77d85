/*
 * Hashes a string into a base-36 token from the MD5 digest of its bytes in the platform default
 * charset.
 */
package com.norrolor.android;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    public static String hashString(String text) {
        byte[] data = text.getBytes();
        data = computeDigest(data);

        BigInteger bigInt = new BigInteger(data);
        // The digest is read as a signed two's-complement number, so abs removes any sign before
        // conversion to the digits 0-9 and a-z.
        bigInt = bigInt.abs();
        return bigInt.toString(Character.MAX_RADIX);
	}

    private static byte[] computeDigest(byte[] bytes) {
        byte[] digest = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            digest = md.digest();
        }
        catch (NoSuchAlgorithmException ex) {
			AgmoLog.logException(ex);
        }

        return digest;
    }

}
