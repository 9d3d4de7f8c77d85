package com.norrolor.personal;

import android.view.View;

import com.norrolor.android.UserSession;
import com.norrolor.melritix.basemodule.model.AboutMe;

/**
 * Shares the About-me profile: name as title, description as text, short link as link and the
 * profile photo as image.
 */
class ShareClickListener implements View.OnClickListener {

    final AboutMeFragment owner;

    ShareClickListener(AboutMeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AboutMe user = UserSession.getUser(owner.getActivity());
        com.umeng.b.e_2.a(
                owner.getActivity(),
                user.Name,
                user.Description,
                user.ShortLink,
                user.ProfilePhotoUrl,
                true);
    }
}
