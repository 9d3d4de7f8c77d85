// Stand-in for the umeng social SDK class AesHelper: keeps the key set for request encryption (nothing is encrypted).
package com.umeng.socialize.net.utils;

public class AesHelper {

    private static String password;

    public static void setPassword(String key) {
        password = key;
    }
}
