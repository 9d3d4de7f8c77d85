/*
 * Each run reschedules itself on the activity's handler: when RootChecker reports no root it shows
 * the no-network toast and runs again after 10 seconds, otherwise it runs again after
 * BaseActivity.sessionTimeoutMs without a toast.
 */
package com.norrolor.personal;

import com.norrolor.android.RootChecker;
import com.norrolor.personal.util.ToastUtil;

 class NetworkRetryRunnable implements Runnable {

    final BaseActivity owner;

    NetworkRetryRunnable(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (RootChecker.isRooted() == false) {
            ToastUtil.showToast(owner, owner.getString(R.string.no_network_connection));
            owner.handler.postDelayed(this, 10 * 1000);

        } else {
            owner.handler.postDelayed(this, BaseActivity.sessionTimeoutMs);
        }
    }
}
