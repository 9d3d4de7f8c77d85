/*
 * Handles a poll submission result: a new score replaces the post's poll choices in the adapter,
 * and an error shows a toast. Both paths first post a PollPlaceholder on the default EventBus,
 * which makes PollingTabsFragment reload the contest and RankListFragment reload its first page.
 */
package com.norrolor.personal.polling;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.PollScore;
import com.norrolor.personal.polling.placeholder.PollPlaceholder;
import com.melritix.norrolor.view.ViewContracts;

class QuestionPollScoreCallback implements ViewContracts.ScoreView {
    final QuestionListFragment fragment;

    QuestionPollScoreCallback(QuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showScore(PollScore score) {
        de.greenrobot.event.EventBus.getDefault().post(new PollPlaceholder());
        fragment.postAdapter.replacePollChoices(score.getUpdatedQuizModel());
    }

    @Override
    public void onError(MyException ex) {
        de.greenrobot.event.EventBus.getDefault().post(new PollPlaceholder());
        Toast.makeText(fragment.getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
