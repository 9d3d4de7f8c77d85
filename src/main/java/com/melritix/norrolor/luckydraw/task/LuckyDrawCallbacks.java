/*
 * Groups the request contracts that the lucky-draw tasks implement. Each one extends Callback and
 * takes request parameters plus a listener, and the result is reported back through that listener.
 * The implementing tasks override onSuccess and onFailure to register and unregister on the event
 * bus.
 */
package com.melritix.norrolor.luckydraw.task;

import com.norrolor.melritix.basemodule.utils.Callback;
import com.melritix.norrolor.callbacks.Listeners;

public interface LuckyDrawCallbacks {
    interface ToolCountCallback extends Callback {
        void fetchSummary(String drawId, Listeners.SummaryListener listener);
    }

    interface DrawResultCallback extends Callback {
        void fetchWalletProduct(String productId, String sessionId, Listeners.WalletProductListener listener);
    }

    interface SummaryCallback extends Callback {
        void fetchResult(String drawId, Listeners.IntListener listener);
    }

    interface DrawCallback extends Callback {
        void startDraw(String drawId, String type, Listeners.LuckyDrawListener listener);
    }

    interface RemainingCountCallback extends Callback {
        void fetchById(String drawId, Listeners.IntListener listener);
    }

    interface RedeemCallback extends Callback {
        void submitAddress(String name, String phone, String address, String key, Listeners.SuccessListener listener);
    }
}
