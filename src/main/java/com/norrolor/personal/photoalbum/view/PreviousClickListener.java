/*
 * Turns a click on the header's previous button into onPreviousClick on the given navigation
 * listener, which is called without a null check.
 */
package com.norrolor.personal.photoalbum.view;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {

    PreviousClickListener(PhotoDetailHeader owner,PhotoDetailHeader.PhotoNavigationListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onPreviousClick();
    }
    
    final PhotoDetailHeader.PhotoNavigationListener listener;
    final PhotoDetailHeader owner;
}
