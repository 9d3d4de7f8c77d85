/*
 * Declares one load or submit method per presenter. Each contract extends Callback, so every
 * presenter also exposes the onSuccess and onFailure methods it forwards to its task.
 */
package com.melritix.norrolor.presenters;

import com.norrolor.melritix.basemodule.utils.Callback;

public interface PresenterContracts {
    public interface WalletPresenterContract extends Callback {
        void loadProduct(String id);
    }

    public interface SummaryPresenterContract extends Callback {
        void loadSummary(String id);
    }

    public interface LuckyDrawPresenterContract extends Callback{
        void loadLuckyDraw(String id, String walletId);
    }

    public interface AddressPresenterContract extends Callback{
        void submitAddress(String name, String phone, String address, String key);
    }
}
