/*
 * Receives share results from the share client. Only for result code 200 with a pending share ID
 * set, it reports the share to likePresenter with that post ID and the share target's enum name.
 */
package com.norrolor.personal.wall;

import android.text.TextUtils;

class ShareResultListener implements com.umeng.b.e_2.b_2 {
    final PostListFragment fragment;

    ShareResultListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getResult(com.umeng.socialize.bean.SHARE_MEDIA share_media, int i,
                          com.umeng.socialize.bean.SocializeEntity socializeEntity) {
        if (i == 200 && !TextUtils.isEmpty(fragment.pendingShareId)) {
            fragment.likePresenter.editComment(fragment.pendingShareId, share_media.name());
        }
    }
}
