/*
 * Handles the result of posting a guild message from GuildMessageFragment.sendComment. The
 * response is handled in onFailure: a null exception reloads newer messages with isRefresh true,
 * any other exception is shown as a toast, and nothing happens once the fragment is detached.
 */
package com.norrolor.personal.group;

import com.norrolor.android.ResponseListener;
import com.norrolor.personal.util.ToastUtil;

class PostCommentCallback implements ResponseListener<String> {

    final GuildMessageFragment fragment;

    PostCommentCallback(GuildMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Exception ex, String progress) {
        //not implemented
    }

    @Override
    public void onFailure(Exception ex, String result) {
        if (fragment.getActivity() != null) {
            if (ex == null) {
                fragment.loadMessages(true);
            } else {
                ToastUtil.showError(ex, fragment.getActivity());
            }
        }
    }
}
