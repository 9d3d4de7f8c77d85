/*
 * Applies participant-list results from the presenter to RankListFragment's adapter and list, and
 * turns a load error into a toast.
 */
package com.norrolor.personal.polling;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.QuizParticipant;
import com.melritix.norrolor.view.ViewContracts;

import java.util.ArrayList;

class RankParticipantsCallback implements ViewContracts.ParticipantListView {
    final RankListFragment fragment;

    RankParticipantsCallback(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showParticipants(ArrayList<QuizParticipant> participants) {
        // Clearing first means showParticipants replaces every row, while appendParticipants keeps
        // the rows already shown.
        fragment.participantAdapter.clear();
        fragment.participantAdapter.addAll(participants);
    }

    @Override
    public void appendParticipants(ArrayList<QuizParticipant> participants) {
        fragment.participantAdapter.addAll(participants);
    }

    /**
     * Ends a load: records whether more pages exist, hides the load-more footer and stops the
     * spinner started in onViewCreated.
     */
    @Override
    public void setParticipantsHasMore(boolean hasMorePage) {
        fragment.listView.hideLoadMoreProgress();
        fragment.listView.setHasMorePage(hasMorePage);
        fragment.refreshLayout.setRefreshing(false);
    }

    /**
     * Errors stop both indicators but keep the has-more flag unchanged.
     */
    @Override
    public void onError(MyException ex) {
        fragment.listView.hideLoadMoreProgress();
        fragment.refreshLayout.setRefreshing(false);
        Toast.makeText(fragment.getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
