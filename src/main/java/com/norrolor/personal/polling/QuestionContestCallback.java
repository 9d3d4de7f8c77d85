/*
 * Receives the contest for the question tab, stores its id on the fragment and requests posts;
 * errors become a toast.
 */
package com.norrolor.personal.polling;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.ContestInfo;
import com.norrolor.melritix.basemodule.model.MyException;
import com.melritix.norrolor.view.ContestView;

class QuestionContestCallback implements ContestView {
    final QuestionListFragment fragment;

    QuestionContestCallback(QuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showContest(final ContestInfo info) {
        fragment.contestId = info.getContestId();
        // Asks for 15 posts starting at the adapter's count: 0 on the first load, or 15 if one
        // page is already shown.
        fragment.postListLoader.loadPosts(fragment.contestId, 15, fragment.postAdapter.getCount());
    }

    @Override
    public void onError(MyException ex) {
        Toast.makeText(fragment.getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
