/*
 * Receives results from the fragment's like loader: showSuccess redraws the grid, showMessage
 * raises the share count of the post saved in pendingShareId and shows the success and reward
 * toasts, and onError toasts the error.
 */
package com.norrolor.personal.photoalbum;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.view.ActionView;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.RewardToasts;
import com.norrolor.personal.util.ToastUtil;

class GridShareListener implements  ActionView{

    final PhotoGridFragment fragment;

    GridShareListener(PhotoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSuccess() {
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        fragment.adapter.incrementShareCount(fragment.pendingShareId);
        ToastUtil.showToast(fragment.getActivity(), fragment.getString(AppResources.StringIds.share_success));
        RewardToasts.showShareReward(message, fragment.getActivity());
        // Clearing the id makes GridShareResultListener ignore later results until a new share
        // sets it again.
        fragment.pendingShareId = null;
    }

    @Override
    public void onError(MyException exception) {
        ToastUtil.showError(exception, fragment.getActivity());
    }
}
