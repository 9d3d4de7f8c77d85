/*
 * Receives the outcomes of VideoListFragment's likeService calls and shows them in the list and in
 * toasts. The loading callbacks do nothing.
 */
package com.norrolor.personal.video;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.view.ActionView;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.RewardToasts;
import com.norrolor.personal.util.ToastUtil;

class ShareStatusCallback implements ActionView {
    final VideoListFragment fragment;
    ShareStatusCallback(VideoListFragment fragment) {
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
        // Redraws the list so changes made to adapter items show.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        // Adds one to the share count of the post in pendingShareId, then shows the success toast
        // and the reward toast built from message. Last, it clears the id, so ShareResultListener
        // ignores results until the next share.
        fragment.adapter.incrementShareCount(fragment.pendingShareId);
        ToastUtil.showToast(fragment.getActivity(), fragment.getString(AppResources.StringIds.share_success));
        RewardToasts.showShareReward(message, fragment.getActivity());
        fragment.pendingShareId = null;
    }

    @Override
    public void onError(MyException ex) {
        ToastUtil.showError(ex, fragment.getActivity());
    }
}
