/*
 * Click listener that keeps its owning message view; its onClick takes no action when the name is
 * tapped.
 */
package com.norrolor.personal.widget;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final OneOnOneMessageView owner;

    TitleClickListener(OneOnOneMessageView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
