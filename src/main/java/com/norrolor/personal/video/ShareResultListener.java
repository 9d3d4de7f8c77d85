/*
 * Receives results through the share helper that VideoListFragment registers it with. Only when
 * event is 200 and pendingShareId is set does it send that id and the platform's enum name to
 * likeService.editComment.
 */
package com.norrolor.personal.video;

import android.text.TextUtils;

class ShareResultListener implements com.umeng.b.e_2.b_2 {
    final VideoListFragment fragment;
    ShareResultListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getResult(com.umeng.socialize.bean.SHARE_MEDIA platform, int event, com.umeng.socialize.bean.SocializeEntity entity) {
        if (event == 200 && !TextUtils.isEmpty(fragment.pendingShareId)) {
            fragment.likeService.editComment(fragment.pendingShareId, platform.name());
        }
    }
}
