/*
 * A share listener for e_2 that relays share start to e_2.d, and share finish first to e_2.d and
 * then to e_2.c, skipping whichever callback is null.
 */
package com.umeng.b;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class f implements SocializeListeners.SnsPostListener {
    @Override public void onStart() {
        if (e_2.d != null)
            e_2.d.a();
    }

    @Override
    public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform,
                  int eCode, SocializeEntity entity) {
        if (e_2.d != null)
            e_2.d.a(platform,
                    eCode, entity);
        if(e_2.c != null){
            e_2.c.getResult(platform, eCode, entity);
        }
    }

}
