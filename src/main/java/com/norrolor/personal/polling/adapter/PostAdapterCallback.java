/*
 * Forwards a choice selection from a card to whatever listener the owning PostAdapter holds at the
 * moment of the click, read through the adapter's field each time.
 */
package com.norrolor.personal.polling.adapter;

import com.norrolor.melritix.basemodule.model.PollChoice;
import com.norrolor.personal.Marker;
import com.norrolor.personal.polling.view.PollView;

class PostAdapterCallback implements Marker, PollView.ChoiceSelectListener {
    final PostAdapter adapter;
    PostAdapterCallback(PostAdapter adapter) {
        this.adapter= adapter;
    }

    @Override
    public void onChoiceSelected(String postId, PollChoice choice) {
        adapter.selectListener.onChoiceSelected(postId, choice);
    }
}
