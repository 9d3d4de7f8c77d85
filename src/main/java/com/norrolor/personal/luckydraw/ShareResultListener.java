/*
 * Schedules the shipping dialog through the lucky draw fragment when getResult reports status code
 * 200; any other status is ignored.
 */
package com.norrolor.personal.luckydraw;

class ShareResultListener implements com.umeng.b.e_2.b_2 {
    final LuckyDrawFragment fragment;

    ShareResultListener(LuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getResult(com.umeng.socialize.bean.SHARE_MEDIA platform, int statusCode, com.umeng.socialize.bean.SocializeEntity spEntity) {
        if (statusCode == 200) {
            fragment.scheduleRewardDialog();
        }
    }
}
