/*
 * Handles share requests from the header and the options menu. It hides the comment keyboard, then
 * passes the post and the current activity to a_2.a.
 */
package com.norrolor.personal.postdetail;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.personal.helper.AppUtils;
import com.norrolor.personal.post.PostCallbacks;

class ShareClickListener implements PostCallbacks.PostDeleteListener {
    final PostDetailFragment fragment;
    ShareClickListener(PostDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDelete(Post item) {
        AppUtils.hideKeyboard(fragment.getActivity(), fragment.commentBox);
        com.umeng.a_2.a(fragment.getActivity(), item);
    }
}
