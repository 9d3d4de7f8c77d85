/*
 * Listener of type e_2.a_2 for the lucky draw fragment: a() shows the progress dialog, and the
 * three-argument a dismisses it and, on stCode 200, schedules the shipping dialog.
 */
package com.norrolor.personal.luckydraw;

class ShareStatusListener implements com.umeng.b.e_2.a_2 {
    final LuckyDrawFragment fragment;

    ShareStatusListener(LuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

        // The guards keep it from showing twice or after the fragment detaches.
        if (fragment.getActivity() != null && fragment.progressDialog != null && !fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }

    }

    @Override
    public void a(com.umeng.socialize.bean.SHARE_MEDIA platform, int stCode, com.umeng.socialize.bean.SocializeEntity spEntity) {

        if (fragment.getActivity() != null && fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        if (stCode == 200) {
            fragment.scheduleRewardDialog();
        }
    }
}
