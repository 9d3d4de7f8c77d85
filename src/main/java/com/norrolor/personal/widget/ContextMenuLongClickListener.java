/*
 * Opens the hosting activity's context menu for a card when the card is long-pressed, and returns
 * true so the long press is consumed.
 */
package com.norrolor.personal.widget;

import android.app.Activity;
import android.view.View;

class ContextMenuLongClickListener implements View.OnLongClickListener {
    final PostCardView outer;
    ContextMenuLongClickListener(PostCardView outer)
    {
        this.outer=outer;
    }
    @Override
    public boolean onLongClick(View v) {
        // The card's context must be an Activity, or this cast throws.
        Activity activity = (Activity)outer.context;
        activity.openContextMenu(v);
        return true;
    }
}
