/*
 * Turns a click on the header's next button into onNextClick on the given navigation listener.
 * That listener must be non-null because it is called without a check.
 */
package com.norrolor.personal.photoalbum.view;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    NextClickListener(PhotoDetailHeader owner,PhotoDetailHeader.PhotoNavigationListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onNextClick();
    }
    
    final PhotoDetailHeader owner;
    final PhotoDetailHeader.PhotoNavigationListener listener;
}
