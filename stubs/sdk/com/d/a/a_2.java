// Stand-in for the static configuration of an Alipay-style payment client (obfuscated as com.d.a in the app; the SDK is not served): partner, seller, private key and notify URL, kept in memory.
package com.d.a;

public final class a_2 {
    static String partner = "";
    static String seller = "";
    static String rsaPrivateKey = "";
    static String notifyUrl = "";

    private a_2() {
    }

    public static void a(String partnerId) {
        partner = partnerId;
    }

    public static void b(String sellerId) {
        seller = sellerId;
    }

    public static void c(String privateKey) {
        rsaPrivateKey = privateKey;
    }

    public static void d(String url) {
        notifyUrl = url;
    }
}
