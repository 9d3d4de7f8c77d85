/*
 * Submits a poll answer when a choice is picked; events whose choice is not chosen are ignored.
 * The result reaches QuestionPollScoreCallback.
 */
package com.norrolor.personal.polling;

import com.norrolor.melritix.basemodule.model.PollChoice;
import com.norrolor.personal.polling.view.PollView;

class QuestionChoiceListener implements PollView.ChoiceSelectListener {
    final QuestionListFragment fragment;

    QuestionChoiceListener(QuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChoiceSelected(String postId, PollChoice choice) {
        if (choice.IsChosen) {
            fragment.pollScoreLoader.submit(postId, choice.PollChoiceId);
        }
    }
}
