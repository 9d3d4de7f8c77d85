package com.norrolor.personal.photoalbum;

import android.content.Context;
import android.view.View;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.post.PostCallbacks;

class PostShareListener implements PostCallbacks.PostDeleteListener {
    final PostDetailFragment fragment;

    PostShareListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Serves as the share action for both the header and the menu. The keyboard is hidden first,
     * then this page takes the share helper's single result slot and the post is passed on with
     * the activity.
     */
    @Override
    public void onDelete(Post POST) {
        AppUtils.hideKeyboard((Context) fragment.getActivity(), (View) fragment.commentBox);
        fragment.shareAction.a(fragment.shareResultListener);
        com.umeng.a_2.a(fragment.getActivity(), POST);
    }
}
