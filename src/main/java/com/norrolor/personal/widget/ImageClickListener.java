/*
 * Click listener that keeps its owning message view; its onClick takes no action when the avatar
 * is tapped.
 */
package com.norrolor.personal.widget;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final OneOnOneMessageView owner;

    ImageClickListener(OneOnOneMessageView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
