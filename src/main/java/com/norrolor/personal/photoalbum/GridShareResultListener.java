/*
 * On status 200 with a pending post id, records the share for that post through the like loader
 * under the platform's enum name; any other status, or no pending id, is ignored.
 */
package com.norrolor.personal.photoalbum;

import android.text.TextUtils;

class GridShareResultListener implements  com.umeng.b.e_2.b_2{

    final PhotoGridFragment fragment;

    GridShareResultListener(PhotoGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getResult(com.umeng.socialize.bean.SHARE_MEDIA platform, int statusCode, com.umeng.socialize.bean.SocializeEntity entity) {
        if (statusCode == 200 && !TextUtils.isEmpty(fragment.pendingShareId)) {
            fragment.likeLoader.editComment(fragment.pendingShareId, platform.name());
        }

    }
}
