package com.norrolor.personal.wall;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.view.ActionView;
import com.norrolor.personal.R;
import com.norrolor.personal.helper.RewardToasts;
import com.norrolor.personal.util.ToastUtil;

/**
 * Handles CommentPresenter results for the post list. A success redraws the rows. A message marks
 * a completed share: it raises that post's share count, shows the success and reward toasts, and
 * clears pendingShareId. Errors become an error toast.
 */
class ShareCallback implements ActionView {
    final PostListFragment fragment;

    ShareCallback(PostListFragment fragment) {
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
        fragment.postAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        fragment.postAdapter.incrementShareCount(fragment.pendingShareId);
        ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.share_success));
        RewardToasts.showShareReward(message, fragment.getActivity());
        // Cleared last, after incrementShareCount has used it, so a later share result that is not
        // tied to a new share is ignored.
        fragment.pendingShareId = null;
    }

    @Override
    public void onError(MyException error) {
        ToastUtil.showError(error, fragment.getActivity());
    }
}
