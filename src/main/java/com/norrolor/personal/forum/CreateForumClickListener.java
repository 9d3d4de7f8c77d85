/*
 * Click handler for the create-post control: a stored user access token opens post creation with
 * the activity's category list, otherwise the login screen opens.
 */
package com.norrolor.personal.forum;

import android.view.View;

import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.CreateForumActivity;

class CreateForumClickListener implements View.OnClickListener {

    final ForumActivity activity;

    CreateForumClickListener(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TokenPrefs.hasUserAccessToken(activity.getBaseContext())) {
            CreateForumActivity.start(activity, activity.categories);
        } else {
            activity.openLogin();
        }
    }

}
