package com.norrolor.personal.group;

import android.view.View;

import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.wall.flags.Marker;

/**
 * Posts a Marker on the melritix web EventBusUtil. Receivers must register on that bus, not on
 * personal.util.EventBusUtil.
 */
class GuildCreatePostListener implements View.OnClickListener {

    private final CreateGuildActivity activity;

    GuildCreatePostListener(CreateGuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventBusUtil.post(new Marker());
    }
}
