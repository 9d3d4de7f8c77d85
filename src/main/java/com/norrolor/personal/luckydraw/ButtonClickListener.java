/*
 * Routes clicks from the lucky draw fragment's buttons by comparing the clicked view's identity:
 * retry resets the eggs, purchase asks the purchaser for a wallet product, and info opens the
 * rules dialog.
 */
package com.norrolor.personal.luckydraw;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final LuckyDrawFragment fragment;

    ButtonClickListener(LuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.retryButton == v) {
            fragment.resetEggs();
        } else if (fragment.purchaseButton == v) {
            // The result goes to walletCallback, which stores the new tool count and re-enables
            // the eggs.
            fragment.purchaser.fetchWalletProduct(fragment.drawId, "1", fragment.walletCallback);
        } else if (fragment.infoButton == v) {
            fragment.showRules();
        }

    }
}
