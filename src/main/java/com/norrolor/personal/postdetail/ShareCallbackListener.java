/*
 * Receives results from the fragment's stats presenter. A message is treated as a finished share:
 * the share count goes up by one, the header is updated, and a success toast plus a reward toast
 * built from the message are shown. Errors become an error toast.
 */
package com.norrolor.personal.postdetail;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.view.ActionView;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.RewardToasts;
import com.norrolor.personal.util.ToastUtil;

class ShareCallbackListener implements ActionView {
    final PostDetailFragment fragment;
    ShareCallbackListener(PostDetailFragment fragment){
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

    }

    @Override
    public void showMessage(String message) {
        // For example, 3 shares become 4; the new count reaches the cache when the fragment
        // pauses.
        fragment.post.ShareCount++;
        fragment.detailHeader.setShareCount(fragment.post.ShareCount);
        ToastUtil.showToast(fragment.getActivity(), fragment.getString(AppResources.StringIds.share_success));
        RewardToasts.showShareReward(message, fragment.getActivity());
    }

    @Override
        public void onError(MyException ex) {
            ToastUtil.showError(ex, fragment.getActivity());
        }
    }
