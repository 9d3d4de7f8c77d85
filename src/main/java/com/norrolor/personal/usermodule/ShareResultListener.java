/*
 * Called with each share result. When the code is 200 and selectedPost has a non-empty id, it
 * sends that id and the share media's string form to likePresenter.editComment.
 */
package com.norrolor.personal.usermodule;

import android.text.TextUtils;

class ShareResultListener implements com.umeng.b.e_2.b_2 {
    final MyPostFragment outer;
    ShareResultListener(MyPostFragment outer) {
        this.outer = outer;
    }

    @Override
    public void getResult(com.umeng.socialize.bean.SHARE_MEDIA resultEntity, int code,
                          com.umeng.socialize.bean.SocializeEntity socializeResponse) {
        if (!TextUtils.isEmpty(outer.selectedPost.PostId) && code == 200) {
            outer.likePresenter.editComment(outer.selectedPost.PostId,
                    resultEntity.toString());
        }
    }
}
