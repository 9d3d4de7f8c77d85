/*
 * Receives wallet results from RedemptionPresenterImpl: a loaded product's Quantity is saved to
 * QuantityPrefs, the count VoiceDelayTask charges per clip, while errors and loading states are
 * ignored.
 */
package com.norrolor.personal.chatroom;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.productmodel.WalletProduct;
import com.norrolor.personal.usermodule.util.QuantityPrefs;
import com.melritix.norrolor.product.view.RedemptionViewContract;

class WalletListener implements RedemptionViewContract.WalletDetailView {
    final ChatroomFragment fragment;

    WalletListener(ChatroomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(MyException exception) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showWalletProduct(WalletProduct walletProduct) {
        QuantityPrefs.saveQuantity(fragment.getActivity(), walletProduct.Quantity);
        // The voice callback is re-attached to the keypad after each wallet load.
        fragment.keypadView.setOnVoiceProcess(fragment.voiceListener);
    }
}
