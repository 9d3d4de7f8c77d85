/*
 * When the header's player reports an orientation change, opens the full-screen video activity.
 * The video is the first one in the post's own list, or else the first one in the first sub-post's
 * list; when neither has one, null is passed.
 */
package com.norrolor.personal.postdetail;

import com.norrolor.exoplayer.playerhelper.ExoPlayerView;
import com.norrolor.melritix.basemodule.model.VideoPost;
import com.norrolor.videoplayer.PlayVideoActivity;

class VideoPlayClickListener implements ExoPlayerView.OrientationListener {
    final PostDetailFragment fragment;
    VideoPlayClickListener(PostDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
            public void onOrientationChange() {
                VideoPost p = null;
                // For example, a post with an empty VideoList and one sub-post holding two videos
                // opens that sub-post's first video.
                if (fragment.post.VideoList != null && !fragment.post.VideoList.isEmpty()) {
                    p = fragment.post.VideoList.get(0);
                } else if (fragment.post.SubPostList != null && !fragment.post.SubPostList.isEmpty() && (fragment.post.SubPostList.get(0).VideoList != null && !fragment.post.SubPostList.get(0).VideoList.isEmpty())) {
                    p = fragment.post.SubPostList.get(0).VideoList.get(0);
                }
                PlayVideoActivity.start(fragment.getActivity(), p);
            }
        }
