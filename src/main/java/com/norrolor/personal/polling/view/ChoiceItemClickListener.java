/*
 * Handles a tap on a row of the horizontal choice list by looking up the tapped PollChoice through
 * the list's adapter and reporting it with the poll's post ID to its select listener.
 */
package com.norrolor.personal.polling.view;

import android.view.View;

import com.norrolor.melritix.basemodule.model.PollChoice;

import it.sephiroth.android.library.widget.AdapterView;

class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final PollView pollView;
    ChoiceItemClickListener(PollView pollView) {
        this.pollView = pollView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        pollView.selectListener.onChoiceSelected( pollView.postId , (PollChoice) parent.getItemAtPosition(position) );
    }

}
