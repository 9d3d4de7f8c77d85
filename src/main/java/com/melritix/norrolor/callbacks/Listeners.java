/*
 * Holds the callback interfaces through which loaded values or failures reach callers. Each one
 * extends ErrorCallback, so every implementer handles errors through onError as well as through
 * its single success method.
 */
package com.melritix.norrolor.callbacks;

import com.norrolor.melritix.basemodule.utils.ErrorCallback;
import com.norrolor.melritix.basemodule.gamemodel.LuckyDraw;
import com.norrolor.melritix.basemodule.gamemodel.LuckyDrawSummary;
import com.norrolor.melritix.basemodule.model.ShippingInfo;
import com.norrolor.melritix.basemodule.productmodel.WalletProduct;

public interface Listeners {
    public interface IntListener extends ErrorCallback {
        /**
         * The presenters' adapters pass count to their view exactly as they receive it.
         */
        void onValueLoaded(int count);
    }

    public interface SuccessListener extends ErrorCallback {
        /**
         * No value comes with success, so the caller learns only that the call finished without
         * error.
         */
        void onSuccess();
    }

    public interface LuckyDrawListener extends ErrorCallback {
        void onLuckyDrawLoaded(LuckyDraw luckyDraw);
    }

    public interface WalletProductListener extends ErrorCallback {
        void onWalletProductLoaded(WalletProduct product);
    }

    public interface SummaryListener extends ErrorCallback {
        void onSummaryLoaded(LuckyDrawSummary summary);
    }

    public interface DrawListener extends ErrorCallback {
        /**
         * This takes the same LuckyDraw parameter as LuckyDrawListener; LuckyDrawListenerAdapter
         * turns one into the other.
         */
        void onDrawLoaded(LuckyDraw luckyDraw);
    }

    public interface ShippingListener extends ErrorCallback {
        /**
         * The claim answers no body, so info is null.
         */
        void onShippingInfoLoaded(ShippingInfo info);
    }
}
