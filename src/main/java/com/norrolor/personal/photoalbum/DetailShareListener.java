/*
 * Reacts to a share result for a detail page's post: the loading and success hooks do nothing,
 * showMessage counts and announces the share, and onError shows the error as a toast.
 */
package com.norrolor.personal.photoalbum;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.view.ActionView;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.helper.RewardToasts;
import com.norrolor.personal.util.ToastUtil;

class DetailShareListener implements  ActionView{

    final PostDetailFragment fragment;

    DetailShareListener(PostDetailFragment fragment) {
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
    public void showMessage(String result) {
        // The local count is raised and pushed to the header first, so 7 shown becomes 8 without
        // reloading the post.
        fragment.post.ShareCount++;
        fragment.postHeaderView.setShareCount(fragment.post.ShareCount);
        ToastUtil.showToast(fragment.getActivity(), fragment.getString(AppResources.StringIds.share_success));
        RewardToasts.showShareReward(result, fragment.getActivity());
    }

    @Override
    public void onError(MyException exception) {
        ToastUtil.showError(exception, fragment.getActivity());
    }
}
