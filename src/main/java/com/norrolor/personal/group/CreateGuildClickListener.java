/*
 * Opens the guild creation screen from the add button in the guild list header.
 */
package com.norrolor.personal.group;

import android.content.Intent;
import android.view.View;

class CreateGuildClickListener implements View.OnClickListener{

    private final GuildFragment fragment;

    CreateGuildClickListener(GuildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The intent is plain; the button's visibility decides who can get here.
        Intent intent = new Intent( fragment.getActivity(), CreateGuildActivity.class );
        fragment.startActivity(intent);
    }
}
