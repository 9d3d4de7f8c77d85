package com.norrolor.personal.photoalbum;

import android.text.TextUtils;

class ShareResultListener implements com.umeng.b.e_2.b_2 {
    final PostDetailFragment fragment;

    ShareResultListener(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Records the platform name for the post, skipped when PostId is empty or the share did not
     * succeed.
     */
    @Override
    public void getResult(com.umeng.socialize.bean.SHARE_MEDIA media, int errorCode, com.umeng.socialize.bean.SocializeEntity entity) {
        if (errorCode == 200 && !TextUtils.isEmpty(fragment.post.PostId)) {
            fragment.mShareTracker.editComment(fragment.post.PostId, media.name());
        }
    }
}
