// Stand-in for the client of an Alipay-style payment SDK (obfuscated as com.d.a in the app; the SDK is not served): no payment can be made, so every pay() answers "cancelled, unpaid".
package com.d.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class b_2 {
    /** Result status the payment client reports when the user leaves the payment without paying. */
    public static final int STATUS_CANCELLED = 6001;

    private final Activity activity;
    private b_2.a_2 callback;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public void a(b_2.a_2 callback) {
        this.callback = callback;
    }

    /**
     * Answers on the main thread, like the real client: status 6001, no result, and an error text.
     * Nothing is charged.
     */
    public void pay(final String subject, final String body, final String price, final String orderId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.a(STATUS_CANCELLED, null, "Payment cancelled: online payment is not available in this build.");
                }
            }
        });
    }

    /** Payment result listener. */
    public interface a_2 {
        void a(int resultStatus, String result, String errorMessage);

        void a(String resultUrl);
    }
}
