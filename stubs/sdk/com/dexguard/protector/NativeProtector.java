// Stand-in for DexGuard's NativeProtector (com.dexguard.protector): signs the given parts with SHA-1 and stamps the current UTC date.
package com.dexguard.protector;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NativeProtector {

    /**
     * Returns two entries: [0] the hex SHA-1 of the parts joined in order, [1] the current time as
     * an ISO-8601 UTC date (yyyy-MM-dd'T'HH:mm:ss'Z').
     */
    public List<String> a(String[] parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            joined.append(part);
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));

        List<String> result = new ArrayList<String>(2);
        result.add(sha1(joined.toString()));
        result.add(iso.format(new Date()));
        return result;
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
