/*
 * Click handler for an EndlessGridView's load-more view: it shows the owner's progress bar and
 * forwards the click to the owner's optional loadMoreClickListener.
 */
package com.norrolor.personal.widget;

import android.view.View;

class EndlessGridClickListener implements View.OnClickListener {

    final EndlessGridView owner;

    EndlessGridClickListener(EndlessGridView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Only INVISIBLE blocks the click; a VISIBLE view passes this check, and so would a GONE
        // one.
        if (view.getVisibility() != View.INVISIBLE) {
            owner.progressBar.setVisibility(View.VISIBLE);
            if (owner.loadMoreClickListener != null) {
                owner.loadMoreClickListener.onClick(view);
            }
        }
    }

}
