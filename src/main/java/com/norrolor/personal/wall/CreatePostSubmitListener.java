/*
 * Turns a tap on the submit text into a Marker event on the bus. CreatePostFragment does the
 * actual submitting when it receives that event.
 */
package com.norrolor.personal.wall;

import android.view.View;

import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.wall.flags.Marker;

class CreatePostSubmitListener implements View.OnClickListener {
    final CreatePostActivity activity;

    CreatePostSubmitListener(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventBusUtil.post(new Marker());
    }
}
