/*
 * A share listener bound to one g: it ignores share start and, on finish, passes the platform,
 * status code and entity to that g's current callback.
 */
package com.umeng.b;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class h implements SocializeListeners.SnsPostListener {
    final g a;

    h(g p_owner) {
        a = p_owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int i, SocializeEntity entity) {
        a.a.getResult(platform, i, entity);

    }

}
