/*
 * Opens the short link from the cached AboutMe data with an ACTION_VIEW intent.
 * EditProfileFragment.updateVersionHint sets this listener on the version row when a newer version
 * exists.
 */
package com.norrolor.personal.usermodule;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norrolor.melritix.support.AboutMeCache;

class ShareLinkClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    ShareLinkClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AboutMeCache.getAboutMe(fragment.getActivity()).ShortLink));
        fragment.getActivity().startActivity(browserIntent);
    }
}
