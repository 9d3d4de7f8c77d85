/*
 * Turns a click on the activity's post control into a Marker event on the bus; CreateForumFragment
 * has a handler for Marker events that validates and submits the form.
 */
package com.norrolor.personal;

import android.view.View;

import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.wall.flags.Marker;

class PostForumClickListener implements View.OnClickListener {
    final CreateForumActivity activity;

    PostForumClickListener(CreateForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventBusUtil.post(new Marker());
    }
}
