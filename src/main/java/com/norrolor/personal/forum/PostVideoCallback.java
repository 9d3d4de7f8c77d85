/*
 * Receives a post requested by ForumCommentFragment.loadPostVideos and passes the videos of its
 * sub-posts to the header view; the post is handled in onFailure when e is null. bindForum
 * requests one post per forum video, so several of these callbacks can update the header.
 */
package com.norrolor.personal.forum;

import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.model.Post;

class PostVideoCallback implements ResponseListener<Post> {
    final ForumCommentFragment fragment;

    PostVideoCallback(final ForumCommentFragment forumCommentFragment) {
        this.fragment = forumCommentFragment;
    }

    @Override
    public void onSuccess(final Exception e, final Post response) {
        // Do nothing
    }

    @Override
    public void onFailure(final Exception e, final Post response) {
        // Also requires an attached fragment and a non-empty SubPostList; if any check fails, the
        // header stays as it is.
        if (e == null && fragment.getActivity() != null &&
                response.SubPostList != null && !response.SubPostList.isEmpty()) {
            for (int i = 0; i < response.SubPostList.size(); i++) {
                if (response.SubPostList.get(i).VideoList != null && !response.SubPostList.get(i).VideoList.isEmpty()) {
                    // If sub-posts 1 and 3 have videos, the header is set twice, ending with
                    // sub-post 3's list.
                    fragment.headerView.setPlayerContain(response.SubPostList.get(i).VideoList);
                }
            }
        }
    }
}
