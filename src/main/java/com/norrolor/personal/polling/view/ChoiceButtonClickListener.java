/*
 * Handles a tap on a text choice button by reporting the post ID and the bound choice to the
 * poll's select listener, then, if a data listener is set, telling it the data changed.
 */
package com.norrolor.personal.polling.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.PollChoice;

class ChoiceButtonClickListener implements View.OnClickListener {
    final PollView owner;
    final PollChoice choice;

    ChoiceButtonClickListener(PollView owner, PollChoice choice) {
        this.owner = owner;
        this.choice = choice;
    }

    @Override
    public void onClick(View v) {
        owner.selectListener.onChoiceSelected( owner.postId  , choice );
        if(owner.dataListener != null) {
            owner.dataListener.onDataChanged();
        }
    }
}
