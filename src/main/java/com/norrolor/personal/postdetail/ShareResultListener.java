package com.norrolor.personal.postdetail;

import android.text.TextUtils;

/**
 * Reports the share platform's name for the post once a share succeeds. Skipped when the post has
 * no id.
 */
class ShareResultListener implements com.umeng.b.e_2.b_2 {
    final PostDetailFragment fragment;
    ShareResultListener(PostDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void getResult(com.umeng.socialize.bean.SHARE_MEDIA platform, int eCode, com.umeng.socialize.bean.SocializeEntity shareContent) {
        if (eCode == 200 && !TextUtils.isEmpty(fragment.post.PostId)) {
            fragment.statsTracker.editComment(fragment.post.PostId, platform.name());
        }
    }
}
